/*
 * Turns gravity and magnetic-field readings into a heading and, with two step detectors, into
 * movement vectors. Each sensor event smooths its three axes into accelerometerValues or
 * compassValues, then reports the azimuth from a rotation matrix built from both. MyStepDetector
 * sets the shared stepDetected flag. Each onStep from StepDetector that finds the flag set rotates
 * a forward step of stepLength by the inverse of the same matrix and reports it as movement. stop
 * undoes start in reverse order.
 */
package org.lanvalix.siogislibrary;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

class OrientationMovementSensor extends MovementSensor {
    private static final String TAG = OrientationMovementSensor.class.getSimpleName();

    private Context context;
    private SensorManager sensorManager;

    private Sensor accelerometerSensor;
    /**
     * Starts at zero, so the filtered values need many events to approach the real readings; see
     * lowPassFilter.
     */
    private float[] accelerometerValues = new float[] {0f, 0f, 0f};
    private SensorEventListener accelerometerListener = new SensorEventListener() {

        public void onSensorChanged(SensorEvent event) {
            accelerometerValues[0] = lowPassFilter(event.values[0], accelerometerValues[0]);
            accelerometerValues[1] = lowPassFilter(event.values[1], accelerometerValues[1]);
            accelerometerValues[2] = lowPassFilter(event.values[2], accelerometerValues[2]);
            notifyOrientation();
        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    private Sensor compassSensor;
    private float[] compassValues = new float[] {0f, 0f, 0f};
    private SensorEventListener compassListener = new SensorEventListener() {

        public void onSensorChanged(SensorEvent event) {
            compassValues[0] = lowPassFilter(event.values[0], compassValues[0]);
            compassValues[1] = lowPassFilter(event.values[1], compassValues[1]);
            compassValues[2] = lowPassFilter(event.values[2], compassValues[2]);
            notifyOrientation();
        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            Log.i(TAG, "Compass Accuracy[" + accuracy + "]");
            // HIGH and MEDIUM report calibration done; LOW, UNRELIABLE and any other value ask for
            // calibration, on every accuracy change.
            switch(accuracy) {
                case SensorManager.SENSOR_STATUS_ACCURACY_HIGH:
                case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM:
                    for (Callback callback : callbacks) {
                        callback.compassCalibrationDone();
            }
                    break;
                default:
                    for (Callback callback : callbacks) {
                        callback.compassNeedCalibration();
                    }
                    break;
            }
        }
    };

    private List<Callback> callbacks;
    /**
     * Sixteen entries make getRotationMatrix fill the 4x4 form that the android.opengl.Matrix
     * calls in onStep work on; notifyOrientation and onStep both rebuild it from the filtered
     * values.
     */
    private float[] rotationMatrix = new float[16];

    // steps are only reported while MyStepDetector flags a step
    private boolean stepDetected = false;
    private MyStepDetector myStepDetector;
    private MyStepDetector.MyStepDetectorCallback myStepCallback = new MyStepDetector.MyStepDetectorCallback() {
        @Override
        public void stepDetection(long timestamp, final boolean detected) {
            stepDetected = detected;
        }
    };

    private float stepLength = 0.75f;
    private StepDetector stepDetector;
    private StepDetector.StepDetectorCallback stepCallback = new StepDetector.StepDetectorCallback() {
        @Override
        public void onStep(long timeNs) {
            if (stepDetected) {
                // The fourth component is 0, so any translation part of the matrix is ignored. A
                // rotation keeps length, so stepLength 0.75 gives a movement of length 0.75 split
                // over x, y and z.
                float[] stepVector = new float[] {0f, stepLength, 0f, 0f};
                float[] inverseRotationMatrix = new float[16];
                float[] result = new float[4];

                SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues, compassValues);
                Matrix.invertM(inverseRotationMatrix, 0, rotationMatrix, 0);
                Matrix.multiplyMV(result, 0, inverseRotationMatrix, 0, stepVector, 0);
                for (Callback callback : callbacks) {
                    callback.movement(result[0], result[1], result[2]);
                }
            }
        }
    };

    public OrientationMovementSensor(Context context) {
        this.context = context;
        callbacks = new ArrayList<>();

        sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
        accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        compassSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        myStepDetector = new MyStepDetector(context, myStepCallback);
        stepDetector = new StepDetector(context, StepDetector.threshold0, stepCallback);
    }

    @Override
    public void setStepLength(float stepLength) {
        this.stepLength = stepLength;
    }

    @Override
    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    @Override
    public void start() {
        sensorManager.registerListener(accelerometerListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(compassListener, compassSensor, SensorManager.SENSOR_DELAY_NORMAL);
        myStepDetector.start();
        stepDetector.start();
    }

    @Override
    public void stop() {
        stepDetector.stop();
        myStepDetector.stop();
        sensorManager.unregisterListener(accelerometerListener);
        sensorManager.unregisterListener(compassListener);
    }

    /**
     * Exponential smoothing with factor 0.05: each event moves the value 5 percent of the way to
     * the input. From 0 with a steady 9.8 it is 0.49 after one event, 0.9555 after two, and about
     * 90 percent of 9.8 after 45.
     */
    private float lowPassFilter(float input, float output) {
        return output + 0.05f * (input - output);
    }

    private void notifyOrientation() {
        float[] orientationValues = new float[3];
        SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues, compassValues);
        // getOrientation writes azimuth, pitch and roll in radians; only the azimuth, between -pi
        // and pi, goes to callbacks.
        SensorManager.getOrientation(rotationMatrix, orientationValues);
        for (Callback callback : callbacks) { callback.updateOrientation(orientationValues[0]); }
    }

    /**
     * Stops the current StepDetector before building a new one, so only one instance delivers
     * onStep. The value fills the argument where the constructor passes StepDetector.threshold0.
     * The stepLength used for movement vectors changes only through setStepLength.
     */
    public void updateStepLength(float stepLength) {
        stepDetector.stop();
        stepDetector = new StepDetector(context, stepLength, stepCallback);
        stepDetector.start();
    }
}
