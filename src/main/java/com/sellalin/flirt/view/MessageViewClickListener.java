package com.sellalin.flirt.view;

import android.view.View;

/**
 * Holds enabled and message from bind time and passes them to MessageView.showGiftPopup on click.
 */
final class MessageViewClickListener implements View.OnClickListener
{
    private MessageRowAdapter owner;
    private final boolean enabled;
    private final String message;

    MessageViewClickListener(MessageRowAdapter messageRowAdapter, boolean enabled, String message)
    {
        this.owner = messageRowAdapter;
        this.enabled = enabled;
        this.message = message;
    }

    @Override
    public final void onClick(final View v)
    {
        MessageView.showGiftPopup(this.owner.messageView, this.enabled, this.message);
    }
}
