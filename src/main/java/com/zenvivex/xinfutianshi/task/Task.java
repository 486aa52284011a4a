package com.zenvivex.xinfutianshi.task;

import android.content.Context;

/**
 * One start-up task; TaskDispatcher runs it with the application context.
 */
public abstract class Task {
    public abstract void run(Context context);
}
