/*
 * Fills the shared calls model from a response: calls_from and calls_to each hold a CallParser
 * that writes into the matching list of that model.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.CallsModel;
import com.sellalin.flirt.model.ModelRegistry;

public final class CallsParser extends BaseDataParser {

	private CallsModel callHistory = null;

	public CallsParser() {
		super( ModelRegistry.getInstance().getCallsModel() );

		callHistory = ModelRegistry.getInstance().getCallsModel();

		XmlElementHandler callsFrom = new XmlElementHandler( "calls_from" );
		addChild( callsFrom );
		callsFrom.addChild( new CallParser(this, callHistory.getCallsFrom() ) );

		XmlElementHandler callsTo = new XmlElementHandler( "calls_to" );
		addChild( callsTo );
		callsTo.addChild( new CallParser(this, callHistory.getCallsTo() ) );
	}

	@Override
	public void onStart() {
		// Clearing comes before the superclass start, so the model is emptied at the start of
		// every calls element.
		callHistory.clearChildren();
		super.onStart();
	}
}
