/*
 * AFLBillingService calls the package-private methods, and each one forwards to the observer's
 * matching post method. All methods synchronize on the class, so register or unregister cannot run
 * between a null check and the post.
 */
package com.sellalin.flirt.iap;

/**
 * Passes the billing service's answers to the one registered observer; answers arriving while
 * none is registered are dropped.
 */
public final class ResponseHandler
{
    /**
     * Static, so one registration serves the whole process, and register replaces any earlier
     * observer instead of adding one.
     */
    private static BillingObserver sObserver = null;

    private ResponseHandler()
    {
    }

    public static synchronized void register(BillingObserver observer)
    {
        sObserver = observer;
    }

    public static synchronized void unregister()
    {
        sObserver = null;
    }

    static synchronized void checkBillingSupportedResponse(boolean supported)
    {
        if (sObserver != null)
            sObserver.postIAPSupported(supported);
    }

    static synchronized void purchaseStateChanged(PurchaseState purchaseState, String itemId, String developerPayload)
    {
        if (sObserver != null)
            sObserver.postPurchaseStateChanged(purchaseState, itemId, developerPayload);
    }

    static synchronized void purchaseResponse(PurchaseInfo purchaseInfo, ResponseCode responseCode)
    {
        if (sObserver != null)
            sObserver.postPurchaseResponse(purchaseInfo, responseCode);
    }
}
