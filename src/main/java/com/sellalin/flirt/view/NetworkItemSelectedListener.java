/*
 * Keeps the screen's network selection in step with a spinner whose first row means no network.
 * Each change stores the matching network, or null, and then calls selectNetworkIfNeeded.
 */
package com.sellalin.flirt.view;

import android.view.View;
import android.widget.AdapterView;

import com.sellalin.flirt.model.NetworkModel;

final class NetworkItemSelectedListener implements AdapterView.OnItemSelectedListener
{
    private SelectNetworkView selectNetworkView;

    NetworkItemSelectedListener(SelectNetworkView selectNetworkView)
    {
        this.selectNetworkView = selectNetworkView;
    }

    @Override
    public final void onItemSelected(final AdapterView< ? > parent, final View view,
        final int position, final long id)
    {
        // Position 0 is the no-network row, so it stores null.
        if (position == 0)
        {
            this.selectNetworkView.networkSelection.setNetwork((NetworkModel) null);
        }
        else
        {
            // Spinner rows are one ahead of the networks list: position 3 maps to networks.get(2).
            this.selectNetworkView.networkSelection
                .setNetwork((NetworkModel) this.selectNetworkView.networks.get(position - 1));
        }

        this.selectNetworkView.selectNetworkIfNeeded();
    }

    @Override
    public final void onNothingSelected(final AdapterView< ? > parent)
    {
        // Losing the selection is treated like picking the first row: null is stored and selection
        // is rechecked.
        this.selectNetworkView.networkSelection.setNetwork((NetworkModel) null);
        this.selectNetworkView.selectNetworkIfNeeded();
    }
}
