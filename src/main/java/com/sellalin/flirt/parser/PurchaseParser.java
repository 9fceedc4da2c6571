/*
 * Adds each user parsed under its element to owner.hotlistData through addToHotlist.
 */
package com.sellalin.flirt.parser;

import com.sellalin.flirt.model.UserModel;

final class PurchaseParser extends UserBaseHandler
{
	private HotlistSession owner;

	PurchaseParser(HotlistSession parent, String path)
	{
		super(parent, path);

		owner = parent;
	}

	@Override
	public final void onOperator(UserModel model)
	{
		owner.hotlistData.addToHotlist(model);
	}
}
