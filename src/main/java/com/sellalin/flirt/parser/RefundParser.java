/*
 * Adds each user parsed under its element to owner.hotlistData through addToHotlisted, unlike
 * PurchaseParser, which uses addToHotlist.
 */
package com.sellalin.flirt.parser;

import com.sellalin.flirt.model.UserModel;

final class RefundParser extends UserBaseHandler
{
    private HotlistSession owner;

    RefundParser(HotlistSession parent, String path)
    {
        super(parent, path);

        owner = parent;
    }

    @Override
    public final void onOperator(UserModel model)
    {
        owner.hotlistData.addToHotlisted(model);
    }
}
