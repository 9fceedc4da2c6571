package com.sellalin.flirt.parser;

import com.sellalin.flirt.model.MessagesModel;
import com.sellalin.flirt.model.ThreadModel;

/**
 * A parser handler that processes data streams
 * retrieved from the operator service api
 */
public final class ThreadParser extends BaseDataParser implements ItemListener
{
	// the available model lists
	private MessagesModel messages = null;

	/**
	 * Initialises the handler with the parent and path provided
	 */
	public ThreadParser(MessagesModel thread)
	{
		super(thread);

		// caches local references
		messages = thread;

		// the hierarchy is defined here
		addChild(new ThreadElementParser(this));
	}

	@Override
	public final void onStart()
	{
//		clears the model when reloading
		messages.clearChildren();

//		calls the parent method to start parsing
		super.onStart();
	}

	/**
	 * Called when the voicemail thread is found
	 *
	 * @param item The parsed voicemail thread
	 */
	@Override
	public final void onItem(ThreadModel item)
	{
		// Threads arrive here from ThreadElementParser. The clear in onStart stops a reload from
		// duplicating them.
		messages.addChild(item);
	}
}
