package com.sellalin.flirt.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sellalin.flirt.model.ModelRegistry;

final class CallClickListener implements View.OnClickListener {

	private MemberProfileView profileView;

	CallClickListener(MemberProfileView profileView) {
		this.profileView = profileView;
	}

	@Override
	public final void onClick(View v) {
        final String phonePrefix = ModelRegistry.getInstance().getSettingsModel()
                .getAccount().findNumberByName("NAS_PN_PREFIX").getRawNumber();
        // Drops the stored number's first character and prepends the prefix, e.g. prefix 44 and
        // 07700 give tel:447700.
        String phoneNumber = "tel:" + phonePrefix + this.profileView.member.getTagline().substring(1);
        profileView.startActivityForResult(new Intent(Intent.ACTION_CALL, Uri.parse(phoneNumber)), 1);
	}

}
