package com.sellalin.flirt.iap;

/**
 * Result of a request to the store's billing service, in the order of the store's numeric codes.
 */
public enum ResponseCode
{
    RESULT_OK,
    RESULT_USER_CANCELED,
    RESULT_SERVICE_UNAVAILABLE,
    RESULT_BILLING_UNAVAILABLE,
    RESULT_ITEM_UNAVAILABLE,
    RESULT_DEVELOPER_ERROR,
    RESULT_ERROR;

    /**
     * Maps the store's numeric code; an unknown code is RESULT_ERROR.
     */
    public static ResponseCode valueOf(int code)
    {
        ResponseCode[] codes = values();
        if (code < 0 || code >= codes.length)
            return RESULT_ERROR;
        return codes[code];
    }
}
