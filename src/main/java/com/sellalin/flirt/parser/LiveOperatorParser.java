/*
 * For each operator element, onStart creates a new LiveTvOperatorModel in the shared
 * OperatorsParser and fills it from attributes. onEnd adds the model to the parser's dataModel and
 * clears the reference, so handlers that use operatorModel see it only between start and end.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.LiveTvOperatorModel;

final class LiveOperatorParser extends XmlElementHandler {
	private OperatorsParser parser = null;
	
	LiveOperatorParser( final OperatorsParser grand, final String nodeName ) {
		super( nodeName );
		parser = grand;
	}
	
	@Override
	public final void onStart() {
		parser.operatorModel = new LiveTvOperatorModel();
		parser.operatorModel.setCode(getAttribute( "operator_live_code" ));
		parser.operatorModel.setDescription(getAttribute( "profilename" ));
		// The Long is unboxed directly, so this relies on the "id" attribute yielding a non-null
		// value.
		parser.operatorModel.setId(getLongAttribute( "id" ).longValue());
		// The "gender" attribute is stored as the name, exactly as mapped here.
		parser.operatorModel.setName(getAttribute( "gender" ));
	}
	
	@Override
	public final void onEnd() {
		parser.dataModel.addChild(parser.operatorModel);
		parser.operatorModel = null;
	}	
}
