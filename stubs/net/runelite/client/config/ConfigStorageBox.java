// Stand-in for the game client: a setting that holds one selected value, such as a gear setup.
package net.runelite.client.config;

public class ConfigStorageBox<T> {
    private final T selected;

    public ConfigStorageBox(T selected) {
        this.selected = selected;
    }

    public T selected(Class<T> type) {
        return type.cast(selected);
    }
}
