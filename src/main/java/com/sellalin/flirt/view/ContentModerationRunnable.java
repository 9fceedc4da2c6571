/*
 * Shows a popup saying that submitted content is under review, with the given message placed into
 * a formatter string, and a single OK button.
 */
package com.sellalin.flirt.view;

import android.view.View;
import android.widget.TextView;


final class ContentModerationRunnable implements Runnable {

    /**
     * This is the text put in place of the placeholder, and it is fixed when the runnable is
     * built.
     */
    private final String message;

    private UserProfileView userProfileView;

    ContentModerationRunnable(final UserProfileView userProfileView, String message) {
        this.userProfileView = userProfileView;
        this.message = message;
    }

    @Override
    public final void run() {
        // Every "--content--" becomes the message, which is inserted as literal text,
        // so any $ or \ in it is kept as is.
        final String replaceAll = this.userProfileView.getString(R.string.content_in_moderation_formatter).replace("--content--", this.message);
        final PopupDialog dialog = PopupDialog.create(this.userProfileView);
        dialog.withTitle(R.string.under_review);
        // The message view comes from the dialog's own layout and is made visible before the text
        // is shown.
        final TextView text = (TextView) dialog.findViewById(R.id.message);
        text.setText(replaceAll);
        text.setVisibility(View.VISIBLE);
        // The OK button gets a DialogCancelClickListener that is handed this dialog, so the press
        // can close it.
        dialog.withLeftButton(R.string.ok_uc, new DialogCancelClickListener(this, dialog));
        dialog.show();
    }
}
