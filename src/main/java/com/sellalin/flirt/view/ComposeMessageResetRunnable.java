/*
 * Runnable that calls showSendError with null on the owning request's live TV compose view.
 */
package com.sellalin.flirt.view;

final class ComposeMessageResetRunnable implements Runnable
{
    private LiveTvMessageRequest owner;

    ComposeMessageResetRunnable(LiveTvMessageRequest owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        this.owner.liveTvComposeMessageView.showSendError(null);
    }
}
