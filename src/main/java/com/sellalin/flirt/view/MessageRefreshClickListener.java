/*
 * Click handler that removes the gift attachment from the message through MessageView.clearGift,
 * then redraws the attachment views so the removal shows.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class MessageRefreshClickListener
    implements android.view.View.OnClickListener
{
    private MessageView view;

    MessageRefreshClickListener(MessageView messageview)
    {
        view = messageview;
    }

    @Override
    public final void onClick(View v)
    {
        MessageView.clearGift(view);
        view.updateAttachmentViews();
    }
}
