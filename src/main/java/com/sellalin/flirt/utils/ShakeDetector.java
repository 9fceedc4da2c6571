package com.sellalin.flirt.utils;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * ShakeDetector implements accelerometer shake detection of the device.
 * 
 *
 */
public final class ShakeDetector implements SensorEventListener {

	/**
	 * On shake listener which will be notified on device shake.
	 */
	private ShakeListener listener;

	/**
	 * Shake start time.
	 */
	private long firstShakeTime = 0;

	/**
	 * Number of shakes.
	 */
	private int shakeCount = 0;

	/**
	 * Last X axis acceleration value.
	 */
	private float lastX = 0;

	/**
	 * Last Y axis acceleration value.
	 */
	private float lastY = 0;

	/**
	 * Last Z axis acceleration value.
	 */
	private float lastZ = 0;

	/**
	 * Time of the last counted movement.
	 */
	private long windowStart;

	/**
	 * Sets the listener to be notified on device shake.
	 * 
	 * @param listener
	 *            ShakeListener to notify.
	 */
	public void setListener(final ShakeListener listener) {
		this.listener = listener;
	}

	/* (non-Javadoc)
	 * @see android.hardware.SensorEventListener#onSensorChanged(android.hardware.SensorEvent)
	 */
	@Override
	public void onSensorChanged(final SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];

		// This compares the sum of the three axes with the previous sum, not the vector length.
		// Opposite changes on two axes can cancel out.
		float speed = Math.abs(x + y + z - lastX - lastY - lastZ);
		// Readings that change by 10 or less are ignored and neither count nor reset anything.
		if (speed > 10) {
			long now = System.currentTimeMillis();
			if (firstShakeTime == 0) {
				firstShakeTime = now;
				windowStart = now;
			}

			// Each movement must come within 200 ms of the previous one. A longer gap drops to the
			// reset below.
			if ((now - windowStart) < 200) {
				windowStart = now;
				shakeCount++;
				lastX = x;
				lastY = y;
				lastZ = z;
				// The shake fires on the third movement if it is under 400 ms after the first,
				// e.g. movements at 0, 150 and 300 ms.
				if (shakeCount < 3 || (now - firstShakeTime) >= 400) {
					return;
				}
				// The listener must be set before shaking starts, or this throws a
				// NullPointerException.
				listener.onShake();
			}

			// Reset after a detected shake or when movements are too far apart
			firstShakeTime = 0;
			shakeCount = 0;
			windowStart = 0;
			// The last values go back to zero, so the next reading is compared against zero.
			lastX = 0;
			lastY = 0;
			lastZ = 0;
		}
	}

	/* (non-Javadoc)
	 * @see android.hardware.SensorEventListener#onAccuracyChanged(android.hardware.Sensor, int)
	 */
	@Override
	public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
	}

}
