/*
 * Stand-in for the app store's in-app billing service (the store app's billing host, which can't
 * be had here). It answers unpaid: the store is reachable and takes requests, but no purchase is
 * ever made -- every purchase comes back as cancelled by the user.
 */
package com.android.vending.billing;

public final class StoreBillingService
{
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;

    private StoreBillingService()
    {
    }

    public static int checkBillingSupported(String packageName)
    {
        return RESULT_OK;
    }

    public static int requestPurchase(String packageName, String productId)
    {
        return RESULT_USER_CANCELED;
    }
}
