package com.sellalin.flirt.parser;

import com.sellalin.flirt.model.MemberModel;

/**
 * Handle the XML response of a user list.
 * <p>The users nodes are arranged like so<br>
 * <code>
 * &lt;users&gt;<br>
 *    &lt;user&gt;&lt;/user&gt;
 * &lt;/users&gt;<br>
 * </code>
 */
public final class UserListParser extends BaseDataParser
{
	/**
	 * Read by UsersParser, which writes the list totals and each parsed user into this member
	 * model.
	 */
	MemberModel api = null;
	
	public UserListParser(MemberModel dataModel) 
	{
		super(dataModel);
		api = dataModel;
		addChild(new UsersParser(this));
		addChild(new UserListOperatorsParser(this));
	}

}
