/*
 * Map screen that asks the bubbles service for members around the visible map centre and draws
 * them as overlays. requestLocation builds the request from centre, zoom level and visible height
 * when the longitude span is neither 0 nor 360 degrees. BubblesParser fills the shared
 * MemberModel, and onText copies its users and bubble_list children into lists that
 * BubbleOverlayRefresher reads on the UI thread. Tapping an overlay serializes the chosen user and
 * the member model into an intent for the profile screen. The current request is kept so onDestroy
 * can stop it.
 */
package com.sellalin.flirt.view;

import android.content.Intent;
import android.os.Bundle;

import com.sellalin.common.cache.ImageCallback;
import com.sellalin.common.tree.TreeNode;
import com.sellalin.flirt.model.BaseModel;
import com.sellalin.flirt.model.BubbleModel;
import com.sellalin.flirt.model.MemberModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.UserModel;
import com.sellalin.flirt.parser.BubblesParser;
import com.sellalin.flirt.parser.FlirtRequest;
import com.sellalin.flirt.parser.ServiceController;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.OverlayItem;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class UserMapView extends BaseMapView implements ImageCallback {
	private MemberModel dataSource = null;
	/**
	 * Users from the last response; overlay snippets hold indexes into this list.
	 */
	List users = null;
	/**
	 * BubbleModel children of the bubble_list node from the last response.
	 */
	List bubbles = null;
	/**
	 * Last request started; onText clears it and onDestroy stops it if still set.
	 */
	private FlirtRequest pendingRequest = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (!redirectToFlirt()) {
			this.dataSource = new MemberModel();
			dataSource.clearChildren();
			
			setupButtons();
			enableKeyHandling();
			BaseView.populateSubnav(this, BaseView.MEMBERS_TABS, 1);
	
			// With no stored location, locating starts at once if the setting allows it; otherwise
			// the user is asked.
			if (!ModelRegistry.getInstance().hasLocation()) {
				if (ModelRegistry.getInstance().getSettingsModel().getLocationEnabled()) {
					startLocating();
				} else {
					promptUseCurrentLocation();
				}
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 28:
			// On RESULT_OK the child returns a DESIRED_VIEW id, which openSectionById opens.
			if (resultCode == RESULT_OK) {
				final Bundle bundle = data.getExtras();
				BaseView.openSectionById(this, bundle.getInt("DESIRED_VIEW"));
			}
			break;
		}
	}

	@Override
	protected final boolean requestLocation() {
		final GeoPoint mapCenter = getMapView().getMapCenter();
		// E6 values divided by one million give degrees, e.g. 48137154 becomes 48.137154.
		float latitude = mapCenter.getLatitudeE6() / 1000000f,
			longitude = mapCenter.getLongitudeE6() / 1000000f;
		boolean loading = false;
 		// A span of 0 or 360000000 (360 degrees in E6 units) skips the request and returns false.
 		if (getMapView().getLongitudeSpan() != 0 &&
				getMapView().getLongitudeSpan() != 360000000) {
 			super.requestLocation();
			
			// Visible height in kilometres, at least one.
			float radius = getMapView().getLatitudeSpan() * 111f / 1000000f;
			// Example: a latitude span of 45000 gives 45000 * 111 / 1000000 = 4.995 km; a span of
			// 5000 gives 0.555, raised to 1.
			if (radius < 1f) {
				radius = 1f;
			}
 			
			// Example: centre 48.13, 11.57 at zoom 12 with radius 4.995 gives
			// bubbles/48.13/11.57/11/4.995; the zoom is sent one lower.
			String requestUri = "bubbles/" + Float.toString(latitude) + "/";
			requestUri += Float.toString(longitude) + "/";
			requestUri += (getMapView().getZoomLevel() - 1) + "/";
			requestUri += radius;
			
			pendingRequest = ServiceController.getInstance().requestStatus(this, this, requestUri,
					new BubblesParser(this.dataSource));
			
 			loading = true;
		}
		
		return loading;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Cancel any pending requests.
		if (pendingRequest != null) {
			pendingRequest.stop();
		}
	}

	@Override
	public final void onText(String text) {
		pendingRequest = null;
		dataSource.setActive(false);
		users = dataSource.getUsers();
		final MemberModel memberModel = dataSource;
		final ArrayList bubbleList = new ArrayList();
		// Each child of the bubble_list node is cast to BubbleModel.
		for (TreeNode node : (List<TreeNode>) memberModel.findByName("bubble_list").getChildren()) {
			bubbleList.add((BubbleModel) node);
		}
		bubbles = bubbleList;
		runOnUiThread(new BubbleOverlayRefresher(this));
		super.onText(text);
	}

	@Override
	public final void onOverlayTapped(OverlayItem item) {
		// The snippet is an index into users; an index at or past its size is ignored.
		final Integer userIndex = Integer.parseInt(item.getSnippet());
		if (userIndex.intValue() < users.size()) {
			final UserModel userModel = (UserModel) users.get(userIndex);
			final MemberModel memberModel = dataSource;
			final Bundle bundle = new Bundle();
			final Intent intent = new Intent();
			
			final ByteArrayOutputStream userStream = new ByteArrayOutputStream();
			try {
				userModel.writeTo(userStream);
			} catch (Exception e) {
				// If either model cannot be written, the profile screen is not opened.
				return;
			}
			bundle.putByteArray("USER", userStream.toByteArray());
			
			// The member model is wrapped in a BaseModel and sent as DATA next to the chosen USER.
			final BaseModel data = new BaseModel(memberModel);
			final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
			try {
				data.writeTo(dataStream);
			} catch (Exception e) {
				return;
			}
			bundle.putByteArray("DATA", dataStream.toByteArray());
			
			intent.putExtras(bundle);
			intent.setClassName("com.sellalin.flirt.view", "com.sellalin.flirt.view.MemberProfileView");
			// Starts the profile screen by explicit class name with request code 20.
			startActivityForResult(intent, 20);
		}
	}
	
	@Override
	public final void onLoaded(String url) {
		// Not used.
	}
	
	@Override
	public final void onError(String url, Exception error) {
		// Not used.
	}
	
	@Override
	public final void onProgress(String url, int totalRead) {
		// Not used.
	}
}
