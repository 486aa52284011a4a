/*
 * Collects Task objects with addTask and runs them one after another on the calling thread when
 * start is called, each with the context stored by init.
 */
package com.zenvivex.xinfutianshi.task;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the start-up tasks in the order they were added.
 */
public class TaskDispatcher {
    /**
     * init must run before start; otherwise every task receives a null context.
     */
    private static Context sContext;
    private final List<Task> tasks = new ArrayList<>();

    public static void init(Context context) {
        // Keeping only the application context means this static field never holds on to an
        // Activity.
        sContext = context.getApplicationContext();
    }

    public static TaskDispatcher createInstance() {
        return new TaskDispatcher();
    }

    public TaskDispatcher addTask(Task task) {
        tasks.add(task);
        return this;
    }

    public void start() {
        for (Task task : tasks) {
            task.run(sContext);
        }
    }
}
