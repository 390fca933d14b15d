// Stand-in for the game client's task framework: one job of a plug-in, run once a round unless it sleeps.
package gg.normetro.client.plugins.fw;

public abstract class Task {
    int sleepTicks;

    public abstract boolean run();

    public void sleep(int ticks) {
        sleepTicks = ticks;
    }
}
