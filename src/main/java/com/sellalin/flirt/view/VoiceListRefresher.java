/*
 * Runnable that copies the source's users into the voice view's items and redraws the list through
 * its ArrayAdapter. loading is set when the source's min age value exceeds the number of users
 * loaded.
 */
package com.sellalin.flirt.view;

import android.widget.ArrayAdapter;

final class VoiceListRefresher
    implements Runnable
{
    private UserVoiceView view;

    VoiceListRefresher(UserVoiceView uservoiceview)
    {
        view = uservoiceview;
    }

    @Override
    public final void run()
    {
        view.items = view.source.getUsers();
        view.loading = false;
        // A min age of 20 with 15 users sets loading to true; with a null min age, loading stays
        // false.
        if(view.source != null && view.source.getMinAge() != null && view.source.getMinAge().intValue() > view.source.getUsers().size())
            view.loading = true;
        ((ArrayAdapter)view.getListView().getAdapter()).notifyDataSetChanged();
    }
}
