package com.sellalin.flirt.parser;

import com.sellalin.flirt.model.MessageModel;

/** Called for each parsed message */
public interface ResultListener
{
	/**
	 * Receives one message per call.
	 */
	public void accept(MessageModel message);
}
