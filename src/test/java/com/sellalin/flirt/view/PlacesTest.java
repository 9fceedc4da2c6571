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
import com.sellalin.flirt.utils.IntentFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Places (issue 11) without a login: the venue map, the hotspots, adding a place, the members map. */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest {
	/** Starts the app, then opens the screen of a section id as the app's router (BaseView.openSection) does. */
	static <T extends Activity> T open(Class<T> screen, int section, String lat, String lon) {
		return open(AppHarness.launch(), screen, section, lat, lon);
	}

	static <T extends Activity> T open(Activity from, Class<T> screen, int section, String lat, String lon) {
		Intent intent = IntentFactory.createIntent(from, section);
		if (lat != null) {
			intent.putExtra("LATITUDE", lat);
			intent.putExtra("LONGITUDE", lon);
		}
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static List<String> titles(BaseMapView map) {
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < map.getLocationOverlay().size(); i++)
			titles.add(map.getLocationOverlay().createItem(i).getTitle());
		return titles;
	}

	/** Taps the map just above an item's point, where its marker is drawn. */
	static void tap(MapView view, OverlayItem item) {
		Point p = view.getProjection().toPixels(item.getPoint(), null);
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y - 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, p.x, p.y - 2, 0));
	}

	static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void venueMapShowsTheVenuesAroundItsCentreAndFollowsAnAddressSearch() {
		PlacesMapView map = open(PlacesMapView.class, 6, "51.52", "-0.13");
		AppHarness.await(() -> titles(map).contains("The Red Lion"));
		assertTrue(titles(map).contains("Angel Club"));
		assertFalse(titles(map).contains("Pier Bar"));

		map.findViewById(R.id.search_button).performClick();
		AlertDialog search = dialog();
		((EditText) search.findViewById(R.id.search_location)).setText("Brighton");
		search.findViewById(R.id.search_button).performClick();
		ListView found = search.findViewById(R.id.location_list);
		AppHarness.await(() -> found.getCount() > 0);
		found.performItemClick(null, 0, 0);
		AppHarness.await(() -> titles(map).contains("Pier Bar"));
		assertFalse(titles(map).contains("The Red Lion"));

		tap(map.getMapView(), map.getLocationOverlay().createItem(titles(map).indexOf("Pier Bar")));
		Intent details = shadowOf(map).getNextStartedActivity();
		assertEquals(PlaceDetailsView.class.getName(), details.getComponent().getClassName());
	}

	@Test
	public void hotspotListOpensAVenuesDetailsAndCheckingInNeedsALogin() {
		PlacesHotspotView hotspots = open(PlacesHotspotView.class, 7, null, null);
		AppHarness.await(() -> hotspots.getListView().getCount() >= 4);
		View row = hotspots.getListView().getAdapter().getView(1, null, hotspots.getListView());
		String name = ((TextView) row.findViewById(R.id.venue_name)).getText().toString();
		hotspots.getListView().performItemClick(row, 1, 1);
		Intent intent = shadowOf(hotspots).getNextStartedActivityForResult().intent;
		PlaceDetailsView details = Robolectric.buildActivity(PlaceDetailsView.class, intent).setup().get();
		assertEquals(name, ((TextView) details.findViewById(R.id.venue_name)).getText().toString());
		assertTrue(((TextView) details.findViewById(R.id.venue_address)).getText().toString().startsWith("Address: "));

		details.findViewById(R.id.venue_details_layout).performClick();
		UpdateLocationView onMap = Robolectric.buildActivity(UpdateLocationView.class, shadowOf(details).getNextStartedActivity()).setup().get();
		assertEquals(List.of(name), titles(onMap));
		assertEquals("Back", ((Button) onMap.findViewById(R.id.done_button)).getText().toString());

		details.findViewById(R.id.check_in_button).performClick();
		assertEquals(LoginView.class.getName(), shadowOf(details).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void addingAPlaceWithoutANameIsRefusedAndANamedOneIsListed() {
		PlacesAddPlaceView add = open(PlacesAddPlaceView.class, 8, null, null);
		((EditText) add.findViewById(R.id.address)).setText("Camden");
		submitAtFirstAddressFound(add);
		assertEquals("Please give the place a name", shadowOf(dialog()).getMessage().toString());
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(add.isFinishing());

		((EditText) add.findViewById(R.id.venue_name)).setText("Lock Tea Rooms");
		((EditText) add.findViewById(R.id.postcode)).setText("");
		submitAtFirstAddressFound(add);
		assertEquals("Lock Tea Rooms has been added", shadowOf(dialog()).getMessage().toString());
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent next = shadowOf(add).getNextStartedActivityForResult().intent;
		PlacesHotspotView hotspots = Robolectric.buildActivity(PlacesHotspotView.class, next).setup().get();
		AppHarness.await(() -> hotspots.venues != null && hotspots.venues.size() == 5);
		int added = 0;
		while (!"Lock Tea Rooms".equals(((com.sellalin.flirt.model.VenueModel) hotspots.venues.get(added)).getName3()))
			added++;

		// its details name the town of the address found
		hotspots.getListView().performItemClick(null, added, added);
		PlaceDetailsView details = Robolectric.buildActivity(PlaceDetailsView.class,
				shadowOf(hotspots).getNextStartedActivityForResult().intent).setup().get();
		assertEquals("Pub, Camden", ((TextView) details.findViewById(R.id.venue_location)).getText().toString());
	}

	/** Submits the form, searches the address it holds and picks the first address found. */
	private static void submitAtFirstAddressFound(PlacesAddPlaceView add) {
		add.findViewById(R.id.submit_button).performClick();
		AlertDialog search = dialog();
		search.findViewById(R.id.search_button).performClick();
		ListView found = search.findViewById(R.id.location_list);
		AppHarness.await(() -> found.getCount() > 0);
		found.performItemClick(null, 0, 0);
		AppHarness.await(() -> dialog() != search && !(dialog() instanceof ProgressDialog));
	}

	@Test
	public void membersMapShowsTheMembersAroundItsCentre() {
		UserMapView map = open(UserMapView.class, 1, null, null);
		if (dialog() != null) // asks to locate me while no position is known
			dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		map.getMapView().getController().animateTo(new GeoPoint(51523700, -151700));
		map.getMapView().getController().setZoom(14);
		AppHarness.await(() -> titles(map).contains("anna"));
		assertTrue(titles(map).containsAll(List.of("ben", "host_eva")));
		assertFalse(titles(map).contains("chloe"));

		tap(map.getMapView(), map.getLocationOverlay().createItem(titles(map).indexOf("anna")));
		assertEquals(MemberProfileView.class.getName(), shadowOf(map).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}
}
