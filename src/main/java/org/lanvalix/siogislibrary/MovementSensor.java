/*
 * Abstract motion source: callers add callbacks and set the step length, then start and stop the
 * delivery of orientation, calibration and movement events.
 */
package org.lanvalix.siogislibrary;

abstract class MovementSensor {

    public interface Callback {
        void compassNeedCalibration();
        void compassCalibrationDone();
        void updateOrientation(float yaw);
        void movement(float x, float y, float z);
    }

    public abstract void start();

    public abstract void stop();

    public abstract void addCallback(Callback c);

    public abstract void setStepLength(float length);
}
