/*
 * On each click, records a Menu/Share tracking event on the InfoView, then asks it to share the
 * app.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class InfoShareClickListener implements View.OnClickListener {
	
	private InfoView infoView;
	
	InfoShareClickListener(final InfoView iv) {
		infoView = iv;
	}
	
	@Override
	public void onClick(View v) {
		infoView.trackEvent("Menu", "Share");
    	infoView.shareApp();
	}
}
