/*
 * Click handler that sends the compose view's message by passing the view held in the given
 * ComposeMessageSetupRunnable to the static LiveTvComposeMessageView.sendMessage.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class LiveTvComposeClickListener
    implements android.view.View.OnClickListener
{
    private ComposeMessageSetupRunnable owner;

    LiveTvComposeClickListener(ComposeMessageSetupRunnable composemessagesetuprunnable)
    {
        owner = composemessagesetuprunnable;
    }

    @Override
    public final void onClick(View view)
    {
        LiveTvComposeMessageView.sendMessage(owner.view);
    }
}
