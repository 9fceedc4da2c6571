/*
 * Shows one venue passed in serialized form under the "PLACE" extra, with its address details, a
 * check-in button and a paged list of the users at that venue. onCreate decodes the venue, clears
 * the shared member model and calls loadVenueUsers. The response lands in onText, which queues
 * every user image with the file cache. onLoaded stores each finished bitmap by its index, and
 * getUserBitmap serves it to the list. After an OK result for CHECK_IN_VIEW, refreshCheckInState
 * reads the same member model again to decide whether the signed-in user is now listed.
 */
package com.sellalin.flirt.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellalin.common.cache.FileCache;
import com.sellalin.common.cache.ImageCallback;
import com.sellalin.common.tree.TreeNode;
import com.sellalin.flirt.model.MemberModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.UserModel;
import com.sellalin.flirt.model.VenueModel;
import com.sellalin.flirt.parser.ErrorListener;
import com.sellalin.flirt.parser.ServiceController;
import com.sellalin.flirt.parser.UserListParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PlaceDetailsView extends BaseListView implements ImageCallback, ErrorListener {
	List users = null;
	VenueModel venue = null;
	private List imageUrls = null;
	Bitmap defaultBitmap = null;
	MemberModel userListing = null;
	/**
	 * Bitmaps keyed by index into imageUrls, while getUserBitmap reads them by list position, so
	 * the two indexings must line up. The int keys in onLoaded autobox to Integer, which matches
	 * the Integer.valueOf lookups. Cleared on every onText.
	 */
	HashMap bitmapCache = null;
	/**
	 * Page of venue users requested next. It starts at 1, logListItemClick raises it and resetPage
	 * sets it back to 1.
	 */
	int page = 1;
	boolean loading = false;

	/**
	 * Request code that onActivityResult matches before refreshing the check-in button.
	 */
	static final int CHECK_IN_VIEW = 28;

	static void resetPage(final PlaceDetailsView view) {
		view.page = 1;
	}

	/**
	 * Called when the activity is first created. This is where you should do
	 * all of your normal static set up: create views, bind data to lists, and
	 * so on. This method is passed a Bundle object containing the activity's
	 * previous state, if that state was captured. Always followed by onStart().
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (!returnToFlirtIfNeeded()) {

			final Bundle extras = getIntent().getExtras();

			final ByteArrayInputStream b = new ByteArrayInputStream(extras
					.getByteArray("PLACE"));
			// If the venue bytes can't be read the activity closes, since every later step reads
			// venue.
			try {
				this.venue = (VenueModel) TreeNode.readFrom(b);
			} catch (final Exception e) {
				finish();
				return;
			}
			try {
				b.close();
			} catch (final Exception e) {
			}
			// The registry's shared member model receives the user list. Clearing it drops users
			// left from a previous venue before the new request is made.
			this.userListing = ModelRegistry.getInstance().getMemberModel();
			this.userListing.clearChildren();

			this.requestNoTitle();
			this.defaultBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.default_unisex);
			this.bitmapCache = new HashMap();

			setContentView(R.layout.place_details);

			setListAdapter(new ShoutsAdapter(this));

			final TextView empty = (TextView) findViewById(android.R.id.empty);
			getListView().setEmptyView(empty);

			final ImageView arrow = (ImageView) findViewById(R.id.arrow);
			// The arrow is collapsed to zero width as well as hidden, so unlike INVISIBLE alone it
			// takes no space in the header.
			android.view.ViewGroup.LayoutParams layout = arrow.getLayoutParams();
			layout.width = 0;
			arrow.setLayoutParams(layout);
			arrow.setVisibility(View.INVISIBLE);

			((TextView) findViewById(R.id.venue_checkins_count))
					.setText(this.venue.getCheckinCount().toString());

			((TextView) findViewById(R.id.venue_name)).setText(this.venue
					.getVenueName());

			final TextView loc = (TextView) findViewById(R.id.venue_location);
			// Category name, then city, joined by ", " only when both are non-empty; e.g. a
			// category name with a null city gives just the name.
			String locText = this.getResources().getString(
					this.venue.getCategoryNameResourceId());
			if (locText.length() > 0 && this.venue.getCity() != null
					&& this.venue.getCity().length() > 0) {
				locText = locText + ", ";
			}
			if (this.venue.getCity() != null)
				locText = locText + this.venue.getCity();
			loc.setText(locText);

			final ImageView icon = (ImageView) findViewById(R.id.venue_icon);
			icon.setImageResource(this.venue.getCategoryIconResource());

			final LinearLayout ratingLayout = (LinearLayout) findViewById(R.id.rating_layout);
			ratingLayout.setVisibility(View.GONE);

			final TextView address = (TextView) findViewById(R.id.venue_address);
			// Text is the address label followed by address, address2, region and city. Null parts
			// are skipped and ", " goes only between non-empty ones; e.g. "1 Main St", null
			// address2, region "" and city "Town" give "1 Main St, Town".
			String addrText = this.getResources()
					.getString(R.string.address);
			String tempText = venue.getAddress() != null ? venue.getAddress() : "";
			if (tempText.length() > 0 && this.venue.getAddress2() != null
					&& this.venue.getAddress2().length() > 0)
				tempText = tempText + ", ";
			if (this.venue.getAddress2() != null)
				tempText = tempText + this.venue.getAddress2();
			if (tempText.length() > 0 && this.venue.getRegion() != null
					&& this.venue.getRegion().length() > 0)
				tempText = tempText + ", ";
			if (this.venue.getRegion() != null)
				tempText = tempText + this.venue.getRegion();
			if (tempText.length() > 0 && this.venue.getCity() != null
					&& this.venue.getCity().length() > 0)
				tempText = tempText + ", ";
			if (this.venue.getCity() != null)
				tempText = tempText + this.venue.getCity();
			addrText = addrText + tempText;
			address.setText(addrText);

			final RelativeLayout r = (RelativeLayout) findViewById(R.id.venue_details_layout);
			r.setOnClickListener(new PlaceDetailsActionListener(this));

			// Starts as not checked in; refreshCheckInState resets it from the user list after a
			// check-in result.
			updateCheckInButton(false);

			loadVenueUsers();
		}
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case CHECK_IN_VIEW:
			if (resultCode == RESULT_OK) {
				refreshCheckInState();
			}
		}
	}

	/**
	 * The page, latitude and longitude are appended only when both the latitude and the longitude
	 * are known. For example, venue 42 on page 2 gives "venue_users/list/42/2/<latitude>/<longitude>".
	 * Results arrive in onText or onError.
	 */
	final void loadVenueUsers() {
		showProgressOnUiThread();
		String url = "venue_users/list/" + this.venue.getId() + "/";
		if (ModelRegistry.getInstance().getLatitude() != null
				&& ModelRegistry.getInstance().getLongitude() != null)
			url = url + page + "/"
					+ ModelRegistry.getInstance().getLatitude() + "/"
					+ ModelRegistry.getInstance().getLongitude();
		// The parser is handed userListing, which onText then reads; the service reports back
		// through onText or onError on this object.
		ServiceController.getInstance().requestStatus(this, this, url,
				new UserListParser(userListing));
	}

	/**
	 * Starts UpdateLocationView with this venue serialized under "VENUE". If writing the venue
	 * fails, nothing is started and the error is dropped.
	 */
	static void openUpdateLocation(final PlaceDetailsView view) {
		final Bundle bundle = new Bundle();
		final Intent intent = new Intent();
		try {
			final ByteArrayOutputStream bos = new ByteArrayOutputStream();
			view.venue.writeTo(bos);
			bundle.putByteArray("VENUE", bos.toByteArray());
			intent.putExtras(bundle);
			intent.setClassName("com.sellalin.flirt.view",
					"com.sellalin.flirt.view.UpdateLocationView");
			view.startActivity(intent);
		} catch (final Exception e) {
		}
	}

	/**
	 * Signed-in users see a red check-out button when checkedIn and a green check-in button
	 * otherwise; signed-out users always see check-in. The listener gets both flags, so a click
	 * acts on the same state the button shows.
	 */
	private void updateCheckInButton(final boolean checkedIn) {
		final boolean isLoggedIn = ModelRegistry.getInstance()
				.getLoginModel().isLoggedIn();
		final Button checkInButton = (Button) findViewById(R.id.check_in_button);

		if (isLoggedIn) {
			checkInButton
					.setBackgroundResource(checkedIn ? R.drawable.btn_red_selector
							: R.drawable.btn_green_selector);
			checkInButton.setText(checkedIn ? R.string.check_out
					: R.string.check_in);
		} else {
			checkInButton.setBackgroundResource(R.drawable.btn_green_selector);
			checkInButton.setText(R.string.check_in);
		}

		checkInButton.setOnClickListener(new VenueCheckInListener(this,
				isLoggedIn, checkedIn));
	}

	@Override
	public final void onText(final String msg) {
		dismissProgress();
		// URLs come from the freshly parsed list and the old bitmaps are dropped, since indices
		// from the previous response no longer match.
		imageUrls = userListing.getImageUrls();

		bitmapCache.clear();
		// The queue is skipped when no user has an image URL; each finished download comes back
		// through onLoaded.
		if (imageUrls.size() > 0)
			FileCache.getInstance().enqueueAll(imageUrls, this);

		runOnUiThread(new PlaceDetailsUpdateRunnable(this));
	}

	final void refreshCheckInState() {
		// Stays false when signed out or without a profile; otherwise the profile id is compared
		// with each listed user's id.
		boolean checkedIn = false;
		if (ModelRegistry.getInstance().getLoginModel().isLoggedIn()
				&& ModelRegistry.getInstance().getLoginModel().getProfile() != null) {
			final Long id = ModelRegistry.getInstance().getLoginModel()
					.getProfile().getId();
			final List users = userListing.getUsers();
			final Iterator it = users.iterator();
			// The user is checked in here if listed among the venue's users
			while (it.hasNext()) {
				if (((UserModel) it.next()).getId() == id.longValue()) {
					checkedIn = true;
					break;
				}
			}
		}

		updateCheckInButton(checkedIn);
	}

	@Override
	public final void onError(final Exception e) {
		dismissProgress();
		this.showError(e);
	}

	@Override
	public final void onLoaded(final String url) {
		// URLs not in the current list, and indices already stored, are ignored, so a repeated
		// callback doesn't fetch the bitmap twice.
		final int index = imageUrls.indexOf(url);
		if (index >= 0 && !bitmapCache.containsKey(index)) {
			final Bitmap b = FileCache.getInstance().getBitmap(
					(String) imageUrls.get(index));
			bitmapCache.put(index, b);
			// Only a visible row needs redrawing; e.g. with rows 0 to 5 on screen, index 3
			// refreshes the adapter, while index 8 waits until it scrolls into view and
			// getUserBitmap finds it.
			if ((index >= getListView().getFirstVisiblePosition())
					&& (index <= getListView().getLastVisiblePosition())) {
				runOnUiThread(new PlaceDetailsRefreshAdapterRunnable(this));
			}
		}
	}

	@Override
	public final void onError(final String url, final Exception e) {
	}

	@Override
	public final void onProgress(final String url, final int progress) {
	}

	@Override
	public final void logListItemClick(final int pos) {
		// Positions below the user count open that member's profile; any later position loads the
		// next page of users.
		if (pos < users.size()) {
			openMemberProfile((UserModel) users.get(pos), userListing);
		} else {
			page++;
			loadVenueUsers();
		}
	}

	static Bitmap getUserBitmap(final PlaceDetailsView view, final int position) {
		// Falls back to the default bitmap while a user's image hasn't loaded or the user has
		// none.
		return view.bitmapCache.containsKey(Integer.valueOf(position))
				? (Bitmap) view.bitmapCache.get(Integer.valueOf(position))
				: view.defaultBitmap;
	}
}
