package com.sellalin.flirt.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.NetworkModel;
import com.sellalin.flirt.model.NumberModel;

final class CallClickListener implements View.OnClickListener {

	private MemberProfileView profileView;

	CallClickListener(MemberProfileView profileView) {
		this.profileView = profileView;
	}

	@Override
	public final void onClick(View v) {
        final NetworkModel account = ModelRegistry.getInstance().getSettingsModel().getNetwork();
        final NumberModel phonePrefix = account != null ? account.findNumberByName("NAS_PN_PREFIX") : null;
        // Drops the stored number's first character and prepends the prefix, e.g. prefix 44 and
        // 07700 give tel:447700. Without a NAS_PN_PREFIX entry the full number is called, as the
        // call dialog shows it.
        String phoneNumber = "tel:" + (phonePrefix != null
                ? phonePrefix.getRawNumber() + this.profileView.member.getPhoneNumber().substring(1)
                : this.profileView.member.getPhoneNumber());
        profileView.startActivityForResult(new Intent(Intent.ACTION_CALL, Uri.parse(phoneNumber)), 1);
	}

}
