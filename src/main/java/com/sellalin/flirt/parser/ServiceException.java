/*
 * A checked exception that carries a message and an error code, which may be null. getErrorMessage
 * returns the same message passed to super.
 */
package com.sellalin.flirt.parser;

public final class ServiceException extends Exception {
	private Integer code = null;
	private String message = null;
	
	public ServiceException( final String msg, final Integer errCode ) {
		super( msg );
		this.message = msg;
		this.code = errCode;
	}
	
	public final Integer getCode() {
		return code;
	}
	
	public final String getErrorMessage() {
		return message;	
	}
}
