/*
 * A FlirtRequest that deletes the user's shout. When the server result is 1, it records the shout
 * id in PreferenceStore, clears the shout text on the profile, refreshes the view, shows a
 * confirmation and logs a tracking page. The dialog passed in is dismissed whatever the result.
 */
package com.sellalin.flirt.view;

import android.app.Dialog;
import android.content.Context;

import com.sellalin.flirt.view.R;
import com.sellalin.flirt.parser.FlirtRequest;
import com.sellalin.flirt.utils.PreferenceStore;

final class DeleteShoutRequest extends FlirtRequest {
    
    private final String shoutId;
    
    private final Dialog dialog;

    private UserProfileView userProfileView;

    DeleteShoutRequest(final UserProfileView userProfileView, final Context context, final String shoutId, final Dialog dialog) {
        super(context);
        this.userProfileView = userProfileView;
        this.shoutId = shoutId;
        this.dialog = dialog;
    }
    
    @Override
    protected final void onSuccess(final int result) {
        // Any result other than 1 skips every update, so the profile keeps its shout text and the
        // view is not refreshed.
        if (result == 1) {
            PreferenceStore.getInstance().setShoutKey(this.shoutId);
            this.userProfileView.profile.getProfile().getShoutModel().setText((String) null);
            this.userProfileView.refreshView();
            this.userProfileView.showMessage(this.userProfileView.getString(R.string.shout_content));
            this.userProfileView.trackPage("/UpdateShoutEvent");
        }
        this.dialog.dismiss();
    }
}
