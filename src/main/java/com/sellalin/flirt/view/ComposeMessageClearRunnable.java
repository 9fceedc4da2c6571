/*
 * Runnable that shows a send error on the owning request's live TV compose view, using the message
 * that request holds.
 */
package com.sellalin.flirt.view;

final class ComposeMessageClearRunnable implements Runnable
{
    private LiveTvMessageRequest owner;
    private final int index;

    ComposeMessageClearRunnable(LiveTvMessageRequest owner, int index)
    {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run()
    {
        // Passes the sender's message to showSendError, where ComposeMessageResetRunnable passes
        // null.
        this.owner.liveTvComposeMessageView.showSendError(this.owner.message);
    }
}
