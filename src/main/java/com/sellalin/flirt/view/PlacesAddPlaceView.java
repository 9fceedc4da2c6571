/*
 * Collects a new venue's name, category, phone, address and postcode and submits them to the
 * service together with stored coordinates. Those coordinates can come back from the location
 * screen as an OK GET_CURRENT_LOCATION result. validateLocationAndSubmit submits straight away
 * when the fields still match the stored location; otherwise it clears the location and starts a
 * PlacesLookupTask on the postcode or address. submitVenue builds the venue/add query, taking the
 * category id from the spinner position, and showSubmitResult shows the outcome in a dialog on the
 * UI thread.
 */
package com.sellalin.flirt.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.sellalin.common.tree.TreeNode;
import com.sellalin.flirt.model.LocationModel;
import com.sellalin.flirt.model.VenueModel;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.util.ArrayList;

public class PlacesAddPlaceView extends BaseView {
	/**
	 * Coordinates used by submitVenue; null until a location is returned, and cleared when the
	 * fields stop matching it.
	 */
	LocationModel location = null;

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
			this.requestNoTitle();
			setContentView(R.layout.add_place);

			this.setupSubnav(BaseView.HOTSPOTS_TABS, 9);

			final Spinner categorySpinner = (Spinner) findViewById(R.id.category_spinner);
			final ArrayAdapter adapter = new ArrayAdapter(this,
					android.R.layout.simple_spinner_item, this
							.loadCategories());
			adapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			categorySpinner.setAdapter(adapter);

			final Button submit_button = (Button) findViewById(R.id.submit_button);
			submit_button.setOnClickListener(new PlacesSaveClickListener(this));

			final Button button = (Button) findViewById(R.id.use_current_location_button);
			button.setOnClickListener(new PlacesUpdateLocationClickListener(
					this));
		}
	}

	/**
	 * Request code whose OK result carries a serialized location under "LOCATION".
	 */
	static final int GET_CURRENT_LOCATION = 27;

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case GET_CURRENT_LOCATION:
			if (resultCode == RESULT_OK) {
				final Bundle extras = data.getExtras();
				// Any failure reading the location leaves the fields as they were, and the error
				// is dropped.
				try {
					final ByteArrayInputStream b = new ByteArrayInputStream(
							extras.getByteArray("LOCATION"));
					location = (LocationModel) TreeNode.readFrom(b);
					b.close();
					((EditText) findViewById(R.id.address))
							.setText(this.location.getAddress());
					((EditText) findViewById(R.id.postcode))
							.setText(this.location.getPostcode());
				} catch (final Exception e) {
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Asks VenueModel for category names from id 1 upward and stops at the first id mapped to
	 * R.string.empty, so list position p holds category id p + 1; e.g. if ids 1 to 3 have names,
	 * id 4 ends the loop with three entries.
	 */
	private ArrayList loadCategories() {
		final ArrayList ret = new ArrayList();
		int i = 1;
		int res = 0;
		do {
			res = VenueModel.getCategoryNameResource(Integer.valueOf(i));
			if (res != R.string.empty) {
				final String s = getResources().getString(res);
				ret.add(s);
			}
			i += 1;
		} while (res != R.string.empty);
		return ret;
	}

	static void validateLocationAndSubmit(final PlacesAddPlaceView view) {
		final EditText addressField = (EditText) view.findViewById(R.id.address);
		final EditText postcodeField = (EditText) view.findViewById(R.id.postcode);
		// Reuse the known location only if the fields still match it
		if (view.location != null
				&& view.location.getAddress().equals(addressField.getText().toString())
				&& view.location.getPostcode().equals(postcodeField.getText().toString())) {
			view.submitVenue();
		} else {
			// Clearing the stored location keeps submitVenue from sending coordinates that belong
			// to other text.
			view.location = null;
			final String postcode = postcodeField.getText().toString();
			// The postcode is preferred as the lookup query; with an empty postcode the address
			// text is used instead.
			final String query = postcode != null && postcode.length() > 0 ? postcode
					: addressField.getText().toString();
			new PlacesLookupTask(view, view, query, addressField, postcodeField)
					.show();
		}
	}

	final void submitVenue() {
		final EditText nameField = (EditText) findViewById(R.id.venue_name);
		final Spinner categorySpinner = (Spinner) findViewById(R.id.category_spinner);
		final EditText telephoneField = (EditText) findViewById(R.id.telephone_number);
		final EditText addressField = (EditText) findViewById(R.id.address);
		final EditText postcodeField = (EditText) findViewById(R.id.postcode);
		final int categoryPosition = categorySpinner.getSelectedItemPosition();

		// Requires location to be set, since its latitude and longitude are appended. Text fields
		// are URL-encoded with the platform default encoding.
		final StringBuffer url = new StringBuffer();
		url.append("venue/add?");
		url.append("name=").append(
				URLEncoder.encode(nameField.getText().toString()));
		url.append("&address1=").append(
				URLEncoder.encode(addressField.getText().toString()));
		url.append("&telephone=").append(
				URLEncoder.encode(telephoneField.getText().toString()));
		url.append("&postcode=").append(
				URLEncoder.encode(postcodeField.getText().toString()));
		url.append("&latitude=").append(this.location.getLatitude());
		url.append("&longitude=").append(this.location.getLongitude());
		// Category id is position + 1, matching loadCategories; e.g. the first entry sends
		// venue_category_id=1. The parameter is left out when no item is selected.
		if (categoryPosition != Spinner.INVALID_POSITION)
			url.append("&venue_category_id=" + (categoryPosition + 1));

		new PlacesSubmitTask(this, this).setUrl(url.toString())
				.setProgressMessage(R.string.submitting).start();
	}

	static void showSubmitResult(final PlacesAddPlaceView view,
			final String message, final boolean success) {
		// Posts the dialog to the UI thread, so callers on other threads can report the result.
		view.runOnUiThread(new ShowMessageDialogRunnable(view, message, success));
	}
}
