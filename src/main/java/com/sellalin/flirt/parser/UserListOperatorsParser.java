/*
 * Handles an "operators" element for a UserListParser. onStart stores the "all_operators" count as
 * distance and "returned_operators" as radius on the parser's api model. Each operator delivered
 * by the UserHandler child is added to the api's operator_list node.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.tree.TreeNode;
import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.UserModel;

final class UserListOperatorsParser extends XmlElementHandler implements MessageListener {
	private UserListParser parser = null;
	
	public UserListOperatorsParser( final UserListParser parent ) {
		super( "operators" );
		parser = parent;
		
		XmlElementHandler userElement = new UserHandler( this, "operator" );
		addChild( userElement );
	}
	
	@Override
	public final void onStart() {
		Integer count = getIntAttribute( "all_operators" );
		parser.api.setDistance(count);
		parser.api.setRadius(getIntAttribute( "returned_operators" ));
	}
	
	@Override
	public final void onOperator( final UserModel operator ) {
		TreeNode userList = parser.api.findByName( "operator_list" );
		// An operator is added only if no user_model with the same id is present, so the first
		// copy is kept. For example, ids 7, 9 and 7 leave two entries.
		Object existing = userList.findChild( "user_model", operator.getId() );
		
		if ( existing == null ) {
			userList.addChild(operator);
		}
	}
}
