/*
 * Checked exception whose message is always the fixed text AuthorizationException.
 */
package com.sellalin.flirt.parser;

public final class AuthorizationException extends Exception
{
	public AuthorizationException()
	{
		super("AuthorizationException");
	}
}
