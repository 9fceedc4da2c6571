package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;

/**
 * Phone number held as separate parts in a node named "number_model". Every part starts null; only
 * the prefix and suffix getters turn null into "".
 */
public final class NumberModel extends TreeNode
{
    private String mPinCode;
    private boolean mVerified;
    private String mRawNumber;

    private String mPrefix;
    private String mCountryCode;
    private String mSuffix;
    private String mAreaCode;
    private String mLocalNumber;
    private String mSubscriberNumber;
    private String mExtension;

    public NumberModel()
    {
        super("number_model");
        mPinCode = null;
        mVerified = false;
        mRawNumber = null;

        mPrefix = null;
        mCountryCode = null;
        mSuffix = null;
        mAreaCode = null;
        mLocalNumber = null;
        mSubscriberNumber = null;
        mExtension = null;
    }

    public final void setNasCode(String code)
    {
        mPinCode = code;
    }

    public final String getNasCode()
    {
        return mPinCode;
    }

    public final void setVerified(boolean verified)
    {
        mVerified = verified;
    }

    public final void setRawNumber(String number)
    {
        mRawNumber = number;
    }

    public final String getRawNumber()
    {
        return mRawNumber;
    }

    /**
     * True only when the raw number has at least one non-whitespace character. Null, "" and "   "
     * all give false.
     */
    public final boolean hasRawNumber()
    {
        boolean has = (mRawNumber != null
                      && mRawNumber.trim().length() > 0);
        return has;
    }

    public final void setCountryCode(String code)
    {
        mCountryCode = code;
    }

    public final String getCountryCode() { return mCountryCode; }

    public final void setTariff(String text)
    {
        mLocalNumber = text;
    }

    public final String getAreaCode()
    {
        return mAreaCode;
    }

    public final void setAreaCode(String code)
    {
        mAreaCode = code;
    }

    public final String getTariff()
    {
        return mLocalNumber;
    }

    public final void setSubscriberNumber(String number)
    {
        mSubscriberNumber = number;
    }

    public final String getSubscriberNumber()
    {
        return mSubscriberNumber;
    }

    public final void setExtension(String extension)
    {
        mExtension = extension;
    }

    public final String getExtension()
    {
        return mExtension;
    }

    public final void setPrefix(String prefix)
    {
        mPrefix = prefix;
    }

    public final String getPrefix()
    {
        // The "" is stored back, so after the first call this field is never null.
        if (mPrefix == null)
        {
            mPrefix = "";
        }
        return mPrefix;
    }

    public final void setSuffix(String suffix)
    {
        mSuffix = suffix;
    }

    public final String getSuffix()
    {
        if (mSuffix == null)
        {
            mSuffix = "";
        }
        return mSuffix;
    }

    /**
     * Joins prefix, country code, suffix and area code in that order and skips null parts. Tariff,
     * subscriber number and extension are left out. For example "+", "44", null and "20"
     * give "+4420".
     */
    public final String getFullNumber()
    {
        String label = "";

        if (mPrefix != null)
        {
            label += mPrefix;
        }

        if (mCountryCode != null)
        {
            label += mCountryCode;
        }

        if (mSuffix != null)
        {
            label += mSuffix;
        }

        if (mAreaCode != null)
        {
            label += mAreaCode;
        }

        return label;
    }

    /**
     * Same as getFullNumber but stops before the area code: "+", "44" and "" give "+44". Returns
     * "" when all three parts are null.
     */
    public final String getPrice()
    {
        String label = "";

        if (mPrefix != null)
        {
            label += mPrefix;
        }

        if (mCountryCode != null)
        {
            label += mCountryCode;
        }

        if (mSuffix != null)
        {
            label += mSuffix;
        }

        return label;
    }
}
