// Stand-in for the game client's task framework: creates a plug-in's tasks and runs one round of them on each game tick.
package gg.normetro.client.plugins.fw;

import com.google.inject.Injector;

import gg.normetro.client.util.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;

public class TaskManager {
    private final EventBus eventBus;
    private final List<Task> tasks = new ArrayList<>();
    private String currentTask = "None";

    public TaskManager(Injector injector, List<Class<? extends Task>> taskClasses) {
        eventBus = injector.getInstance(EventBus.class);
        for (Class<? extends Task> type : taskClasses) {
            try {
                tasks.add(injector.getInstance(type));
            } catch (RuntimeException | LinkageError e) {
                Log.info("Task {} could not be created: {}", type.getAnnotation(TaskDescriptor.class).name(), e);
            }
        }
        tasks.sort(Comparator.comparingInt(task -> -descriptor(task).priority()));
    }

    public void start() {
        eventBus.register(this);
        tasks.stream().filter(task -> descriptor(task).register()).forEach(eventBus::register);
    }

    public void stop() {
        eventBus.unregister(this);
        tasks.forEach(eventBus::unregister);
    }

    public String getCurrentTask() {
        return currentTask;
    }

    // Tasks by descending priority; a blocking task that did something ends the round
    @Subscribe
    private void onGameTick(GameTick event) {
        boolean blocked = false;
        for (Task task : tasks) {
            if (task.sleepTicks > 0) {
                task.sleepTicks--;
                continue;
            }
            if (blocked) {
                continue;
            }
            TaskDescriptor descriptor = descriptor(task);
            try {
                if (task.run()) {
                    currentTask = descriptor.name();
                    blocked = descriptor.blocking();
                }
            } catch (RuntimeException e) {
                Log.info("Task {} failed: {}", descriptor.name(), e);
            }
        }
    }

    private static TaskDescriptor descriptor(Task task) {
        return task.getClass().getAnnotation(TaskDescriptor.class);
    }
}
