/*
 * Wraps a UserHandler under a named element and acts as its listener, discarding each parsed user
 * because onOperator does nothing.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.UserModel;

class UserBaseHandler extends XmlElementHandler implements MessageListener {

	private HotlistSession parent;
	
	public UserBaseHandler(HotlistSession parent, String name) {
		super(name);
		this.parent = parent;
		addChild(new UserHandler( this ));
	}
	
	@Override
	public void onOperator( UserModel user ) {
	}
}
