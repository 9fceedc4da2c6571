package com.sellalin.flirt.iap;

/**
 * State of an in-app purchase, in the order of the store's numeric codes.
 */
public enum PurchaseState
{
    PURCHASED,
    CANCELED,
    REFUNDED;

    /**
     * Maps the store's numeric code; a missing or unknown code is CANCELED.
     */
    public static PurchaseState fromCode(Integer code)
    {
        PurchaseState[] states = values();
        if (code == null || code < 0 || code >= states.length)
            return CANCELED;
        return states[code];
    }
}
