/*
 * Shows each entry of the owning HelpView's displayItems list as one left-aligned text row, using
 * only the text part of the shared help_row layout.
 */
package com.sellalin.flirt.view;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/** Table class that adapts the data to a list view row. */
final class HelpAdapter extends ArrayAdapter {
    /** Owner view. */
    private HelpView view;

    /** Constructor. */
    HelpAdapter(HelpView view) {
        super(view, R.layout.help_row, view.displayItems);
        this.view = view;
    }

    /** {@inheritDoc} */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final View row;

        if (convertView == null) {
            LayoutInflater inflater = view.getLayoutInflater();
            row = inflater.inflate(R.layout.help_row, parent, false);
        } else {
            row = convertView;
        }

        // The box and button parts are hidden on every call, so a recycled row never keeps them
        // visible.
        row.findViewById(R.id.info_box_layout).setVisibility(View.GONE);
        row.findViewById(R.id.info_button_layout).setVisibility(View.GONE);
        TextView infoText = (TextView) row.findViewById(R.id.info_text);
        infoText.setVisibility(View.VISIBLE);
        infoText.setGravity(Gravity.LEFT);
        // Each item is cast to CharSequence for the text; positions stay below getCount, which is
        // the list size.
        infoText.setText((CharSequence) view.displayItems.get(position));

        return row;
    }

    /** {@inheritDoc} */
    @Override
    public final int getCount() {
        int count = 0;

        // A null list gives an empty list instead of an error.
        if (view.displayItems != null) {
            count = view.displayItems.size();
        }

        return count;
    }
}
