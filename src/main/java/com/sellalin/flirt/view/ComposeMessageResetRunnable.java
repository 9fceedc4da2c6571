package com.sellalin.flirt.view;

final class ComposeMessageResetRunnable implements Runnable
{
    private LiveTvMessageSender owner;

    ComposeMessageResetRunnable(LiveTvMessageSender owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        // Same call as ComposeMessageClearRunnable, but with null instead of a message.
        LiveTvComposeMessageView.access$300(this.owner.liveTvComposeMessageView, null);
    }
}
