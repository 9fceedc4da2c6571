// Stand-in for the VoIP client library's exception (com.quatavex.core.PhoneException).
package com.quatavex.core;

public class PhoneException extends Exception {
	public PhoneException(String message) {
		super(message);
	}
}
