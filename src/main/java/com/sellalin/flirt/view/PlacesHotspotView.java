/*
 * Lists venues around the current position from the registry's venues model. loadVenues requests
 * the venue list; onText copies the venues, clears the model's has-more flag and refreshes the
 * list on the UI thread. Tapping a row opens PlaceDetailsView for a result, with the venue
 * serialized under "PLACE". A returned result carrying both LATITUDE and LONGITUDE opens another
 * section with those extras. Otherwise the list reloads only when the has-more flag is set.
 */
package com.sellalin.flirt.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.VenueModel;
import com.sellalin.flirt.model.VenuesModel;
import com.sellalin.flirt.parser.ErrorListener;
import com.sellalin.flirt.parser.ServiceController;
import com.sellalin.flirt.parser.VenuesParser;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class PlacesHotspotView extends BaseListView implements
		ErrorListener {
	VenuesModel venueList = null;
	/**
	 * Snapshot of venueList's venues taken in onText; list positions index into it.
	 */
	List venues = null;

	/**
	 * Called when the activity is first created. This is where you should do
	 * all of your normal static set up: create views, bind data to lists, and
	 * so on. This method is passed a Bundle object containing the activity's
	 * previous state, if that state was captured. Always followed by onStart().
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!this.returnToFlirtIfNeeded()) {

			// Taken from the registry rather than created here, so its venues and has-more flag
			// are the registry's copy.
			this.venueList = ModelRegistry.getInstance().getVenuesModel();

			requestNoTitle();

			setContentView(R.layout.user_list);

			setListAdapter(new VenueHotspotAdapter(this));

			final TextView empty = (TextView) findViewById(R.id.empty_text);
			empty.setText(R.string.no_places);

			getListView().setEmptyView(findViewById(android.R.id.empty));

			this.setupSubnav(BaseView.HOTSPOTS_TABS, 8);

			this.loadVenues();

			this.trackPage("/PlacesHotspotView");
		}
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		// Request code 9 is the one logListItemClick uses when opening PlaceDetailsView.
		case 9:
			if (resultCode == RESULT_OK) {
				final Bundle extras = data.getExtras();
				final String lat = extras.getString("LATITUDE");
				final String lon = extras.getString("LONGITUDE");
				// Both coordinates are needed; with them the result opens another section and the
				// reload below is skipped.
				if (lat != null && lon != null) {
					openSection(this, 6, extras);
					return;
				}
			}
			break;
		default:
			break;
		}
		// Any other outcome reloads only if the model's has-more flag is set, and onText clears
		// that flag after every load.
		if (this.venueList.isHasMore())
			this.loadVenues();
	}

	private int page = 1;

	private void loadVenues() {
		showProgressOnUiThread();
		// Without both coordinates the URL is just "venues/list/", with no page; with them, page 1
		// gives "venues/list/1/<latitude>/<longitude>".
		String url = "venues/list/";
		if (ModelRegistry.getInstance().getLatitude() != null
				&& ModelRegistry.getInstance().getLongitude() != null)
			url = url + page + "/"
					+ ModelRegistry.getInstance().getLatitude() + "/"
					+ ModelRegistry.getInstance().getLongitude();
		ServiceController.getInstance().requestStatus(this, this, url,
				new VenuesParser());
	}

	@Override
	public final void onText(final String msg) {
		dismissProgress();
		this.venueList.setHasMore(false);
		this.venues = venueList.getVenues();
		runOnUiThread(new PlacesHotspotRefreshRunnable(this));
	}

	@Override
	public final void onError(final Exception e) {
		dismissProgress();
		this.showError(e);
	}

	@Override
	public final void logListItemClick(final int position) {
		// The position indexes venues as set by the last onText.
		final VenueModel venue = (VenueModel) venues.get(position);
		final Bundle bundle = new Bundle();
		final Intent intent = new Intent();
		final ByteArrayOutputStream bos = new ByteArrayOutputStream();

		// If the venue can't be serialized, the tap does nothing.
		try {
			venue.writeTo(bos);
		} catch (final Exception e) {
			return;
		}
		bundle.putByteArray("PLACE", bos.toByteArray());
		intent.putExtras(bundle);
		intent.setClassName("com.sellalin.flirt.view",
				"com.sellalin.flirt.view.PlaceDetailsView");

		startActivityForResult(intent, 9);
	}

}
