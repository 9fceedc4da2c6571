/*
 * Button handler for the splash screen's blocked popup that closes the popup, finishes the splash
 * activity and opens the stored url with an ACTION_VIEW intent.
 */
package com.sellalin.flirt.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class SplashBlockedOpenUrlClickListener implements View.OnClickListener {

	SplashBlockedOpenUrlClickListener(SplashBlockedDialogRunnable owner, PopupDialog dialog, String url) {
		this.owner = owner;
		this.dialog = dialog;
		this.url = url;
	}
	
	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
		// finish() only marks the activity to close, so the startActivity call below still runs
		// from it.
		owner.splashView.finish();
		Uri uri = Uri.parse(this.url);
		Intent i = new Intent(Intent.ACTION_VIEW, uri);
		owner.splashView.startActivity(i);
	}
	
	private final String url;
	private final PopupDialog dialog;
	private SplashBlockedDialogRunnable owner;
	
}
