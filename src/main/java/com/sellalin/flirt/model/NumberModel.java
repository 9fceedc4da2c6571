package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;

/**
 * One number of the nas response, held as separate parts in a node named "number_model": dial
 * number, SMS shortcode and keyword, cost with the currency text around it, rate and tariff. Every
 * part starts null; only the currency prefix and suffix getters turn null into "".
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

    public final void setSms(boolean sms)
    {
        mVerified = sms;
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

    public final void setCost(String cost)
    {
        mCountryCode = cost;
    }

    public final String getCost() { return mCountryCode; }

    public final void setTariff(String text)
    {
        mLocalNumber = text;
    }

    public final String getRate()
    {
        return mAreaCode;
    }

    public final void setRate(String rate)
    {
        mAreaCode = rate;
    }

    public final String getTariff()
    {
        return mLocalNumber;
    }

    public final void setShortcode(String shortcode)
    {
        mSubscriberNumber = shortcode;
    }

    public final String getShortcode()
    {
        return mSubscriberNumber;
    }

    public final void setKeyword(String keyword)
    {
        mExtension = keyword;
    }

    public final String getKeyword()
    {
        return mExtension;
    }

    public final void setCurrencyPrefix(String prefix)
    {
        mPrefix = prefix;
    }

    public final String getCurrencyPrefix()
    {
        // The "" is stored back, so after the first call this field is never null.
        if (mPrefix == null)
        {
            mPrefix = "";
        }
        return mPrefix;
    }

    public final void setCurrencySuffix(String suffix)
    {
        mSuffix = suffix;
    }

    public final String getCurrencySuffix()
    {
        if (mSuffix == null)
        {
            mSuffix = "";
        }
        return mSuffix;
    }

    /**
     * Joins currency prefix, cost, currency suffix and rate in that order and skips null parts.
     * Tariff, shortcode and keyword are left out. For example "£", "4.50", null and "100"
     * give "£4.50100".
     */
    public final String getPriceWithRate()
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
     * Same as getPriceWithRate but stops before the rate: "£", "1.53" and "/min" give "£1.53/min".
     * Returns "" when all three parts are null.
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
