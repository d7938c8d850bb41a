package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the server API's BukkitScheduler: timer tasks run by server ticks, all on the ticking thread.
 */
public class BukkitScheduler {

    private final List<BukkitRunnable> tasks = new ArrayList<>();

    private long currentTick;

    /**
     * First run on the first tick at least delay ticks from now, then every period ticks until cancelled.
     */
    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        BukkitRunnable timer = task instanceof BukkitRunnable runnable ? runnable : new BukkitRunnable() {
            @Override
            public void run() {
                task.run();
            }
        };
        timer.nextRun = currentTick + delay;
        timer.period = period;
        tasks.add(timer);
    }

    public void tick() {
        currentTick++;
        for (BukkitRunnable task : new ArrayList<>(tasks)) {
            if (!task.cancelled && task.nextRun <= currentTick) {
                task.nextRun = currentTick + task.period;
                try {
                    task.run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
        tasks.removeIf(task -> task.cancelled);
    }
}
