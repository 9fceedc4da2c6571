package com.sellalin.flirt.view;

import android.widget.ArrayAdapter;

/**
 * Tells the help list its data changed so it redraws.
 */
final class HelpAdapterRefresher
    implements Runnable
{
    private HelpView view;

    HelpAdapterRefresher(HelpView helpview)
    {
        view = helpview;
    }

    @Override
    public final void run()
    {
        ((ArrayAdapter)view.getListView().getAdapter()).notifyDataSetChanged();
    }
}
