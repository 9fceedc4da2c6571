/*
 * Holds one shout, its text and the time it was posted, in a node named "shout_model"; both are
 * null until set, and the accessors store and return them unchanged.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;

import java.util.Date;

public final class ShoutModel extends TreeNode
{
    private Date    mPostedAt;
    private String  mText;
    
    public ShoutModel()
    {
        super("shout_model");
        mPostedAt = null;
        mText = null;
    }
    
    public final void setText(String text)
    {
        mText = text;
    }
    
    public final String getText()
    {
        return mText;
    }
    
    public final void setPostedAt(Date date)
    {
        mPostedAt = date;
    }
    
    public final Date getPostedAt()
    {
        return mPostedAt;
    }
}
