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
		// Starts a new operator at each element. onEnd adds it to the data model and clears the
		// reference, so nested handlers write only to the current operator.
		parser.operatorModel = new LiveTvOperatorModel();
		parser.operatorModel.setLiveCode(getAttribute( "operator_live_code" ));
		parser.operatorModel.setProfileName(getAttribute( "profilename" ));
		parser.operatorModel.setId(getLongAttribute( "id" ).longValue());
		parser.operatorModel.setGender(getAttribute( "gender" ));
	}
	
	@Override
	public final void onEnd() {
		parser.dataModel.addOperator(parser.operatorModel);
		parser.operatorModel = null;
	}	
}
