// Stand-in for the game client: the part that loads a plug-in into its own injector, starts it and drives it tick by tick.
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;

import net.runelite.api.Client;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

/**
 * Unlike RuneLite's PluginManager, it creates the client and managers it injects, and tick
 * advances the tick count and posts GameTick, which RuneLite's client does.
 */
public class PluginManager {
    public final Client client = new Client();
    public final EventBus eventBus = new EventBus();
    public final ConfigManager configManager = new ConfigManager();
    public final OverlayManager overlayManager = new OverlayManager();
    private final Injector injector = Guice.createInjector(binder -> {
        binder.bind(Client.class).toInstance(client);
        binder.bind(EventBus.class).toInstance(eventBus);
        binder.bind(ConfigManager.class).toInstance(configManager);
        binder.bind(OverlayManager.class).toInstance(overlayManager);
        binder.requestStaticInjection(Static.class);
    });

    public <T extends Plugin> T startPlugin(Class<T> type) throws Exception {
        T plugin = type.getDeclaredConstructor().newInstance();
        injector.createChildInjector(binder -> {
            binder.bind(type).toInstance(plugin);
            binder.install(plugin);
        });
        eventBus.register(plugin);
        plugin.startUp();
        return plugin;
    }

    public void stopPlugin(Plugin plugin) throws Exception {
        eventBus.unregister(plugin);
        plugin.shutDown();
    }

    public void tick() {
        client.tickCount++;
        eventBus.post(new GameTick());
    }
}
