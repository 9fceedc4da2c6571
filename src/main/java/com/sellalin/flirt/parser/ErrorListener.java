/*
 * Callback for a failure, passed as an exception, or for received text.
 */
package com.sellalin.flirt.parser;

public interface ErrorListener {

	void onError( Exception e );
	void onText( String text );
}
