package com.sellalin.flirt.view;

import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Gives the help list its new rows and tells it its data changed so it redraws.
 */
final class HelpAdapterRefresher
    implements Runnable
{
    private HelpView view;
    private ArrayList items;

    HelpAdapterRefresher(HelpView helpview, ArrayList items)
    {
        view = helpview;
        this.items = items;
    }

    @Override
    public final void run()
    {
        view.displayItems = items;
        ((ArrayAdapter)view.getListView().getAdapter()).notifyDataSetChanged();
    }
}
