/*
 * Pairs a label with a date under a node name chosen by the caller, unlike the other models here,
 * which fix their own name; both values start null and pass through the accessors unchanged.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;

import java.util.Date;

public final class TimestampedItem extends TreeNode
{
    private String  mLabel;
    private Date    mDate;

    public TimestampedItem(String name)
    {
        super(name);
        mLabel = null;
        mDate = null;
    }

    public final void setLabel(String label)
    {
        mLabel = label;
    }
    public final String getLabel()
    {
        return mLabel;
    }

    public final void setDate(Date date)
    {
        mDate = date;
    }
    public final Date getDate()
    {
        return mDate;
    }
}
