/*
 * On click, starts a phone call to the profiled member by prefixing MemberProfileView.dialNumber
 * with tel: and launching an ACTION_CALL intent.
 */
package com.sellalin.flirt.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class CallClickListener implements View.OnClickListener {

	private MemberProfileView profileView;

	CallClickListener(MemberProfileView profileView) {
		this.profileView = profileView;
	}

	@Override
	public final void onClick(View v) {
        String phoneNumber = "tel:" + MemberProfileView.dialNumber(this.profileView.member);
        // Started for a result with request code 1, which comes back in the profile view's result
        // callback.
        profileView.startActivityForResult(new Intent(Intent.ACTION_CALL, Uri.parse(phoneNumber)), 1);
	}

}
