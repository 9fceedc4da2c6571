package com.sellalin.flirt.utils;

/**
 * Interface definition for a callback to receive device shake notifications.
 * 
 *
 */
public interface ShakeListener {

	/**
	 * Invoked when a shake is detected.
	 */
	void onShake();

}
