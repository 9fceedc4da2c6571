/*
 * Shows the dashboard's navigation buttons and greys out the messages, me and points icons while
 * the user is logged out. Every button and logo tap goes to shared listener objects that call back
 * into launchScreen. Screens open through startActivityForResult with the screen number as request
 * code. A return from the login screen (28) therefore refreshes login state, then either opens the
 * screen stored in pendingRequest or animates the unlocked icons. The shake detector is created
 * once in onCreate, registered with the accelerometer in onResume and unregistered in onPause, and
 * a what's-new dialog appears on first launch.
 */
package com.sellalin.flirt.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sellalin.flirt.utils.IntentFactory;
import com.sellalin.flirt.utils.PreferenceStore;
import com.sellalin.flirt.utils.ShakeDetector;

/**
 * Displays the primary navigation options
 */
public class DashboardView extends BaseView
{
	/**
	 * These icon views are kept as fields so that updateIcons, the post-login fade and resetIcons
	 * can change them after onCreate.
	 */
	ImageView messagesIcon;
	ImageView meIcon; 
	ImageView pointsIcon;
	ImageView browseIcon;
	ImageView buzzIcon; 
	ImageView liveChatIcon;
	
	/**
	 * Cached login state that onPrepareOptionsMenu reads to choose between the login and logout
	 * items; it is refreshed in onCreate, in updateIcons and after a successful login.
	 */
	boolean loggedIn;
	
	/**
	 * For shake gesture detection
	 */
	private SensorManager sensorManager;  

	/**
	 * Used to manage shake gesture  
	 */
	private ShakeDetector sensorListener;

	/**
	 * Screen number to open once login succeeds, where -1 means none. launchScreen keeps it while
	 * screen 28 is launched and clears it for any other screen.
	 */
	int pendingRequest = -1;
		
	/**
	 * Set on first create and listens for user dashboard button pushes
	 */
	private View.OnClickListener clickListener = new DashboardButtonClickListener(this);
	

	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        requestNoTitle();
        							        	
        setContentView(R.layout.dashboard);
        	                	
        FlirtView.setContext(this);
        	
        loggedIn = isLoggedIn();
        	
        // retrieve the icons
        messagesIcon = (ImageView)findViewById(R.id.icon_messages);
        	
        meIcon = (ImageView)findViewById(R.id.icon_me);
        pointsIcon = (ImageView)findViewById(R.id.icon_point);        	

        browseIcon = (ImageView)findViewById(R.id.icon_browse);
        buzzIcon = (ImageView)findViewById(R.id.icon_buzz);
        liveChatIcon = (ImageView)findViewById(R.id.icon_livechat);
        	
        // get the primary nav buttons
        LinearLayout browseBtn = (LinearLayout)this.findViewById(R.id.browse_btn);
        LinearLayout messagesBtn = (LinearLayout)this.findViewById(R.id.messages_btn);
        LinearLayout buzzBtn = (LinearLayout)this.findViewById(R.id.buzz_btn);
        LinearLayout meBtn = (LinearLayout)this.findViewById(R.id.me_btn);
        LinearLayout liveChatBtn = (LinearLayout)this.findViewById(R.id.livechat_btn);
        LinearLayout pointsBtn = (LinearLayout)this.findViewById(R.id.points_btn);
        LinearLayout bannerBtn = (LinearLayout)this.findViewById(R.id.tv_banner_btn);          
            
        // Must run after the icon lookups above, because it sets images on those fields.
        updateIcons();
            
        // add the onClick listeners for each navigation button
        browseBtn.setOnClickListener(clickListener);
        messagesBtn.setOnClickListener(clickListener);
        buzzBtn.setOnClickListener(clickListener);
        meBtn.setOnClickListener(clickListener);
        liveChatBtn.setOnClickListener(clickListener);
        pointsBtn.setOnClickListener(clickListener);
        bannerBtn.setOnClickListener(clickListener);
              
        // listen to taps on the logo
        ImageView logoBtn = (ImageView)this.findViewById(R.id.logo);
        logoBtn.setOnClickListener(new DashboardClickListener(this));
            	
        // create a shake listener
        sensorListener = new ShakeDetector();
        // The detector is only connected to the sensor in onResume, so no shake events arrive
        // before the activity is visible.
        sensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
        sensorListener.setListener(new DashboardCallback(this));
        		        		
        // determine if this is the first launch, if so show a dialog describing what's new
        PreferenceStore.getInstance().setContext(this);
        boolean firstLaunch = PreferenceStore.getInstance().isFirstLaunch();
        	   
        if (firstLaunch)
        {
        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
        	builder.setTitle(getResources().getText(R.string.whats_new));
        	CharSequence msg = getResources().getText(R.string.whats_new_body) 
        			+ "\n\n" + getResources().getText(R.string.whats_new_feedback);
           		
        	builder.setMessage(msg);
        	builder.setPositiveButton(getResources().getText(R.string.ok), new WhatsNewDismissListener(this));
        	builder.show();
        }
        
        trackPage("/DashboardView");

    }
	
    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
    	   // Returning true lets the menu show; its items are built fresh each time in
    	   // onPrepareOptionsMenu.
    	   return true;
    }
    
    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
      // The menu is cleared and rebuilt on every open so the login/logout entry follows the
      // current loggedIn value; ids 10 and 11 mark login and logout, and 1 to 3 mark settings,
      // info and share.
      menu.clear();
      if (loggedIn) {
    	  menu.add(0, 11, 0, getString(R.string.logout)).setIcon(R.drawable.icon_menu_logout);
      } else {
    	  menu.add(0, 10, 0, getString(R.string.login_lc)).setIcon(R.drawable.icon_menu_login);
      }
      menu.add(0, 1, 0, getString(R.string.settings)).setIcon(android.R.drawable.ic_menu_preferences);
      menu.add(0, 2, 0, getString(R.string.info)).setIcon(android.R.drawable.ic_menu_info_details);
      menu.add(0, 3, 0, getString(R.string.share_lw)).setIcon(R.drawable.icon_menu_share);
        
      return true;
    }

    @Override
    protected final void onMenuExtraOne()
	{
    	// start the login view
    	launchScreen(28);
	}
	
	@Override
	protected final void onHookBi(int action)
	{
		// Only action 1 signs out; any other action is ignored.
		if (action == 1)
		{
			signOut();
		}
	}	

    /**
     * The icons are refreshed on every resume, so a login or logout made on another screen shows
     * here.
     */
    @Override
    protected void onResume()
    {
    	super.onResume();

    	findViewById(R.id.messages_badge);
    	
  		// update icons
  		updateIcons();    
  		
  		// listen for shake gesture events
  		if (sensorManager != null)
  			this.sensorManager.registerListener(this.sensorListener,
                  sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                  SensorManager.SENSOR_DELAY_UI);
  	}
  		  
	@Override
	protected void onPause()
	{
		// Unregistering here pairs with the registration in onResume, so the accelerometer is not
		// read while the dashboard is hidden.
		super.onPause();
		
		// stop listening to the shake sensor
		if (sensorManager != null)
			sensorManager.unregisterListener(sensorListener);
	}

 	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
    	// Only a successful return from the login screen is handled; cancels and other request
    	// codes leave the dashboard unchanged.
    	if (requestCode == 28)
    	{
    		if (resultCode == RESULT_OK)
    		{
    			loggedIn = isLoggedIn();

    			// A screen the user tapped before logging in is opened now, and launchScreen then
    			// clears pendingRequest.
    			if (pendingRequest != -1)
    				launchScreen(pendingRequest);
    			else
    			{
    				// highlight the icons unlocked by login
    				fadeOutView(messagesIcon);
    				fadeOutView(meIcon);
    				fadeOutView(pointsIcon);
    				
    				// run the follow-up after a short delay
    				int refreshDelay = 500;
    				// The Handler is created on the UI thread here, so DashboardRefreshTask runs
    				// there 500 ms after the fades start.
    				Handler myHandler = new Handler();
    				myHandler.postDelayed(new DashboardRefreshTask(this), refreshDelay);
    			}
    		}
    	}
	}  

    /**
     * Re-reads login state and swaps the three login-gated icons between full and grey images; the
     * browse, buzz and live chat icons are never changed here.
     */
    final void updateIcons()
   	{
   		loggedIn = isLoggedIn();

      	// display full icons if logged in, dull out otherwise
      	if (loggedIn)
      	{
   			messagesIcon.setImageResource(R.drawable.icon_messages);
   			meIcon.setImageResource(R.drawable.icon_me);
       		pointsIcon.setImageResource(R.drawable.icon_points);  			
    	}
   		else
   		{
   			messagesIcon.setImageResource(R.drawable.icon_messages_grey);
   			meIcon.setImageResource(R.drawable.icon_me_grey);
      		pointsIcon.setImageResource(R.drawable.icon_points_grey);  			
   		}
   	}
    
	
	final void launchScreen(int screen)
	{
		// Maps a screen number to an Intent and starts nothing when the factory returns null.
		// pendingRequest is still cleared for any screen other than 28. Example: with
		// pendingRequest 5, launchScreen(28) leaves it at 5 for the return from login, while
		// launchScreen(5) starts that screen and resets it to -1.
		Intent intent = IntentFactory.createIntent(this, screen);
        if (intent != null)
        	startActivityForResult(intent, screen);			
        
        // only keep the pending request while the login screen is shown
        if (screen != 28)
        	pendingRequest = -1;
	}

	/**
	 * Plays the shake animation on all six icons.
	 */
	final void resetIcons()
	{
		shakeView(browseIcon);
		shakeView(messagesIcon);
		shakeView(buzzIcon);
		shakeView(meIcon);
		shakeView(liveChatIcon);
		shakeView(pointsIcon);
	}
  
}
