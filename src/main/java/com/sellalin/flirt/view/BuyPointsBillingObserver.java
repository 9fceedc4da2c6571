/*
 * Reacts to in-app billing callbacks for the points-purchase screen held in view. When billing is
 * reported as unsupported, a long toast is shown on that screen. Each purchase reported in the
 * PURCHASED state adds its item ID to the view's pendingRequestIds. The activity and handler go
 * straight to the BillingObserver base class.
 */
package com.sellalin.flirt.view;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;
import com.sellalin.flirt.iap.BillingObserver;
import com.sellalin.flirt.iap.PurchaseInfo;
import com.sellalin.flirt.iap.PurchaseState;
import com.sellalin.flirt.iap.ResponseCode;

final class BuyPointsBillingObserver extends BillingObserver
{
    /**
     * Screen that receives purchased item IDs in its pendingRequestIds and serves as the toast
     * context.
     */
    private BuyPointsView view;

    public BuyPointsBillingObserver(BuyPointsView buypointsview, Activity activity, Handler handler)
    {
        super(activity, handler);
        view = buypointsview;
    }

    @Override
    public final void onIAPSupported(boolean flag)
    {
        (new StringBuilder()).append("onIAPSupported(): ").append(flag).toString();
        // Only a false flag gives the user feedback. The literal 1 passed as the duration equals
        // Toast.LENGTH_LONG.
        if(!flag)
            Toast.makeText(view, "IAP Is Not Supported!", 1).show();
    }

    @Override
    public final void onUserPurchaseStateChanged(PurchaseState purchasestate, String s, String s1)
    {
        (new StringBuilder()).append("onUserPurchaseStateChanged() ItemID: ").append(s).append(", Purchase State: ").append(purchasestate).toString();
        if(s1 == null)
            (new StringBuilder()).append("ItemID: ").append(s).append(", Purchase State").append(purchasestate.toString()).toString();
        else
            (new StringBuilder()).append("ItemID: , Purchase State: ").append(purchasestate.toString()).append(", Developer Payload: ").append(s1).toString();
        // Only purchased items are recorded; any other state leaves pendingRequestIds unchanged.
        if(purchasestate == PurchaseState.PURCHASED)
            view.pendingRequestIds.add(s);
    }

    @Override
    public final void onPurchaseResponse(PurchaseInfo purchaseinfo, ResponseCode responsecode)
    {
        (new StringBuilder()).append("ProductID: ").append(purchaseinfo.productId).append(", Response Code: ").append(responsecode).toString();
        // Neither branch changes the view's state. Purchased IDs reach pendingRequestIds only
        // through onUserPurchaseStateChanged, never through this response callback.
        if(responsecode != ResponseCode.RESULT_OK && responsecode != ResponseCode.RESULT_USER_CANCELED)
            (new StringBuilder()).append("Purchase Failed: ").append(responsecode).toString();
    }
}
