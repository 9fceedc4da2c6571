package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeFolder;

import java.util.List;

/**
 * Folder whose children form the operator list. The fields below describe one operator and are
 * separate from those children.
 */
public final class OperatorsModel extends TreeFolder
{
    private Integer		mOperatorId;
    private Integer 	mPosition;
    private String		mName4;
    private String		mPhone;
    private String		mEmail;
    private String		mAddress;
    private String		mCity;
    private String		mCountry;

    /**
     * Every operator field starts null.
     */
    public OperatorsModel()
    {
        super("operators_model");
        mOperatorId = null;
        mPosition = null;
        mName4 = null;
        mPhone = null;
        mEmail = null;
        mAddress = null;
        mCity = null;
        mCountry = null;
    }

    public final List getOperatorList()
    {
        // The operator list is simply the folder's children as copyChildren returns them.
        return copyChildren();
    }

    /**
     * @return the mOperatorId
     */
    public final Integer getOperatorId()
    {
        return mOperatorId;
    }

    /**
     * @param id the mOperatorId to set
     */
    public final void setOperatorId(Integer id)
    {
        mOperatorId = id;
    }

    /**
     * @return the mPosition
     */
    public final Integer getPosition()
    {
        return mPosition;
    }

    /**
     * @param position the mPosition to set
     */
    public final void setPosition(Integer position)
    {
        mPosition = position;
    }

    /**
     * @return the mName4
     */
    public final String getName3()
    {
        // setName writes this same field, so a name stored with setName is read back through
        // getName3.
        return mName4;
    }

    /**
     * @param name the mName4 to set
     */
    public final void setName(String name)
    {
        mName4 = name;
    }

    /**
     * @return the mPhone
     */
    public final String getPhone()
    {
        return mPhone;
    }

    /**
     * @param phone the mPhone to set
     */
    public final void setPhone(String phone)
    {
        mPhone = phone;
    }

    /**
     * @return the mEmail
     */
    public final String getEmail()
    {
        return mEmail;
    }

    /**
     * @param email the mEmail to set
     */
    public final void setEmail(String email)
    {
        mEmail = email;
    }

    /**
     * @return the mAddress
     */
    public final String getAddress()
    {
        return mAddress;
    }

    /**
     * @param address the mAddress to set
     */
    public final void setAddress(String address)
    {
        mAddress = address;
    }

    /**
     * @return the mCity
     */
    public final String getCity()
    {
        return mCity;
    }

    /**
     * @param city the mCity to set
     */
    public final void setCity(String city)
    {
        mCity = city;
    }

    /**
     * @param country the mCountry to set
     */
    public final void setCountry(String country)
    {
        mCountry = country;
    }
}
