package com.sellalin.flirt.parser;

final class ReloadRunnable implements Runnable {

	private StatusPoller target;

	ReloadRunnable( StatusPoller target )
	{
		this.target = target;
	}
	
	/**
	 * Each run asks the poller for status again.
	 */
	public void run() {
		target.requestStatus();			
	}}
