/*
 * Checks place features that need a logged-in member, with Robolectric's LocationManager shadow
 * supplying location fixes. The @Before method logs anna in and enables the GPS provider, and fix
 * hands the shadow a location to report. Hotspots, venue details, map tabs and dialogs come from
 * PlacesTest's helpers. Each test checks the screen and then the backend's record for anna: her
 * venue after checking in, and her latitude and longitude after a location update.
 */
package com.sellalin.flirt.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Button;
import android.widget.TextView;

import backend.State;

import com.sellalin.flirt.model.UserModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Places as a logged-in member: checking in and out, and saving my location. */
@RunWith(RobolectricTestRunner.class)
public class PlacesMemberTest {
	/**
	 * Her backend record, read after each action to see what the server saved.
	 */
	private State.Member anna;
	private DashboardView dashboard;
	private LocationManager locations;

	@Before
	public void logIn() {
		// Here startUp's returned dashboard is used directly, without building another one.
		dashboard = AppHarness.startUp(1);
		AppHarness.logIn("anna", "rose1234");
		anna = AppHarness.backend().state().byName("anna");
		locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// The GPS provider is enabled so requests made to it receive the fixes given through fix.
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
	}

	@Test
	public void checkingInListsMeAtTheVenueAndCheckingOutRemovesMe() {
		PlacesHotspotView hotspots = PlacesTest.hotspots(dashboard);
		AppHarness.await(() -> hotspots.venues != null && hotspots.venues.size() > 0);
		PlaceDetailsView details = PlacesTest.details(hotspots, "Angel Club");
		Button button = details.findViewById(R.id.check_in_button);
		// The check-in button's label is read only once the venue's members have loaded.
		AppHarness.await(() -> details.users != null);
		assertEquals("Check in", button.getText().toString());

		button.performClick();
		AppHarness.await(() -> details.users.size() == 1);
		assertEquals("anna", ((UserModel) details.users.get(0)).getProfileName());
		assertEquals("Check out", button.getText().toString());
		// The venue's check-in count follows the member list.
		assertEquals("1", ((TextView) details.findViewById(R.id.venue_checkins_count)).getText().toString());
		assertEquals("Angel Club", anna.profile.get("venue_name"));

		button.performClick();
		AppHarness.await(() -> details.users.isEmpty());
		assertEquals("Check in", button.getText().toString());
		// Checking out removes the venue from her backend profile entirely.
		assertNull(anna.profile.get("venue_name"));
	}

	/** A fix, as the device's location provider reports it. */
	private void fix(String provider, double lat, double lon) {
		Location location = new Location(provider);
		location.setLatitude(lat);
		location.setLongitude(lon);
		// The fix carries the current time, like a fix that has just been taken.
		location.setTime(System.currentTimeMillis());
		// The shadow passes the fix to listeners on that provider and keeps it as the last known
		// location.
		shadowOf(locations).simulateLocation(location);
	}

	@Test
	public void updatingMyLocationFromTheMembersGallerySavesIt() {
		dashboard.findViewById(R.id.browse_btn).performClick();
		UserGalleryView gallery = AppHarness.next(dashboard, UserGalleryView.class);
		// The action opens UpdateLocationView for a result, and the test builds it from the same
		// intent the gallery started.
		gallery.findViewById(R.id.action_2_holder).performClick();
		ShadowActivity.IntentForResult started = shadowOf(gallery).getNextStartedActivityForResult();
		UpdateLocationView update = Robolectric.buildActivity(UpdateLocationView.class, started.intent).setup().get();
		fix(LocationManager.GPS_PROVIDER, 51.5202, -0.1145);
		AppHarness.await(() -> update.currentLocation != null);
		update.findViewById(R.id.done_button).performClick();

		// Robolectric does not pass results back by itself. Handing the result to the gallery is
		// what makes it save the new position to the backend.
		shadowOf(gallery).receiveResult(started.intent, shadowOf(update).getResultCode(), shadowOf(update).getResultIntent());
		// The coordinates are stored as strings, as they were reported.
		AppHarness.await(() -> "-0.1145".equals(anna.profile.get("longitude")));
		assertEquals("51.5202", anna.profile.get("latitude"));
	}

	@Test
	public void locatingMeOnTheVenueMapCentresItThereAndSavesMyPosition() {
		PlacesMapView map = PlacesTest.tab(PlacesTest.hotspots(dashboard), R.id.subnav_button1, PlacesMapView.class);
		fix(LocationManager.NETWORK_PROVIDER, 51.5, -0.12); // a fix the device already has
		map.findViewById(R.id.locateme_button).performClick();
		AlertDialog ask = PlacesTest.dialog();
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // "Allow"
		// Idling the main looper lets the map act on the device's existing fix.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// 51.5 degrees × 1,000,000 = 51500000 in E6 units, so the map is centred on the network
		// fix.
		assertEquals(51500000, map.getMapView().getMapCenter().getLatitudeE6());
		fix(LocationManager.GPS_PROVIDER, 51.5416, -0.1463);
		AppHarness.await(() -> "51.5416".equals(anna.profile.get("latitude")));
		// 51.5416 × 1,000,000 = 51541600, so the later GPS fix both moves the map and is saved.
		assertEquals(51541600, map.getMapView().getMapCenter().getLatitudeE6());
		assertEquals(17, map.getMapView().getZoomLevel());
		// Venue markers load asynchronously, so the wait ends once this venue's title appears on
		// the map.
		AppHarness.await(() -> PlacesTest.titles(map).contains("Camden Lock Cafe"));
	}
}
