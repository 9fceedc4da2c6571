package com.sellalin.flirt.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellalin.flirt.model.VenueModel;

/**
 * Row adapter over the view's venues. Rows are reused when convertView is given.
 */
final class VenueHotspotAdapter extends ArrayAdapter {
	private PlacesHotspotView view;

	VenueHotspotAdapter(PlacesHotspotView view) {
		super(view, R.layout.venue_hotspot_row, view.venues);
		this.view = view;
	}

	/**
	 * The position indexes venueList.getVenues(), while getCount uses view.venues, so both lists
	 * must hold the same rows.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;

		// A new row is inflated only when there is none to reuse.
		if (row == null) {
			// Lower level access to the View inflater.
			row = this.view.getLayoutInflater().inflate(
					R.layout.venue_hotspot_row, parent, false);
		}
		// Reference to the venue we're working with.
		VenueModel venue = (VenueModel) this.view.venueList.getVenues().get(
				position);

		TextView checkinCountView = (TextView) row
				.findViewById(R.id.venue_checkins_count);
		// The check-in count must not be null, because its toString becomes the count text.
		checkinCountView.setText(venue.getCheckinCount().toString());
		
		TextView venueNameView = (TextView) row.findViewById(R.id.venue_name);
		venueNameView.setText(venue.getVenueName());
		
		TextView locationView = (TextView) row.findViewById(R.id.venue_location);
		String location = this.view.getResources().getString(venue.getCategoryNameResourceId());
			// The comma goes in only when both the category name and the address are non-empty.
			// For example, "Bar" and "1 Main St" give "Bar, 1 Main St".
			if (location.length() > 0 && venue.getAddress() != null && venue.getAddress().length() > 0) {
				location += ", "; 			
			}
			location += venue.getAddress() != null ? venue.getAddress() : "";
		locationView.setText(location);
		
		ImageView venueIcon = (ImageView) row.findViewById(R.id.venue_icon);
		venueIcon.setImageResource(venue.getCategoryIconResource());
		
		LinearLayout ratingLayout = (LinearLayout)
			row.findViewById(R.id.rating_layout);
		// The rating row is always hidden, also on reused rows.
		ratingLayout.setVisibility(View.GONE);

		return row;
		
	}
	
	/**
	 * Simple wrapper that gets the number of rows in the collection.
	 */
	public int getCount() {
		// A null list counts as zero rows.
		if (view.venues != null) {
			return view.venues.size();
		} else {
			return 0;
		}
	}

}
