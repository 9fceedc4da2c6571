/*
 * Runnable that tells the gift list's adapter to redraw; the adapter must be a BaseAdapter, and
 * the call belongs on the UI thread.
 */
package com.sellalin.flirt.view;

import android.widget.BaseAdapter;

final class GiftAdapterRefresher
    implements Runnable
{
    private GiftView view;

    GiftAdapterRefresher(GiftView giftview)
    {
        view = giftview;
    }

    @Override
    public final void run()
    {
        ((BaseAdapter)view.getListView().getAdapter()).notifyDataSetChanged();
    }
}
