package com.sellalin.flirt.iap;

import android.content.Context;

import com.android.vending.billing.StoreBillingService;

/**
 * The app's side of in-app billing: asks the store's billing service and passes its answers to
 * ResponseHandler.
 */
public final class AFLBillingService
{
    private Context mContext = null;

    public final void setContext(Context context)
    {
        mContext = context;
    }

    /**
     * Returns false when the store can't be asked; otherwise the answer goes to the observer's
     * onIAPSupported.
     */
    public final boolean checkBillingSupported()
    {
        if (mContext == null)
            return false;
        int code = StoreBillingService.checkBillingSupported(mContext.getPackageName());
        ResponseHandler.checkBillingSupportedResponse(ResponseCode.valueOf(code) == ResponseCode.RESULT_OK);
        return true;
    }

    /**
     * Returns false when the store can't be asked or takes no purchases; otherwise the store's
     * answer goes to the observer's onPurchaseResponse, then the state the purchase ended in to its
     * onUserPurchaseStateChanged.
     */
    public final boolean requestPurchase(String productId)
    {
        if (mContext == null)
            return false;
        ResponseCode code = ResponseCode.valueOf(StoreBillingService.requestPurchase(mContext.getPackageName(), productId));
        if (code == ResponseCode.RESULT_BILLING_UNAVAILABLE)
            return false;
        ResponseHandler.purchaseResponse(new PurchaseInfo(productId), code);
        int state = StoreBillingService.getPurchaseState(mContext.getPackageName(), productId);
        ResponseHandler.purchaseStateChanged(PurchaseState.fromCode(state), productId, null);
        return true;
    }

    public final void unbind()
    {
        mContext = null;
    }
}
