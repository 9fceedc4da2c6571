/*
 * Subclasses implement the three callbacks, and ResponseHandler reaches them only through the
 * package-private post methods. Each post wraps its arguments in a Runnable queued on the handler,
 * so the post returns at once and the callback runs later, in posting order. For a purchase,
 * onPurchaseResponse therefore runs before onUserPurchaseStateChanged.
 */
package com.sellalin.flirt.iap;

import android.app.Activity;
import android.os.Handler;

/**
 * Receives the billing service's answers; ResponseHandler hands them over through the handler,
 * so they arrive on the thread that created it.
 */
public abstract class BillingObserver
{
    /**
     * Set once in the constructor, and every callback is delivered through it.
     */
    private final Handler mHandler;

    public BillingObserver(Activity activity, Handler handler)
    {
        mHandler = handler;
    }

    public abstract void onIAPSupported(boolean supported);

    public abstract void onUserPurchaseStateChanged(PurchaseState purchaseState, String itemId, String developerPayload);

    public abstract void onPurchaseResponse(PurchaseInfo purchaseInfo, ResponseCode responseCode);

    /**
     * ResponseHandler calls this while holding its lock, but the callback runs later, outside that
     * lock.
     */
    final void postIAPSupported(final boolean supported)
    {
        mHandler.post(new Runnable()
        {
            public void run()
            {
                onIAPSupported(supported);
            }
        });
    }

    final void postPurchaseStateChanged(final PurchaseState purchaseState, final String itemId, final String developerPayload)
    {
        mHandler.post(new Runnable()
        {
            public void run()
            {
                onUserPurchaseStateChanged(purchaseState, itemId, developerPayload);
            }
        });
    }

    final void postPurchaseResponse(final PurchaseInfo purchaseInfo, final ResponseCode responseCode)
    {
        mHandler.post(new Runnable()
        {
            public void run()
            {
                onPurchaseResponse(purchaseInfo, responseCode);
            }
        });
    }
}
