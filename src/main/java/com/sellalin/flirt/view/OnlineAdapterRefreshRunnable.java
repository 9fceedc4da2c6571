/*
 * Runnable that tells the online users list's adapter its data changed, so the list redraws from
 * the adapter's current contents.
 */
package com.sellalin.flirt.view;

import android.widget.ArrayAdapter;
import android.widget.ListView;

final class OnlineAdapterRefreshRunnable implements Runnable
{
    private OnlineView onlineView;

    OnlineAdapterRefreshRunnable(OnlineView onlineView)
    {
        this.onlineView = onlineView;
    }

    @Override
    public final void run()
    {
        ListView usersList = this.onlineView.getListView();
        // The cast expects an ArrayAdapter. Any other adapter type makes run throw
        // ClassCastException.
        ArrayAdapter< ? > arrayAdapter = (ArrayAdapter< ? >)usersList.getAdapter();
        arrayAdapter.notifyDataSetChanged();
    }
}
