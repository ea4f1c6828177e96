/*
 * Detects steps from the device's linear acceleration sensor. The z value of each event is
 * low-pass filtered and pushed with its timestamp into a DisruptChangeDetectionBuffer. The latest
 * entry's change flag then goes to the callback with the event time, on every event, whether or
 * not a step was found. start and stop register and unregister the listener.
 */
package org.lanvalix.siogislibrary;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

class MyStepDetector {
    private static final String TAG = MyStepDetector.class.getSimpleName();

    public interface MyStepDetectorCallback {
        void stepDetection(long timestamp, boolean detected);
    }

    private Context context;
    private MyStepDetectorCallback callback;

    private long lastTimestamp = 0;
    private float filteredValue = 0.f;
    private DisruptChangeDetectionBuffer changeBuffer = new DisruptChangeDetectionBuffer(10, 5, 0.25f);

    private SensorManager sensorManager;
    private Sensor linearAccelerationSensor;

    public MyStepDetector(Context context, MyStepDetectorCallback callback) {
        this.context = context;
        this.callback = callback;

        sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
        linearAccelerationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
    }

    public void start() {
        sensorManager.registerListener(listener, linearAccelerationSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void stop() {
        sensorManager.unregisterListener(listener);
    }

    private SensorEventListener listener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            float tau = 0.297f;
            // Sensor timestamps are in nanoseconds. On the first event lastTimestamp is 0, so dt
            // is huge, alpha is near 1 and the filter jumps almost straight to the sample.
            float dt = (sensorEvent.timestamp - lastTimestamp) * 1e-9f;
            lastTimestamp = sensorEvent.timestamp;
            // low-pass filter on the z axis
            float alpha = dt / (tau + dt);
            float sample = sensorEvent.values[2];
            filteredValue = filteredValue + alpha * (sample - filteredValue);

            boolean stepDetected = processValue(sensorEvent.timestamp, filteredValue);

            if (callback != null) {
                callback.stepDetection(sensorEvent.timestamp, stepDetected);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {
        }
    };

    private boolean processValue(long timestamp, float value) {
        DisruptChangeDetectionBuffer.Entry entry = new DisruptChangeDetectionBuffer.Entry();
        entry.timestamp = timestamp;
        entry.value = value;

        changeBuffer.push(entry);
        // Reports the change flag of the buffer's latest entry after the push.
        return changeBuffer.getLatest().hasDisruptChange;
    }

}
