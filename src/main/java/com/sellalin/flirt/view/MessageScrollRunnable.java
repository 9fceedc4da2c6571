package com.sellalin.flirt.view;

final class MessageScrollRunnable
    implements Runnable
{
    private MessageThreadCallback holder;

    MessageScrollRunnable(MessageThreadCallback messagethreadcallback)
    {
        holder = messagethreadcallback;
    }

    @Override
    public final void run()
    {
        MessageView.refreshHeader(holder.messageView);
        // Scrolls only when messages exist; a null or empty list is left as it is.
        if(holder.messageView.messages != null && holder.messageView.messages.size() > 0)
        {
            holder.messageView.getListView().scrollTo(0, 0);
        }
    }
}
