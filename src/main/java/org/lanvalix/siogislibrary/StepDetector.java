/*
 * Counts steps from the accelerometer by following the rise and fall of one averaged signal. The
 * sensor listener folds the three axes into one value for each sample and finds turning points
 * where the direction flips. At each turning point it measures the gap between the newest crest or
 * valley and the opposite one. A gap above minDelta that passes three checks against the previous
 * gap is reported to the callback with the event timestamp. start and stop register and unregister
 * that single listener.
 */
package org.lanvalix.siogislibrary;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Simple pedometer detector DSP class. The listener is notified if a step is
 * detected. No timing or carrying position corrections are made.
 */
class StepDetector {
	public interface StepDetectorCallback {
		void onStep(long timestamp);
	}
	
	public static float thresholdMinus4 = (float) (10.0 * Math.pow(1.5, -4));
	public static float thresholdMinus3 = (float) (10.0 * Math.pow(1.5, -3));
	public static float thresholdMinus2 = (float) (10.0 * Math.pow(1.5, -2));
	public static float thresholdMinus1 = (float) (10.0 * Math.pow(1.5, -1));
	public static float threshold0 = (float) (10.0 * Math.pow(1.5, 0));
	public static float threshold1 = (float) (10.0 * Math.pow(1.5, 1));
	public static float threshold2 = (float) (10.0 * Math.pow(1.5, 2));
	public static float threshold3 = (float) (10.0 * Math.pow(1.5, 3));
	public static float threshold4 = (float) (10.0 * Math.pow(1.5, 4));
	private static final String logTag = StepDetector.class.getSimpleName();
	private SensorEventListener sensorListener = new SensorEventListener() {

		public void onSensorChanged(SensorEvent event) {
			
			// Each axis maps to gravityOffset + v*scale, that is 240 - 4v, and the three are
			// averaged: a device lying flat reading (0, 0, 9.81) gives (240 + 240 + 200.76) / 3 ≈
			// 226.92.
			float vSum = 0;
			for (int i=0; i<3; i++) {
				vSum += (gravityOffset + event.values[i]*scale);
			}
			
			float average = vSum/3;
			// Equal successive averages give direction 0, and 0 is never the negation of ±1, so a
			// flat sample between a rise and a fall hides that turning point.
			float currDirection = average > lastAverage? 1 : (average < lastAverage? -1:0);
			
			if (currDirection != 0 && currDirection == -lastDirection) {

				// Rising now means the previous sample was a valley, kept in peaks[0]; falling
				// means it was a crest, kept in peaks[1].
				int index = currDirection > 0 ? 0 : 1;
				peaks[index] = lastAverage;
				float currAmplitude = Math.abs(peaks[index] - peaks[1 - index]);

				if (currAmplitude > minDelta) {
					// With a previous amplitude of 30, a new one of 25 passes both ratio checks
					// (25 > 20 and 30 > 8.3), while 15 fails the first.
					boolean firstCriterion = currAmplitude > lastAmplitude*2.0f/3.0f;
					boolean secondCriterion = lastAmplitude > currAmplitude/3;
					// Rejects a step at the opposite kind of extreme right after an accepted one;
					// a lastPeakSide of -1 lets either side through.
					boolean thirdCriterion = lastPeakSide != 1-index;

					if (firstCriterion && secondCriterion && thirdCriterion) {
						if (listener != null) listener.onStep(event.timestamp);
						lastPeakSide = index;
					} else {
						// Invalidate criterions
						lastPeakSide = -1;
					}
				}
				// Updated at every turning point, even those too small to test, so small wobbles
				// set the next comparison.
				lastAmplitude = currAmplitude;
			}
			
			lastDirection = currDirection;
			lastAverage = average;
		}

		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
		
	};
	
		
	private float lastAverage = 0;
	private float lastDirection = 0;
	private float[] peaks = {0,0};
	private float scale;
	private float gravityOffset;

	private float lastAmplitude = 0;
	private float minDelta;
	private int lastPeakSide = -1;
	private int historySize = 50;
	private double minValue = 0;
	private double maxValue = 99;
	private double minInterval = 2;
	private double maxInterval = 50;
	private int stateIdle = 0;
	private int stateUp = 1;

	private int stateDown = 2;
	private int stepCount= 0;
	private int sampleCount= 0;
	private double[] history = new double[historySize];
	private double minimum = minValue;

	private double maximum = maxValue;
	private double upperBound = 10;
	private double lowerBound = 8;
	private int state = stateIdle;
	private SensorManager sensorManager;
	private Sensor sensor;
	private StepDetectorCallback listener;
	private Context context;

	
	public StepDetector(Context context, float minDelta, StepDetectorCallback cb) {
		this.context = context;
		this.minDelta = minDelta;
		this.listener = cb;
		sensorManager = (SensorManager)this.context.getSystemService(Context.SENSOR_SERVICE);
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// These give gravityOffset 240 and scale -4, the values used by the per-axis mapping.
		gravityOffset = 480 * 0.5f;
		scale = (float) (-(gravityOffset * (1/60f)));
	}
	
	public void start() {
		// Samples arrive at the fastest rate until stop unregisters this same listener.
		this.sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_FASTEST);
	}
	
	public void stop() {
		this.sensorManager.unregisterListener(sensorListener);
	}

}
