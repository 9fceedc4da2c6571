package com.sellalin.flirt.view;

final class ComposeMessageClearRunnable implements Runnable
{
    private LiveTvMessageSender owner;
    private final int index;

    ComposeMessageClearRunnable(LiveTvMessageSender owner, int index)
    {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run()
    {
        // Passes the sender's message to access$300, where ComposeMessageResetRunnable passes
        // null.
        LiveTvComposeMessageView.access$300(this.owner.liveTvComposeMessageView, 
                this.owner.message);
    }
}
