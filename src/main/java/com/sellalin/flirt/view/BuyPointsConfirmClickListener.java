package com.sellalin.flirt.view;

import android.app.AlertDialog;
import android.view.View;

import com.sellalin.flirt.model.ProductGroupModel;

final class BuyPointsConfirmClickListener implements View.OnClickListener {

	BuyPointsConfirmClickListener(ShowPointsChooserRunnable owner, ProductGroupModel purchase, AlertDialog dialog) {
		this.owner = owner;
		this.purchase = purchase;
		this.dialog = dialog;
	}
	
	@Override
    public final void onClick(View view) {
		// Hands the chosen product group to the points view's store purchase, then closes the
		// chooser.
		owner.buyPointsView.purchaseProduct(this.purchase);
		this.dialog.dismiss();
	}
	
	private final ProductGroupModel purchase;
	private final AlertDialog dialog;
	private ShowPointsChooserRunnable owner;
	
}
