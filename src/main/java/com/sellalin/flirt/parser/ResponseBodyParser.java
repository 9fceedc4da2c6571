/*
 * Handles "response_body". Its status child routes messages to NewCountParser and user to
 * UserBalanceParser. The status element itself carries no logic.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

public final class ResponseBodyParser extends XmlElementHandler {
	public ResponseBodyParser() {
		super( "response_body" );
		
		XmlElementHandler statusElement = new XmlElementHandler( "status" );
		addChild( statusElement );
		
		statusElement.addChild(new NewCountParser( this, "messages" ));
		statusElement.addChild(new UserBalanceParser( this, "user" ));
	}
}
