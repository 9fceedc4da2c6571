package com.sellalin.flirt.parser;

/**
 * Specialised exception class
 * for handling the responses when
 * the model is already up to date
 */
public final class ModelUpToDateException extends Exception
{
	/**
	 * Creates the exception for the given model
	 */
	public ModelUpToDateException(String modelId)
	{
		// The message names the model, for example "Model up to date: NotificationsParser".
		super("Model up to date: " + modelId);
	}
}
