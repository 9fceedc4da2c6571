package com.sellalin.flirt.iap;

/**
 * The purchase a billing response is about.
 */
public final class PurchaseInfo
{
    public final String productId;

    PurchaseInfo(String productId)
    {
        this.productId = productId;
    }
}
