/*
 * Starts a payment request for the chosen product group's wallet item, then closes the chooser
 * dialog. The request is a BuyPointsPaymentTask that gets the buy points view, reached through the
 * chooser runnable, for both of its arguments.
 */
package com.sellalin.flirt.view;

import android.app.AlertDialog;
import android.view.View;

import com.sellalin.flirt.model.ProductGroupModel;
import com.sellalin.flirt.parser.FlirtRequest;

final class BuyPointsPaymentClickListener implements View.OnClickListener {
	
	BuyPointsPaymentClickListener(ShowPointsChooserRunnable owner, ProductGroupModel purchase, AlertDialog dialog) {
		this.owner = owner;
		this.purchase = purchase;
		this.dialog = dialog;
	}
	
	@Override
    public final void onClick(View view) {
		BuyPointsView buyPointsView = owner.buyPointsView;
		// For example, wallet product id 12 gives "payment/initialize/?id=12".
		String path = "payment/initialize/?id=" + this.purchase.getWallet().getId();
		FlirtRequest request = new BuyPointsPaymentTask(buyPointsView, buyPointsView);
		// The response handler is added before the request is configured and started.
		request.getResponseHandler();
		request.setUrl(path).setProgressMessage(R.string.downloading).setErrorMessage(R.string.error).start();
		// The dialog closes as soon as start() returns, without waiting for the response.
		this.dialog.dismiss();
	}

	private final ProductGroupModel purchase;
	private final AlertDialog dialog;
	private ShowPointsChooserRunnable owner;
	
}
