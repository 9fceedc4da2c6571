/*
 * Base service that holds one static partial wake lock. acquireWakeLock takes it, building it on
 * first use, and each onDestroy releases it once if it is held.
 */
package com.sellalin.flirt.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

public class WakeLockManagerService extends Service {

	private static PowerManager.WakeLock wakeLock = null;
	
    @Override
    public void onCreate(){
        super.onCreate();        
    }
    
    public static void acquireWakeLock(Context context) {
        PowerManager.WakeLock wl = getWakeLock(context);
        wl.acquire();
    }

    private synchronized static PowerManager.WakeLock getWakeLock(Context context) {
        if (wakeLock == null) {
            PowerManager mgr = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "LOCK NAME STATIC");
            // With reference counting, two acquires need two releases: one onDestroy drops a
            // single count and leaves the lock held.
            wakeLock.setReferenceCounted(true);
        }
        return (wakeLock);
    }
    
    
    @Override
    public void onStart(Intent intent, int startId) {
    	super.onStart(intent, startId);
    	        
    }
    
    @Override
    public void onDestroy() {
    	if (wakeLock!=null && wakeLock.isHeld()){
    		wakeLock.release();
    	}
        super.onDestroy();
    }
    
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


}
