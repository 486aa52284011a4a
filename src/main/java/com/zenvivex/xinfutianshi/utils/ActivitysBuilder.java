/*
 * Fluent wrapper around an Intent. The builder owns one Intent, the extras and animations only
 * change that Intent and the stored fields, and nothing is started until startActivity is called.
 */
package com.zenvivex.xinfutianshi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Builds and starts the intent of one screen: ActivitysBuilder.build(this, X.class)
 * .putExtra(k, v).withAnimal(enter, exit).startActivity().
 */
public class ActivitysBuilder {
    private final Context context;
    private final Intent intent;
    /**
     * -1 means that no transition was set, so the system's default animation is used.
     */
    private int enterAnim = -1;
    private int exitAnim = -1;

    private ActivitysBuilder(Context context, Class<?> cls) {
        this.context = context;
        this.intent = new Intent(context, cls);
    }

    public static ActivitysBuilder build(Context context, Class<?> cls) {
        return new ActivitysBuilder(context, cls);
    }

    public ActivitysBuilder putExtra(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public ActivitysBuilder withAnimal(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    public void startActivity() {
        if (!(context instanceof Activity)) {
            // A context that is not an Activity, such as the application, can start an activity
            // only with FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // The override must come right after startActivity and works only on an Activity. When
        // enterAnim is still -1, exitAnim is ignored as well.
        if (context instanceof Activity && enterAnim != -1) {
            ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
        }
    }
}
