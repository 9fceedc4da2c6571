package com.sellalin.flirt.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.parser.ErrorListener;
import com.sellalin.flirt.parser.FlirtRequest;
import com.sellalin.flirt.parser.LocationTracker;
import com.sellalin.flirt.parser.LocationUpdateListener;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

/**
 * Map activity base: keeps the map's last position and zoom, reports changes from a polling
 * thread, and drives location tracking behind a progress dialog.
 */
public class BaseMapView extends MapActivity implements LocationUpdateListener, ErrorListener 
{
	/***************************** INSTANCE MEMBERS *****************************/
	
	// member: locationProvider
	protected LocationTracker locationProvider = null;
	
	// member: mapView
	MapView mapView = null;
	
	// member: lastZoomLevel
	int lastZoomLevel = -1;
	
	// member: lastLatitudeE6
	int lastLatitudeE6 = -1;
	
	// member: lastLongitudeE6
	int lastLongitudeE6 = -1;
	
	// member: changeDetectorThread
	volatile Thread changeDetectorThread = null;
	
	// while set, the change detector does not report map moves
	boolean suppressMapUpdates = false;
	
	// member: placeholderDrawable
	private Drawable placeholderDrawable = null;
	
	// member: progressDialog
	private ProgressDialog progressDialog = null;
		
	// member: locationOverlay
	private BaseMapOverlay locationOverlay;
	
	// tempStorageBuffer is a 16k buffer for BitmapFactory decoding
	private byte[] tempStorageBuffer = null;
	
	// keyHandlingEnabled
	private boolean keyHandlingEnabled = false;

	/***************************** CALLBACKS *****************************/
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// hide the window title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// apply the layout
		setContentView(R.layout.map);
		// findViewById only sees the map after setContentView has applied the layout, so these
		// lines must stay in this order.
		mapView = (MapView)findViewById(R.id.map);
		mapView.setBuiltInZoomControls(true);
		
		// create the location provider
		locationProvider = new LocationTracker(this,this);
		
		// base drawable placeholder for pins
		placeholderDrawable = getResources().getDrawable(R.drawable.empty); 
		locationOverlay = new BaseMapOverlay(placeholderDrawable, this);
		locationOverlay.refreshItems();
		mapView.getOverlays().add(locationOverlay);
	}
	
	// stops the change detector from reporting map moves
	void suppressUpdates()
	{
		// Stays set until onText or onError clears it; while set, map moves are neither reported
		// nor recorded.
		suppressMapUpdates = true;
	}
	
	/**
	 * Clearing changeDetectorThread makes detectChanges leave its loop at its next check, up to 3
	 * seconds later.
	 */
	@Override
	public void onPause()
	{
		super.onPause();
		
		// Stop the ChangeDetection thread & location tracking
		changeDetectorThread = null;
		
		// The locate button goes back to grey only when tracking was running, so its look stays in
		// step with the tracker.
		if (locationProvider.isTracking())
		{
 			locationProvider.stopTracking();
 			LinearLayout lay = (LinearLayout) findViewById(R.id.locateme_button);
 			lay.setBackgroundResource(R.drawable.btn_grey_selector);
		}		
	}
	
	/**
	 * A thread released by onPause may still be sleeping, but it exits on its own because it no
	 * longer matches the field, so a new one can start at once.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		
		// start change detector thread
		if (changeDetectorThread == null)
		{
			changeDetectorThread = new Thread(new BaseMapRunnable(this));
			changeDetectorThread.setName("BaseMapView.ChangeLocationDetector");
			changeDetectorThread.start();
		}
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		
		// stop location tracking
		locationProvider.stopTracking();
		
		// end the changedetector thread
		changeDetectorThread = null;
	}
	
	/**
	 * Request 28 expects a DESIRED_VIEW int in the extras; Bundle.getInt yields 0 when the key is
	 * absent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
	  switch(requestCode) 
	  {
	    case 28:
	    {
	      if (resultCode == RESULT_OK)
	      {
	        Bundle extras = data.getExtras();
	        int desiredView = extras.getInt("DESIRED_VIEW");
	        BaseView.openSectionById(this, desiredView);
	      }
	    }
	    break;
	    
	    case 0:
	    {
	        if (resultCode == RESULT_CANCELED) 
	        {
	            // Only null counts as failure here; an empty provider list still goes to
	            // startLocating, which then shows the settings dialog.
	            String allowedLocationProviders = 
	                Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
	            
	            // locate if any provider is allowed, otherwise report the failure
	            if(allowedLocationProviders != null) 
	            {
	            	startLocating();
	            } 
	            else 
	            {
	            	onLocationFailed();
	            }
	        }
	      }
	    break;
	    
	    default:
	      // unrecognized activity result code, ignore
	  }
	}

	
	/**
	 * Hook for subclasses, called when locating cannot start; does nothing by default.
	 */
	protected void onLocationFailed()
	{
	  
	}
	
	/**
	 * Must run after a layout holding locateme_button and search_button has been set.
	 */
	protected final void setupButtons()
	{
		// add locate button click handler
		LinearLayout loc_button = (LinearLayout) findViewById(R.id.locateme_button);
		loc_button.setOnClickListener(new BaseMapClickListener(this));	
		LinearLayout search_button = (LinearLayout) findViewById(R.id.search_button);
		search_button.setOnClickListener(new MapActionListener(this)); 		
	}

	// polls the map every 3 seconds and reports position or zoom changes on the UI thread
	void detectChanges()
	{
		// The loop runs while the field still holds this thread; nulling or replacing the field
		// ends it.
		Thread thread = changeDetectorThread;
		while (thread == changeDetectorThread)
		{
			GeoPoint center = mapView.getMapCenter();
			// lastZoomLevel starts at -1, which no zoom level equals, so the first pass reports
			// unless updates are suppressed; a refresh that requests nothing (the map has no size
			// yet) sets it back to -1. Suppressed moves are not recorded, so they are reported on
			// the first pass after suppression clears.
			if ((lastLongitudeE6 != center.getLongitudeE6() || lastLatitudeE6 != center.getLatitudeE6()
					|| lastZoomLevel != mapView.getZoomLevel()) && !suppressMapUpdates)
			{
				lastLongitudeE6 = center.getLongitudeE6();
				lastLatitudeE6 = center.getLatitudeE6();
				lastZoomLevel = mapView.getZoomLevel();
				// This loop runs off the UI thread, so the map-moved work is posted to it.
				runOnUiThread(new BaseMapRefreshTask(this));
			}
			try
			{
				// Interrupts are ignored; only the field change ends the loop.
				Thread.sleep(3000L);
			}
			catch (InterruptedException ex)
			{
			}
		}
	}

	/***************************** LocationUpdateListener IMPLEMENTATION *****************************/

	@Override
	public void onText(String text)
	{
		// Tracker callbacks end suppression and refresh progress without moving the map.
		suppressMapUpdates = false;
		updateLocation(false);
	}
	
	@Override
	public final void onError(Exception ex)
	{
		suppressMapUpdates = false;
		updateLocation(false); 
	}
	
	/***************************** INSTANCE METHODS *****************************/
	
	protected final void updateLocation(boolean updateMap)
	{
		// this will update the spinners from the refreshed entries
		runOnUiThread(new ProgressVisibilityRunnable(this,updateMap));
	}
	
	protected boolean requestLocation()
	{
		updateLocation(true);
		return true;
	}
	
	/**
	 * Required by MapActivity; no route is drawn here.
	 */
	protected boolean isRouteDisplayed()
	{
	  return false;
	}
	
	protected final void promptUseCurrentLocation()
	{
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();  
		alertDialog.setMessage(getResources().getText(R.string.use_current_location));	
		// The legacy setButton fills the positive slot and setButton2 the negative one, so
		// dont_allow sits in the positive slot and allow in the negative.
		alertDialog.setButton(getResources().getText(R.string.dont_allow), new LocationDisableClickListener(this));  
		alertDialog.setButton2(getResources().getText(R.string.allow), new LocationEnableClickListener(this));  
		alertDialog.show();
	}
	
	protected final void startLocating()
	{
	  String provider = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
	  // A null or empty provider list means no location source is enabled; the settings dialog is
	  // shown and no tracking starts.
	  if ((provider == null) || (provider.length() <= 0)) 
	  {
	    AlertDialog alertDialog = new AlertDialog.Builder(this).create();  
	    alertDialog.setMessage(getResources().getText(R.string.location_services_disabled));  
	    alertDialog.setButton(getResources().getText(R.string.location_settings), new LocationSettingsClickListener(this));  
	    alertDialog.show();
	    return;
	  }

		  // start requesting the location
		  progressDialog = ProgressDialog.show(this,null,getResources().getText(R.string.getting_location),true, true, new BaseMapCancelListener(this));  
		  // The cancelable progress dialog is already up, so a rejected start must dismiss it
		  // before the failure hook runs.
		  try 
		  {
		    locationProvider.startTracking();
		  }
		  catch (IllegalArgumentException ex)
		  {
		    dismissProgress();
		    Toast.makeText(this, "Failed to query location!", Toast.LENGTH_LONG).show();
        onLocationFailed();
		  }
	}
	
	protected final void moveToDefaultLocation()
	{
		MapController mapControl = mapView.getController();
		
		// In microdegrees this is latitude 51.5237, longitude -0.1517; zoom 11 is wider than the
		// 17 used for a real fix.
		GeoPoint point = new GeoPoint(51523700, -151700);		
		mapControl.animateTo(point);
		mapControl.setZoom(11);

		mapView.invalidate();	    
	}
	
	/**
	 * The fix is used even when error is true; that flag only adds stopping the tracker and allows
	 * the upload below.
	 */
	@Override
	public void onLocation(Location location, boolean error)
	{
		if (error)
		{
		  locationProvider.stopTracking();   
		}
		
		// clear the dialog
		dismissProgress();
				
		// remember the found coordinates
		ModelRegistry.getInstance().setLatitude(Double.toString(location.getLatitude()));
		// The upload below reads latitude and longitude back in that order.
		ModelRegistry.getInstance().setLongitude(Double.toString(location.getLongitude()));
		
		// GeoPoint takes microdegrees, e.g. 51.5237 becomes 51523700; the cast truncates toward
		// zero.
		GeoPoint point = new GeoPoint((int)(location.getLatitude() * 1e6),(int)(location.getLongitude() * 1e6));
		
		// center on the found resolution
		MapController mapControl = mapView.getController();
		mapControl.animateTo(point);		
		mapControl.setZoom(17);

		mapView.invalidate();
		
		// upload the location if the user is logged in
		if ((ModelRegistry.getInstance().getLoginModel().isLoggedIn()) && (error))
		{
	      // Runs only when logged in and error is true; the path becomes
	      // edit_profile/location/<lat>/<lon>, e.g. .../51.5237/-0.1517.
	      final ModelRegistry registry = ModelRegistry.getInstance();
	      
	      try
	      {
	        String footer = registry.getLatitude() + "/" + registry.getLongitude();     
	        FlirtRequest.create(this).withAltPrefix("edit_profile/location/"+footer).setProgressMessage(R.string.updating).
	          setErrorMessage(R.string.error_updating).setToastMessage(R.string.updated).start();	
	      }
	      catch (Exception ex)
	      {
	        // a failed location upload is ignored
	      }      
		}
	}

	/**
	 * Clearing the field makes repeated calls do nothing.
	 */
	public final void dismissProgress()
	{
		if (progressDialog != null)
		  progressDialog.dismiss();		
			
		progressDialog = null;
	}
	
	public void onOverlayTapped(OverlayItem item)
	{
	  // do nothing by default (can override)
	}
	
	public final BaseMapOverlay getLocationOverlay()
	{
		return locationOverlay;
	}
	
	public final MapView getMapView()
	{
		return mapView;
	}
	
	/**
	 * return Bitmap constructed from the resource id, cropped to a square and scaled to 25x25
	 */
	protected final Bitmap loadScaledResource(int id)
	{
		  final int targetDimension = 25;
		  
			// The buffer is shared by every call, so decodes through this method must not run on
			// two threads at once.
			if (tempStorageBuffer == null)
			  tempStorageBuffer = new byte[16 * 1024];
			
		  // query bitmap sizes
		  BitmapFactory.Options options = new BitmapFactory.Options();
		  options.inTempStorage = tempStorageBuffer;
		  // Bounds-only pass: no pixels are decoded; only outWidth and outHeight are filled.
		  options.inJustDecodeBounds = true;
		  BitmapFactory.decodeResource(getResources(), id, options);
		  
		  int inHeight = options.outHeight;
		  int inWidth = options.outWidth;
		   
		  // Halves while both sides exceed 25, e.g. 100x80 gives 50x40 then 25x20, so inSampleSize
		  // is 4.
		  int inSampleSize = 1;
		  // halve the size while both sides are above targetDimension
			while ((inHeight > targetDimension) && (inWidth > targetDimension))
			{
		    inHeight >>= 1;
		    inWidth >>= 1;
		    inSampleSize <<= 1;
	    }

		  // Decode bitmap with inSampleSize set
		  options.inJustDecodeBounds = false;
		  options.inSampleSize = inSampleSize;
		  // These are output fields; the decode below overwrites them.
		  options.outWidth = inWidth;
		  options.outHeight = inHeight;
		  
		  // load the bmp at the reduced size
		  Bitmap sampledBitmap = BitmapFactory.decodeResource(getResources(), id, options);
		  // Null when the resource cannot be decoded as a bitmap.
		  if (sampledBitmap == null)
		    return null;

		  int width = sampledBitmap.getWidth();
		  int height = sampledBitmap.getHeight();
		  int newWidth = targetDimension;
		  int newHeight = newWidth;
		  
		  // Afterwards height holds the shorter side and the crop is centred on the longer one,
		  // e.g. 40x30 crops 30x30 from x=5.
		  int startX = 0;
		  int startY = 0;
		  // first get the squaring crop logic
		  if (width > height)
		  {
		    int diff = (width - height) >> 1;
		    startX = diff;
		  }
		  else
		  {
		    int diff = (height - width) >> 1;
		    startY = diff;
		    height = width;
		  }
	    		
	    // calculate the scale
	    float scaleWidth = ((float) newWidth) / height;
	    // Both axes scale by 25 over the shorter side, e.g. 25/30, giving 25x25.
	    float scaleHeight = ((float) newHeight) / height;
	    // create a matrix for the manipulation
	    Matrix matrix = new Matrix();
	    // resize the bit map
	    matrix.postScale(scaleWidth, scaleHeight);
	 	 
	    // recreate the new Bitmap
	    Bitmap resizedBitmap = Bitmap.createBitmap(sampledBitmap, startX, startY, 
	    		height, height, matrix, true); 
	    
			return resizedBitmap;										
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{  
	  // BaseView sees keys only after enableKeyHandling; anything it declines gets the default
	  // handling.
	  if ((keyHandlingEnabled) && (BaseView.handleBackKey(this,keyCode,event)))
	    return true;
	  else
	    return super.onKeyDown(keyCode, event);
	}
	
	public final void enableKeyHandling()
	{
	  keyHandlingEnabled = true;
	}
	/**
	 * Returns true after starting FlirtView and finishing this activity, so callers should stop
	 * their own setup.
	 */
	protected final boolean redirectToFlirt()
	{
	  if (!FlirtView.active)
	  {
	    Intent flirtViewIntent = new Intent(this, FlirtView.class);
	    flirtViewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    flirtViewIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivity(flirtViewIntent);
	    this.finish();
	    return true;
    }
	  
	  return false;
	}
}
