package com.sellalin.flirt.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sellalin.flirt.model.LocationModel;

/** The method used to populate the selected location into the list view. */
final class LocationListAdapter extends ArrayAdapter {
    private LocationSearchDialog search;

    LocationListAdapter(LocationSearchDialog search) {
        // The list is backed by search.locations, and a null list reports zero rows.
        super(search.activity, R.layout.search_location_row, search.locations);
        this.search = search;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final View row;

        if (convertView == null) {
            LayoutInflater inflater = search.activity.getLayoutInflater();
            row = inflater.inflate(R.layout.search_location_row, parent, false);
        } else {
            row = convertView;
        }

        LocationModel locationModel = (LocationModel) search.locations.get(position);

        // Set the location text
        TextView text = (TextView) row.findViewById(R.id.location_text);
        // Only the address is shown, and other location fields are not displayed.
        text.setText(locationModel.getAddress());

        return row;
    }

    /** {@inheritDoc} */
    @Override
    public final int getCount() {
        // A null list counts as zero rows, so getView is never asked for a position.
        int count = 0;

        if (search.locations != null) {
            count = search.locations.size();
        }

        return count;
    }
}
