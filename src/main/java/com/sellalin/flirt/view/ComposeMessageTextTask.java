/*
 * Runnable that applies one visibility and one text to a TextView of the compose screen, looking
 * the view up by id only when it runs.
 */
package com.sellalin.flirt.view;

import android.widget.TextView;

/**
 * Shows or hides a text view of the compose screen and sets its text.
 */

final class ComposeMessageTextTask implements Runnable {

    private final String text;
    private ComposeMessageView composeMessageView;
    private final int viewId;
    private final boolean visible;

    ComposeMessageTextTask(ComposeMessageView composeMessageView, int viewId, boolean visible, String str) {
        this.composeMessageView = composeMessageView;
        this.viewId = viewId;
        this.visible = visible;
        this.text = str;
    }

    @Override
    public final void run() {
        TextView textView = (TextView) this.composeMessageView.findViewById(this.viewId);
        // A missing id leaves the screen unchanged instead of failing.
        if (textView != null) {
            // 0 is View.VISIBLE and 8 is View.GONE, so a hidden view also takes up no layout
            // space.
            textView.setVisibility(this.visible ? 0 : 8);
            textView.setText(this.text);
        }
    }

}
