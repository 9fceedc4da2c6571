/*
 * Runnable that redraws the message list whichever form its adapter takes. ListView wraps its
 * adapter in a HeaderViewListAdapter once headers or footers are added. A wrapped adapter is
 * unwrapped and notified as an ArrayAdapter, and a bare MessageRowAdapter is notified directly.
 */
package com.sellalin.flirt.view;

import android.widget.ArrayAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

final class MessageListRefresher
    implements Runnable
{
    private MessageView view;

    MessageListRefresher(MessageView messageview)
    {
        view = messageview;
    }

    @Override
    public final void run()
    {
        ListAdapter listadapter = view.getListView().getAdapter();
        // The wrapped adapter is cast to ArrayAdapter, so only that type may sit inside the header
        // wrapper.
        if(listadapter instanceof HeaderViewListAdapter)
        {
            ((ArrayAdapter)((HeaderViewListAdapter)listadapter).getWrappedAdapter()).notifyDataSetChanged();
        } else
        {
            MessageRowAdapter messagerowadapter;
            // Any other adapter type, or a null adapter, is left untouched.
            if(listadapter instanceof MessageRowAdapter)
            {
                messagerowadapter = (MessageRowAdapter)listadapter;
                messagerowadapter.notifyDataSetChanged();
            }
            return;
        }
    }
}
