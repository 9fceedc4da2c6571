/*
 * Polls the notifications feed in the background and posts status-bar notifications for new voice
 * messages. onCreate prepares the preference store and file cache and schedules AlarmReceiver
 * every two minutes. Each onStart checks for a stored session with notifications on, builds the
 * feed URL and starts a NotificationServiceCallback. That callback calls notifyNewMessages after
 * parsing or handleParseError on error, and both paths end in stopSelf. The last event time kept
 * in PreferenceStore stops an unchanged feed from notifying twice.
 */
package com.sellalin.flirt.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.sellalin.common.cache.FileCache;
import com.sellalin.common.tree.TreeNode;
import com.sellalin.flirt.broadcast_receiver.AlarmReceiver;
import com.sellalin.flirt.model.AppState;
import com.sellalin.flirt.model.LoginModel;
import com.sellalin.flirt.model.SettingsModel;
import com.sellalin.flirt.model.VoiceMessage;
import com.sellalin.flirt.parser.EventsParser;
import com.sellalin.flirt.parser.ModelUpToDateException;
import com.sellalin.flirt.utils.PreferenceStore;
import com.sellalin.flirt.view.FlirtView;
import com.sellalin.flirt.view.R;

import java.util.List;

import org.xml.sax.SAXException;

public class NotificationService extends WakeLockManagerService {
	private CharSequence notificationText = "";
	private CharSequence notificationTitle = "";
	private CharSequence notificationMessage = "";
	
	public static long notificationInterval = 60000L;
	public static int retryLimit = 4;
			    
    @Override
    public void onCreate() {
        super.onCreate();
        
        // The store gets this service as its context before any read or write below.
        PreferenceStore.getInstance().setContext(this);
        // The poll downloads through the file cache, which nothing else has started when the
        // alarm wakes the app.
        FileCache.getInstance().init(this);
        // The flag is set on each create; isLoggedInAndActive turns it off again when
        // notifications are disabled.
        PreferenceStore.getInstance().setAlarmEnabled(true);
        
        //launch alarm manager
        AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
        Intent alarmIntent = new Intent(this,AlarmReceiver.class);
        // Request code 0 and flags 0 match the PendingIntent built in isLoggedInAndActive, which
        // is what lets its cancel find this alarm.
        PendingIntent scheduledIntent = PendingIntent.getBroadcast(this, 0, alarmIntent,0);

		// The wakeup alarm fires 120000 ms after creation and every 120000 ms after that; an equal
		// PendingIntent replaces the earlier schedule, so a recreated service does not stack
		// alarms.
		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime()
		 + 120000L, 120000L, scheduledIntent);		

        
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    
    @Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		if (!isLoggedInAndActive()) {
			stopSelf();
			return;
		}
		
		EventsParser handler = new EventsParser();

		String platform = getString(R.string.notifications_platform);
		String language = getString(R.string.language);

		// For example, a template ".../--release--/events?lang=--language--" with platform "live"
		// and language "en" becomes ".../live/events?lang=en".
		String url = getString(R.string.notifications_url).replaceFirst("--release--", platform).replaceFirst("--language--",
				language);
		
		new NotificationServiceCallback(this).setUrl(url).setHandler(handler).start();
	}
    
    @Override
	public IBinder onBind(Intent intent) {
		return null;
	}
    
    /**
     * True only when a session is stored and notifications are on. With them off, each call also
     * cancels the repeating alarm.
     */
    private boolean isLoggedInAndActive() {
		String username = readStoredUsername();

		// An empty or missing session returns false without touching the alarm.
		if (username == null || username.length() == 0) {
			return false;
		} else {
			// Settings are reloaded from storage on each call, so a change takes effect at the
			// next poll.
			SettingsModel settingsModel = new SettingsModel();
			settingsModel.loadSettings(this);
			boolean notificationsEnabled = settingsModel.getNotificationsEnabled();
			if (!notificationsEnabled) {
				//We switch off the alarm 
				PreferenceStore.getInstance().setAlarmEnabled(false);
				AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
				PendingIntent scheduledIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class), 0);
				alarmManager.cancel(scheduledIntent);
				return false;
			}
		}
		
		return true;
	}
    
    public static boolean isServiceRunning(Context context) {
    	// Defaults to true when the key has never been written.
    	return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("SERVICE_RUNNING", true);
    }
    
    public static long getServiceTimestamp(Context context) {
    	return PreferenceManager.getDefaultSharedPreferences(context).getLong("SERVICE_TIMESTAMP", 0L);
    }
    
    /**
     * Returns the session token from user.dat for a logged-in model; any exception while reading
     * or casting yields null, which callers treat as not logged in.
     */
    private String readStoredUsername() {
		try {
			LoginModel model = (LoginModel) TreeNode.readFrom(openFileInput("user.dat"));
			if (model.isLoggedIn()) {
				return model.getSessionToken();
			}
		} catch (Exception e) {
		}
		return null;
	}
    
	/**
	 * A SAXException that wraps ModelUpToDateException is treated as a finished parse and goes to
	 * notifyNewMessages; every other error just stops the service.
	 */
	public final void handleParseError(Exception e){
		if (e instanceof SAXException){
			if (((SAXException)e).getException() != null){
				if (((SAXException)e).getException() instanceof ModelUpToDateException){
					notifyNewMessages();
					return;
				}
			}
		}
				
		String msg = "handleDocumentParseError: [" + e.getMessage() +"]";
				
        stopSelf();
	}
	
	public final void notifyNewMessages(){
		        
    	// The check is strictly greater. With a stored 1000 and a feed at 1500, 1500 is stored and
    	// the messages are checked; the next poll at 1500 posts nothing.
    	if (AppState.getInstance().getTimestamp() > PreferenceStore.getInstance().getLastEventTime()) {
    		
    		// The time is stored before the first-notification check, so when isFirstNotification
    		// is true the baseline is recorded but nothing is posted.
    		PreferenceStore.getInstance().setLastEventTime(AppState.getInstance().getTimestamp());
    		
    		if (!PreferenceStore.getInstance().isFirstNotification()){
    			if (isLoggedInAndActive()) {
    				String username = readStoredUsername();
    				
    				// The cast assumes every action is a VoiceMessage. Only messages whose sender
    				// name equals the stored session value, ignoring case, produce a notification.
    				for (VoiceMessage voiceMessage : (List<VoiceMessage>)AppState.getInstance().getActions()) {
    					String iteratedName = voiceMessage.getSenderName();
    					if (iteratedName!=null && iteratedName.equalsIgnoreCase(username)){

    						NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);

    						int icon = R.drawable.icon_status_notify;
    						long when = System.currentTimeMillis();
    						notificationText = "";
    						notificationTitle = getString(R.string.app_name);
    						notificationMessage = "";

    						notificationText = getString(R.string.flirtxchange_message);
    						notificationMessage = voiceMessage.getSenderUrl();

    						Notification notification = new Notification(icon, notificationText, when);

    						notification.flags = Notification.FLAG_AUTO_CANCEL;
    						notification.defaults |= Notification.DEFAULT_SOUND;

    						Intent notificationIntent = new Intent(this, FlirtView.class);
    						notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    						notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    						PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
    						notification.setLatestEventInfo(this, notificationTitle, notificationMessage, contentIntent);

    						// The message id is the notification id, so a message seen again
    						// replaces its own entry rather than adding another.
    						int notificationId = (int) voiceMessage.getId();
    						notificationManager.notify(notificationId, notification);
    					}
    				}
                	

    			}	
    		}
    	}
        
        // Reached whether or not anything was posted, so each poll ends the service.
        stopSelf();		
	}
}
