/*
 * Shared base for the app's tree-node models. On top of the TreeNode name and children it adds
 * optional profile-style strings, an active flag and two VodStreamModel filter references.
 * Subclasses pass their own fixed node name to the String constructor and may add child lists, as
 * HotlistModel and MemberModel do. The copy constructor and copyFrom carry field values from one
 * model to another, and clearChildren resets them along with the inherited children. Fields start
 * null or false, and the getters return exactly what the setters stored.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;

public class BaseModel extends TreeNode
{
    private String		mTitle;
    /**
     * Kept apart from the inherited node name: setName writes this field and getName2 reads it,
     * while the name passed to the constructor stays with TreeNode.
     */
    private String		mName2;
    private String		mPhone;
    private String		mAddress;
    private String		mZipCode;
    private String 		mCity;
    private String		mState;
    private boolean		mActive;
    private String		mCountry;
    private String		mLanguage;
    private String		mDescription;
    private String		mWebsite;
    /**
     * The filters are object references, so copyFrom hands the same VodStreamModel instances to
     * the copy rather than new ones.
     */
    private VodStreamModel		mPrimaryFilter;
    private VodStreamModel		mSecondaryFilter;
    private String		mNote;
    private String		mTag;
    private String		mCode;
    private String		mToken;
    private String		mLabel;
    private String		mExtra;
    
    
    /**
     * Takes the original's node name first and then copies its field values; copyFrom touches only
     * fields declared here, not the inherited children.
     */
    public BaseModel(BaseModel original)
    {
        super(original.getName());
        copyFrom(original);
    }
    
    public BaseModel(String name)
    {
        super(name);
        mTitle = null;
        mName2 = null;
        mPhone = null;
        mAddress = null;
        mZipCode = null;
        mCity = null;
        mState = null;
        mActive = false;
        mCountry = null;
        mLanguage = null;
        mDescription = null;
        mWebsite = null;
        mPrimaryFilter = null;
        mSecondaryFilter = null;
        mNote = null;
        mTag = null;
        mCode = null;
        mToken = null;
    }
    
    /**
     * Assigns each field by reference, so strings stay the same immutable objects and the filter
     * objects become shared: a change made to a filter through either model is seen by both. A
     * null original throws NullPointerException.
     */
    public final void copyFrom(BaseModel original)
    {
        this.mTitle = original.mTitle;
        this.mName2 = original.mName2;
        this.mPhone = original.mPhone;
        this.mAddress = original.mAddress;
        this.mCity = original.mCity;
        this.mState = original.mState;
        this.mActive = original.mActive;
        this.mCountry = original.mCountry;
        this.mLanguage = original.mLanguage;
        this.mDescription = original.mDescription;
        this.mWebsite = original.mWebsite;
        this.mPrimaryFilter = original.mPrimaryFilter;
        this.mSecondaryFilter = original.mSecondaryFilter;
        this.mNote = original.mNote;
        this.mTag = original.mTag;
        this.mCode = original.mCode;
        this.mToken = original.mToken;
    }
    
    /* (non-Javadoc)
     * @see com.sellalin.common.tree.TreeNode#clearChildren()
     */
    @Override
    public void clearChildren()
    {
        // Lets TreeNode drop the children before the fields are reset; HotlistModel and
        // MemberModel override this again and do not call back into it.
        super.clearChildren();
        mTitle = null;
        mName2 = null;
        mAddress = null;
        mCity = null;
        mState = null;
        mActive = false;
        mCountry = null;
        mLanguage = null;
        mDescription = null;
        mWebsite = null;
        mPrimaryFilter = null;
        mSecondaryFilter = null;
        mNote = null;
        mTag = null;
        mCode = null;
        mToken = null;
    }
    
    public final void setDescription(String description)
    {
        mDescription = description;
    }
    
    public final String getDescription()
    {
        return mDescription;
    } 

    public final void setCity(String city)
    {
        mCity = city;
    }
    
    public final void setState(String state)
    {
        mState = state;
    }
    
    public final boolean getActive()
    {
        return mActive;
    }
    
    public final void setActive(boolean active)
    {
        mActive = active;
    }
    
    public final void setTitle(String title)
    {
        mTitle = title;
    }
    
    /**
     * Writes the field read by getName2; the inherited node name, which the copy constructor reads
     * through getName, stays as it was.
     */
    public final void setName(String name)
    {
        mName2 = name;
    }
    
    public final String getTitle()
    {
        return mTitle;
    }
    
    public final String getName2()
    {
        return mName2;
    }
    
    public final VodStreamModel getPrimaryFilter()
    {
        return mPrimaryFilter;
    }
    
    public final void setPrimaryFilter(VodStreamModel filter)
    {
        mPrimaryFilter = filter;
    }
    
    public final void setAddress(String address)
    {
        mAddress = address;
    }

    public final String getAddress()
    {
        return mAddress;
    }
    
    public final void setCountry(String country)
    {
        mCountry = country;
    }

    public final String getCountry()
    {
        return mCountry;
    }
    
    public final void setSecondaryFilter(VodStreamModel filter)
    {
        mSecondaryFilter = filter;
    }

    public final VodStreamModel getSecondaryFilter()
    {
        return mSecondaryFilter;
    }

    public final void setLanguage(String language)
    {
        mLanguage = language;
    }
    
    public final String getLanguage()
    {
        return mLanguage;
    }
    
    public final void setWebsite(String website)
    {
        mWebsite = website;
    }

    public final String getWebsite()
    {
        return mWebsite;
    }
    
    public final void setPhone(String number)
    {
        mPhone = number;
    }
    
    public final String getPhone()
    {
        return mPhone;
    }

    public final void setZipCode(String zipCode)
    {
        mZipCode = zipCode;
    }
    
    public final void setNote(String note)
    {
        mNote = note;
    }
    
    public final String getNote()
    {
        return mNote;
    }
    
    public final void setTag(String tag)
    {
        mTag = tag;
    }
    
    public final String getTag()
    {
        return mTag;
    }
    
    public final void setCode(String code)
    {
        mCode = code;
    }
    
    public final String getCode()
    {
        return mCode;
    }
    
    public final void setToken(String token)
    {
        mToken = token;
    }
    
    public final String getToken()
    {
        return mToken;
    }
    
    public final void setLabel(String label)
    {
        mLabel = label;
    }
    
    public final String getLabel()
    {
        return mLabel;
    }
    
    public final void setExtra(String extra)
    {
    	mExtra = extra;
    }
    
    public final String getExtra()
    {
    	return mExtra;
    }
}
