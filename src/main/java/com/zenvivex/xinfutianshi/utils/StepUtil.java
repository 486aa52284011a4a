package com.zenvivex.xinfutianshi.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the step counter, when the device has one, and keeps its latest count (steps since
 * the device started).
 */
public class StepUtil implements SensorEventListener {

    private static StepUtil sInstance;
    private final SensorManager mSensorManager;
    private float mSteps = -1;

    private StepUtil(Context context) {
        mSensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * The app's one instance, so that the step counter has one listener however often the splash starts.
     */
    public static synchronized StepUtil init(Context context) {
        if (sInstance == null) {
            sInstance = new StepUtil(context);
        }
        return sInstance;
    }

    /**
     * Registers for the step counter; does nothing on a device without one.
     */
    public void initSensor() {
        Sensor stepCounter = mSensorManager == null ? null : mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (stepCounter != null) {
            mSensorManager.registerListener(this, stepCounter, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        mSteps = event.values[0];
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
