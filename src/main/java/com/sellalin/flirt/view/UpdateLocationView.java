/*
 * Shows one location on a map. If the launching intent carries a serialized user or venue,
 * onCreate pins that record's coordinates and centres the map on it. Otherwise it starts device
 * location tracking, and each fix that reaches onLocation is pinned and centred. The first fix
 * also starts a background thread running a LocationUpdateTask for that fix. The geocodeThread
 * field is shared between the UI and that thread: geocodeLocation does its lookup and posts the
 * address dialog only while the field is set, and onDestroy clears it so late results are dropped.
 */
package com.sellalin.flirt.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sellalin.common.tree.TreeNode;
import com.sellalin.flirt.model.LocationModel;
import com.sellalin.flirt.model.UserModel;
import com.sellalin.flirt.model.VenueModel;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.google.android.maps.OverlayItem;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UpdateLocationView extends BaseMapView 
{
	UserModel userProfile = null;
	VenueModel venueProfile =null;
	LocationModel currentLocation = null;
	
	/**
	 * Set by onLocation when the first fix starts the lookup thread, and cleared in onDestroy. It
	 * is volatile so the worker thread sees the clear. geocodeLocation reads it both before and
	 * after the blocking geocoder call.
	 */
	volatile Thread geocodeThread = null;
	
	@Override
	protected final boolean requestLocation() 
	{
		// Always reports false to the base map view; locating is started explicitly in onCreate,
		// and only when no user or venue was passed.
		return false;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// When this reports true, none of the buttons, overlays or tracking below are set up.
		if(redirectToFlirt())
    	{
    		return;
    	}
		BaseView.hideSubnav(this);
		LinearLayout locateButton = (LinearLayout)findViewById(R.id.locateme_button);
		locateButton.setVisibility(View.GONE);
		
		LinearLayout searchButton = (LinearLayout)findViewById(R.id.search_button);
		searchButton.setVisibility(View.GONE);
		
		this.updateLocation(false);
		
		//show the passed user's or venue's location, otherwise locate the device
		userProfile = (UserModel)loadSerialized("USER");
		// loadSerialized returns null for a missing or unreadable extra, so at most one branch
		// below runs. A user extra wins over a venue extra.
		venueProfile = (VenueModel)loadSerialized("VENUE");
		if(userProfile  != null)
		{
			showDoneButton(R.string.back);
			this.getLocationOverlay().clearItems();
			try
			{
				// Coordinates arrive as decimal-degree strings, but GeoPoint takes integer
				// microdegrees, so each value is scaled by 1e6 and truncated: 51.5 becomes
				// 51500000. A null latitude or longitude makes parseFloat throw
				// NullPointerException. That skips only the marker, and the null check below then
				// also skips centring.
				Float lat = (Float.parseFloat(userProfile.getLatitude()))*1e6f;
				Float lng =( Float.parseFloat(userProfile.getLongitude()))*1e6f;
				GeoPoint point = new GeoPoint(lat.intValue(), lng.intValue());
				OverlayItem item =   new OverlayItem(point, userProfile.getProfileName() , null);
				Drawable icon = getResources().getDrawable(R.drawable.user_map_icon);
				item.setMarker(icon);
				this.getLocationOverlay().addItem(item);
			}
			catch(NullPointerException e)
			{
				
			}
			if(userProfile.getLatitude() != null && userProfile.getLongitude() != null)
			{
				centerMap(userProfile.getLatitude(), userProfile.getLongitude());
			}
		}
		else if(venueProfile  != null)
		{
			showDoneButton(R.string.back);
			this.getLocationOverlay().clearItems();
			try
			{
				Float lat = (Float.parseFloat(venueProfile.getLatitude()))*1e6f;
				Float lng =( Float.parseFloat(venueProfile.getLongitude()))*1e6f;
				GeoPoint point = new GeoPoint(lat.intValue(), lng.intValue());			
				OverlayItem item =   new OverlayItem(point, venueProfile.getVenueName() , null);
				Bitmap venueItem = null;
				// The marker stacks the venue's category icon on top of the map button background.
				// Array index 0 is drawn first, so it is the bottom layer.
				venueItem = loadScaledResource(venueProfile.getCategoryIconResource());

				Drawable layer1 = this.getResources().getDrawable(R.drawable.map_button);
				Drawable layer2 = new BitmapDrawable(venueItem);
				Drawable[] layers = new Drawable[2];
				layers[0] = layer1;
				layers[1] = layer2;
				LayerDrawable layerList = new LayerDrawable(layers);
				item.setMarker(layerList);
				this.getLocationOverlay().addItem(item);
			}
			catch(NullPointerException e)
			{
				
			}
			if(venueProfile.getLatitude() != null && venueProfile.getLongitude() != null)
			{
				centerMap(venueProfile.getLatitude(), venueProfile.getLongitude());
			}
		}
		else
		{
			// With nothing passed, the button reads done and the map waits at a default position
			// until the first fix arrives through onLocation.
			showDoneButton(R.string.done);
			moveToDefaultLocation();
			startLocating();
		}				
	}
	
	@Override
	public final void onOverlayTapped(OverlayItem item)
	{
		//NO DETAIL ACTIVITY TO LAUNCH
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		geocodeThread = null;
	}
	
	private void showDoneButton(int text)
	{
		Button doneButton = (Button)findViewById(R.id.done_button);
		doneButton.setText(text);
		doneButton.setOnClickListener(new LocationSaveClickListener(this));		
		doneButton.setVisibility(View.VISIBLE);		
	}
	
	/**
	 * Rebuilds an object from the byte array stored under key in the intent extras, using
	 * TreeNode.readFrom. Any exception yields null, which onCreate treats as "not passed". This
	 * includes a missing extra, where the ByteArrayInputStream constructor gets null, and a
	 * missing extras bundle.
	 */
	private Object loadSerialized(String key)
	{
		Bundle extras = getIntent().getExtras();
		ByteArrayInputStream is = null;
		Object object = null;
		try 
		{
			is = new ByteArrayInputStream(extras.getByteArray(key));
			object =  TreeNode.readFrom(is);
			is.close();
		} 
		catch (Exception e) 
		{			
			object = null;
		}
		return object;		
	}
	
	void geocodeLocation(Location location)
	{
		// Does nothing unless a lookup thread was started and the activity has not been destroyed.
		// Geocoder.getFromLocation blocks and asks for up to five addresses. The list is handed to
		// the UI thread inside a LocationChoiceDialogRunnable, and an IOException is reported
		// through onLocationFailed instead.
		if (geocodeThread != null)
		{
			Geocoder geocoder = new Geocoder(this);
			try
			{
				List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 5);
				//the activity may have been destroyed while geocoding
				if (geocodeThread != null)
				{
					runOnUiThread(new LocationChoiceDialogRunnable(this, addresses));
				}
			}
			catch (IOException e)
			{
				onLocationFailed();
			}
		}
	}
	
	private void centerMap(String lat, String lng)
	{
		MapController mapControl = getMapView().getController();						
		// Uses the same microdegree conversion as the markers, done in double precision. It then
		// animates to the point, sets zoom level 17 and redraws the map.
		GeoPoint center = new GeoPoint(((Double)(Double.valueOf(lat)*1e6)).intValue(), ((Double)(Double.valueOf(lng)*1e6)).intValue());
		mapControl.animateTo(center);
	    mapControl.setZoom(17);
	    getMapView().invalidate();
	}
	
	/**
	 * Joins address lines with ", ", starting at index 0, and stops at the first null line. A line
	 * equal to the postal code also ends the loop, so the postal code and everything after it are
	 * dropped. Example: lines "1 Main St", "Springfield", "12345" with postal code "12345" give "1
	 * Main St, Springfield". An address with no lines gives an empty string.
	 */
	static String formatAddress(Address address) 
	{
		String addressStr = "";
		int i=0;
		while (true) 
		{
			String addressLine = address.getAddressLine(i);
			
			if (addressLine != null && address.getPostalCode() != null && addressLine.equals(address.getPostalCode())) 
			{
				addressLine = null;
			}
			
			if (addressLine == null) 
			{
				break;
			}
			
			if (i != 0) 
			{
				addressStr += ", ";
			}
			
			addressStr += addressLine;
			i++;
		}
		
		return addressStr;
	}
	
	Dialog createAddressDialog(List<Address> addresses)
	{
		// Items keep the order of addresses, so the index picked in the dialog points to the same
		// Address in the list given to LocationChoiceClickListener.
		ArrayList<CharSequence> items = new ArrayList<CharSequence>();
		for (Address address : addresses)
		{
			items.add(formatAddress(address));
		}
		CharSequence[] itemArray = items.toArray(new CharSequence[items.size()]);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(itemArray, new LocationChoiceClickListener(this, addresses));
		return builder.create();
	}
	
	@Override
	protected final void onLocationFailed()
	{
		//DISPLAY MESSAGE THAT WE COULD NOT DETERMINE CURRENT LOCATION
		runOnUiThread( new Runnable()
		{
			@Override
			public void run() 
			{
				Toast.makeText(getApplicationContext(), getResources().getText (R.string.location_search_failed), Toast.LENGTH_SHORT).show();	
			}	
		});
	}
	
	@Override
	public final void onLocation(final Location location, boolean isAutoDetected)
	{
		// Only an automatically detected fix stops tracking, so the first detected fix ends the
		// search; other fixes leave the provider running.
		if(isAutoDetected)
		{
			locationProvider.stopTracking();
		}
		this.dismissProgress();
		currentLocation = new LocationModel();
		currentLocation.setLatitude(Double.toString(location.getLatitude()));
		currentLocation.setLongitude(Double.toString(location.getLongitude()));
		
		this.getLocationOverlay().clearItems();
		
		try
		{
			// Same string-to-microdegree conversion as in onCreate; the fix is first stored as
			// decimal strings in currentLocation.
			Float lat = Float.parseFloat(currentLocation.getLatitude())*1e6f;
			Float lng =Float.parseFloat(currentLocation.getLongitude())*1e6f;
			GeoPoint point = new GeoPoint(((Float)lat).intValue(),(Float.valueOf(lng)).intValue() );
			OverlayItem item =   new OverlayItem(point, "CurrentLocation" , null);
			Drawable icon = getResources().getDrawable(R.drawable.blue_bubble);
			item.setMarker(icon);
			this.getLocationOverlay().addItem(item);	
		}
		catch(NullPointerException e)
		{
			
		}
		this.centerMap(currentLocation.getLatitude(), currentLocation.getLongitude());
		
		// While the field is set, later fixes move the pin and the map without starting another
		// lookup.
		if (geocodeThread == null)
		{
			geocodeThread = new Thread(new LocationUpdateTask(this, location));
			geocodeThread.start();
			
		}
	}
}
