/*
 * Runnable that installs a loaded thread in the MessageView held by a MessageThreadCallback. It
 * stores the thread and its children as the message list, then refreshes the views and the header.
 * When there is at least one message, the list scrolls to the top.
 */
package com.sellalin.flirt.view;

import com.sellalin.flirt.model.ThreadModel;

final class MessageScrollRunnable
    implements Runnable
{
    private MessageThreadCallback holder;
    private ThreadModel thread;

    MessageScrollRunnable(MessageThreadCallback messagethreadcallback, ThreadModel threadmodel)
    {
        holder = messagethreadcallback;
        thread = threadmodel;
    }

    @Override
    public final void run()
    {
        // The thread and messages are assigned before refreshViews and refreshHeader, so both read
        // the new data.
        holder.messageView.messageThread = thread;
        holder.messageView.messages = thread.getChildren();
        holder.messageView.refreshViews();
        MessageView.refreshHeader(holder.messageView);
        // A null or empty child list skips the scroll.
        if(holder.messageView.messages != null && holder.messageView.messages.size() > 0)
        {
            holder.messageView.getListView().scrollTo(0, 0);
        }
    }
}
