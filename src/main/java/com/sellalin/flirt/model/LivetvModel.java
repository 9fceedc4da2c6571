/*
 * Describes one live TV channel as a tree folder named "livetv_model": channel id and name, logo
 * and stream URLs, sort order, title and description, all starting null. Only title, description
 * and stream URL can be read back here, while the id, name, logo and sort order can only be
 * written. hasItems reports whether the folder currently holds any children.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeFolder;

import java.util.List;

public final class LivetvModel extends TreeFolder
{
    private Integer     mChannelId;
    private String      mChannelName;
    private String      mLogoUrl;
    private Integer     mSortOrder;
    private String      mStreamUrl;
    private String      mTitle;
    private String      mDescription;
    
    public LivetvModel()
    {
        super("livetv_model");
        mChannelId = null;
        mChannelName = null;
        mLogoUrl = null;
        mSortOrder = null;
        mStreamUrl = null;
        mTitle = null;
        mDescription = null;
    }
    
    public final void setSortOrder(Integer sortOrder)
    {
        mSortOrder = sortOrder;
    }
    
    /**
     * Works on a copy of the children: a null copy and an empty list both give false, and a single
     * child gives true.
     */
    public final boolean hasItems()
    {
        final List children = this.copyChildren();
        return (children != null && children.size() > 0);
    }
    
    public final void setTitle(String title)
    {
        mTitle = title;
    }
    
    public final String getTitle()
    {
        return mTitle;
    }
    
    public final void setDescription(String description)
    {
        mDescription = description;
    }
    
    public final String getDescription()
    {
        return mDescription;
    }
    
    public final void setChannelId(Integer channelId)
    {
        mChannelId = channelId;
    }
    
    public final void setChannelName(String channelName)
    {
        mChannelName = channelName;
    }
    
    public final void setLogoUrl(String logoUrl)
    {
        mLogoUrl = logoUrl;
    }

    public final void setStreamUrl(String streamUrl)
    {
        mStreamUrl = streamUrl;
    }
    
    public final String getStreamUrl()
    {
        return mStreamUrl;
    }
}
