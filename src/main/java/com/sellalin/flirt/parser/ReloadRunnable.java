package com.sellalin.flirt.parser;

final class ReloadRunnable implements Runnable {

	private StatusPoller target;

	ReloadRunnable( StatusPoller target )
	{
		this.target = target;
	}
	
	/**
	 * Runs the poller's loop, which asks for status once a minute until the poller is stopped.
	 */
	public void run() {
		target.pollStatus();			
	}}
