/*
 * Drives the places screens through Robolectric from a dashboard the harness starts, stepping from
 * Buzz into its Hotspots tab and then across the subnav tabs to the screen each test needs. Tests
 * act by clicking views, filling in the latest dialog, and building whatever activity the last
 * started intent names. Map checks read the titles of the location overlay's items in overlay
 * order and tap a marker by turning its geo point into pixels. Slow loads are waited out with
 * AppHarness.await on a condition, except where the members map must run its first refresh before
 * layout.
 */
package com.sellalin.flirt.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Places without a login, from the dashboard: the venue map, the hotspots, adding a place, the members map. */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest {
	/** From the dashboard, Buzz and its Hotspots tab. */
	static PlacesHotspotView hotspots(DashboardView dashboard) {
		// The Buzz click asks for the shouts screen, which AppHarness.next resolves from the
		// dashboard; only then is its fourth subnav button tapped to reach the hotspots.
		dashboard.findViewById(R.id.buzz_btn).performClick();
		return tab(AppHarness.next(dashboard, UserShoutsView.class), R.id.subnav_button4, PlacesHotspotView.class);
	}

	/** Taps a tab of the screen and returns the screen it opens. */
	static <T extends Activity> T tab(Activity from, int button, Class<T> screen) {
		// The click must come first: the next screen can only be found once something has asked to
		// start it.
		from.findViewById(button).performClick();
		return AppHarness.next(from, screen);
	}

	/**
	 * Titles are gathered in overlay order, so an index from this list is also a valid index for
	 * createItem, as the marker taps rely on.
	 */
	static List<String> titles(BaseMapView map) {
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < map.getLocationOverlay().size(); i++)
			titles.add(map.getLocationOverlay().createItem(i).getTitle());
		return titles;
	}

	/** Taps the map just above an item's point, where its marker is drawn. */
	static void tap(MapView view, OverlayItem item) {
		// Converts the item's latitude and longitude to screen pixels with the map's current
		// projection, so the tap lands wherever the map is now centred and zoomed.
		Point p = view.getProjection().toPixels(item.getPoint(), null);
		long now = SystemClock.uptimeMillis();
		// Down and up share one time and one spot, so the map sees a tap with no movement; y is
		// shifted up by 2 pixels from the point.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y - 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, p.x, p.y - 2, 0));
	}

	/**
	 * Each caller uses this right after an action that shows an alert; a newer dialog that is not
	 * an AlertDialog would fail the cast.
	 */
	static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void venueMapShowsTheVenuesAroundItsCentreAndFollowsAnAddressSearch() {
		// Dashboard, then Buzz's Hotspots tab, then its first tab, the venue map.
		PlacesMapView map = tab(hotspots(AppHarness.startUp(1)), R.id.subnav_button1, PlacesMapView.class);
		search(map, "Soho");
		// The search moves the map and its venues load later, so one venue's arrival is awaited
		// before another's absence is asserted.
		AppHarness.await(() -> titles(map).contains("Angel Club"));
		assertFalse(titles(map).contains("Pier Bar"));

		// A second search must replace the venues, not add to them: Soho's venue has to be gone
		// once Brighton's appears.
		search(map, "Brighton");
		AppHarness.await(() -> titles(map).contains("Pier Bar"));
		assertFalse(titles(map).contains("Angel Club"));

		// indexOf on the titles gives the overlay index that createItem needs; tapping that marker
		// starts the place details screen.
		tap(map.getMapView(), map.getLocationOverlay().createItem(titles(map).indexOf("Pier Bar")));
		Intent details = shadowOf(map).getNextStartedActivity();
		assertEquals(PlaceDetailsView.class.getName(), details.getComponent().getClassName());
	}

	/** Android brings back the venue map in a new process, where the start screen never ran. */
	@Test
	public void aVenueMapRestoredBeforeTheStartScreenOpensIt() {
		// With the flag cleared, the map starts as though the start screen had never run in this
		// process.
		FlirtView.active = false;
		// setup runs create, start and resume, so the redirect to FlirtView and the finish must
		// already have happened when it returns.
		ActivityController<PlacesMapView> controller = Robolectric.buildActivity(PlacesMapView.class).setup();
		assertEquals(FlirtView.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(controller.get().isFinishing());
		controller.destroy();
	}

	/** Searches an address from the map's Search button and picks the first address found. */
	private static void search(BaseMapView map, String address) {
		// The map's Search button shows the search dialog, which is then read back as the latest
		// dialog.
		map.findViewById(R.id.search_button).performClick();
		AlertDialog search = dialog();
		((EditText) search.findViewById(R.id.search_location)).setText(address);
		// This search button has the same id as the map's but is looked up in the dialog, so the
		// dialog's own button is clicked.
		search.findViewById(R.id.search_button).performClick();
		ListView found = search.findViewById(R.id.location_list);
		// Results arrive later; clicking row 0 of an empty list would pick nothing.
		AppHarness.await(() -> found.getCount() > 0);
		found.performItemClick(null, 0, 0);
	}

	@Test
	public void hotspotListOpensAVenuesDetailsAndCheckingInNeedsALogin() {
		PlacesHotspotView hotspots = hotspots(AppHarness.startUp(1));
		// The list must hold at least four rows before row 1 is read.
		AppHarness.await(() -> hotspots.getListView().getCount() >= 4);
		// Row 1's view is built from the adapter to read the name the list shows, which the
		// details screen must repeat.
		View row = hotspots.getListView().getAdapter().getView(1, null, hotspots.getListView());
		String name = ((TextView) row.findViewById(R.id.venue_name)).getText().toString();
		// The row click asks for the details screen for a result; that intent is then built into
		// the screen.
		hotspots.getListView().performItemClick(row, 1, 1);
		Intent intent = shadowOf(hotspots).getNextStartedActivityForResult().intent;
		PlaceDetailsView details = Robolectric.buildActivity(PlaceDetailsView.class, intent).setup().get();
		assertEquals(name, ((TextView) details.findViewById(R.id.venue_name)).getText().toString());
		assertTrue(((TextView) details.findViewById(R.id.venue_address)).getText().toString().startsWith("Address: "));

		// Tapping the details block opens a map holding only this venue, with its done button
		// labelled Back.
		details.findViewById(R.id.venue_details_layout).performClick();
		UpdateLocationView onMap = Robolectric.buildActivity(UpdateLocationView.class, shadowOf(details).getNextStartedActivity()).setup().get();
		assertEquals(List.of(name), titles(onMap));
		assertEquals("Back", ((Button) onMap.findViewById(R.id.done_button)).getText().toString());

		// Without a login, check-in asks for the login screen for a result instead of checking in.
		details.findViewById(R.id.check_in_button).performClick();
		assertEquals(LoginView.class.getName(), shadowOf(details).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void addingAPlaceWithoutANameIsRefusedAndANamedOneIsListed() {
		PlacesAddPlaceView add = tab(hotspots(AppHarness.startUp(1)), R.id.subnav_button3, PlacesAddPlaceView.class);
		((EditText) add.findViewById(R.id.address)).setText("Camden");
		// Even with no name, the address search dialog still comes first; the name is refused only
		// after an address is picked.
		submitAtFirstAddressFound(add);
		assertEquals("Please give the place a name", shadowOf(dialog()).getMessage().toString());
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Running the main looper's queued work after the dismissal lets any close take effect, so
		// the next check proves the form stays open for another try.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(add.isFinishing());

		((EditText) add.findViewById(R.id.venue_name)).setText("Lock Tea Rooms");
		((EditText) add.findViewById(R.id.postcode)).setText("");
		submitAtFirstAddressFound(add);
		assertEquals("Lock Tea Rooms has been added", shadowOf(dialog()).getMessage().toString());
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Confirming the added place asks for the hotspot list for a result, built here as a new
		// screen.
		Intent next = shadowOf(add).getNextStartedActivityForResult().intent;
		PlacesHotspotView hotspots = Robolectric.buildActivity(PlacesHotspotView.class, next).setup().get();
		// venues is checked for null first, since size() cannot be called before the list has
		// loaded.
		AppHarness.await(() -> hotspots.venues != null && hotspots.venues.size() == 5);
		// its details name the town of the address found
		PlaceDetailsView details = details(hotspots, "Lock Tea Rooms");
		// The location line joins the venue type and the town of the picked address.
		assertEquals("Pub, Camden", ((TextView) details.findViewById(R.id.venue_location)).getText().toString());
	}

	/** Taps the named venue in the hotspot list and opens the details it asks for. */
	static PlaceDetailsView details(PlacesHotspotView hotspots, String name) {
		// The matching row is the venue's index in venues, which the click then passes as both
		// position and id.
		int row = 0;
		while (!name.equals(((com.sellalin.flirt.model.VenueModel) hotspots.venues.get(row)).getVenueName()))
			row++;
		hotspots.getListView().performItemClick(null, row, row);
		return Robolectric.buildActivity(PlaceDetailsView.class,
				shadowOf(hotspots).getNextStartedActivityForResult().intent).setup().get();
	}

	/** Submits the form, searches the address it holds and picks the first address found. */
	private static void submitAtFirstAddressFound(PlacesAddPlaceView add) {
		// Submitting shows the address search dialog, whose search uses the address already typed
		// into the form, so no text is set here.
		add.findViewById(R.id.submit_button).performClick();
		AlertDialog search = dialog();
		search.findViewById(R.id.search_button).performClick();
		ListView found = search.findViewById(R.id.location_list);
		AppHarness.await(() -> found.getCount() > 0);
		found.performItemClick(null, 0, 0);
		// Waits until the newest dialog is neither the search dialog nor a progress dialog,
		// leaving the result alert whose message the caller reads.
		AppHarness.await(() -> dialog() != search && !(dialog() instanceof ProgressDialog));
	}

	@Test
	public void membersMapLoadsItsMembersOnceShownAndShowsThoseAroundItsCentre() throws InterruptedException {
		DashboardView dashboard = AppHarness.startUp(1);
		dashboard.findViewById(R.id.browse_btn).performClick();
		UserGalleryView gallery = AppHarness.next(dashboard, UserGalleryView.class);
		// The dialog shown before the tab is kept, so a new one raised while the map is created
		// can be told apart.
		AlertDialog before = dialog();
		gallery.findViewById(R.id.subnav_button4).performClick();
		// Opened as Android may do it: the map's first refresh runs before the map is laid out.
		ActivityController<UserMapView> opening = Robolectric.buildActivity(UserMapView.class, shadowOf(gallery).getNextStartedActivity()).create();
		UserMapView map = opening.get();
		if (dialog() != before) // asks to locate me while no position is known; "Don't allow" shows the default place
			dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs queued main-looper work so the answer to the prompt takes effect before the map
		// starts.
		shadowOf(Looper.getMainLooper()).idle();
		opening.start().postCreate(null).resume();
		while (map.lastZoomLevel == -1) // the map's change detector takes its first look
			Thread.sleep(20);
		Thread.sleep(200); // and posts its refresh, which runs here, before the map is laid out
		shadowOf(Looper.getMainLooper()).idle();
		// The map is made visible only after that early refresh has run.
		opening.visible();
		// Waits for the first members to appear on the overlay before the map is moved.
		AppHarness.await(() -> map.getLocationOverlay().size() > 0);

		// GeoPoint takes microdegrees, so this centres the map on latitude 51.5237, longitude
		// -0.1517.
		map.getMapView().getController().animateTo(new GeoPoint(51523700, -151700));
		map.getMapView().getController().setZoom(14);
		// anna's arrival shows that the load for the new centre and zoom is in, so the other names
		// are checked only after it.
		AppHarness.await(() -> titles(map).contains("anna"));
		assertTrue(titles(map).containsAll(List.of("ben", "host_eva")));
		assertFalse(titles(map).contains("chloe"));

		// Tapping anna's marker asks for her profile screen for a result.
		tap(map.getMapView(), map.getLocationOverlay().createItem(titles(map).indexOf("anna")));
		assertEquals(MemberProfileView.class.getName(), shadowOf(map).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}
}
