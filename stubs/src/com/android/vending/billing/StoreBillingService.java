/*
 * Stand-in for the app store's in-app billing service (the store app's billing host, which can't
 * be had here). It answers unpaid: the store is reachable and takes requests, but no purchase is
 * ever made -- every purchase comes back as cancelled by the user, in the cancelled state. Only a
 * test's own call (setPurchaseState) makes it report a purchase.
 */
package com.android.vending.billing;

public final class StoreBillingService
{
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    public static final int PURCHASED = 0;
    public static final int CANCELED = 1;

    private static int purchaseState = CANCELED;

    private StoreBillingService()
    {
    }

    public static void setPurchaseState(int state)
    {
        purchaseState = state;
    }

    public static int checkBillingSupported(String packageName)
    {
        return RESULT_OK;
    }

    public static int requestPurchase(String packageName, String productId)
    {
        return purchaseState == PURCHASED ? RESULT_OK : RESULT_USER_CANCELED;
    }

    /** The state the purchase of productId ended in. */
    public static int getPurchaseState(String packageName, String productId)
    {
        return purchaseState;
    }
}
