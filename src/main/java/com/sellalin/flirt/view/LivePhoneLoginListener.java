/*
 * Click handler on a popup that dismisses the popup first, then has the live phone chat view
 * launch LoginView with a null second argument.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class LivePhoneLoginListener implements View.OnClickListener {
    private LivePhoneChatView livePhoneChatView;
    private final PopupDialog dialog;
    
    LivePhoneLoginListener(LivePhoneChatView livePhoneChatView,
            PopupDialog dialog) {
        this.livePhoneChatView = livePhoneChatView;
        this.dialog = dialog;
    }
    
    public void onClick(View view) {
        dialog.dismiss();
        livePhoneChatView.launchView(LoginView.class, null);
    }
}
