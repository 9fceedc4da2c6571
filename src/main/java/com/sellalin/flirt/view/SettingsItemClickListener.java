/*
 * Dialog item handler that sets the settings model's network to the entry at the tapped index in
 * the selected country's network list, saves the settings with the view as context and redraws the
 * settings list.
 */
package com.sellalin.flirt.view;

import android.content.DialogInterface;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.NetworkModel;

final class SettingsItemClickListener
    implements android.content.DialogInterface.OnClickListener
{
    private SettingsView view;

    SettingsItemClickListener(SettingsView settingsview)
    {
        view = settingsview;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // The index must follow the same order as getNetworks(), the list the dialog items came
        // from, or a different network is stored.
        view.settings.setNetwork((NetworkModel)ModelRegistry.getInstance().getNasModel().getSelectedCountry().getNetworks().get(i));
        view.settings.saveSettings(view);
        ((android.widget.ArrayAdapter)view.getListView().getAdapter()).notifyDataSetChanged();
    }
}
