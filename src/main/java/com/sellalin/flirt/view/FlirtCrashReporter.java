/*
 * Application subclass that starts ACRA crash reporting, which the annotation configures to notify
 * the user with a toast.
 */
package com.sellalin.flirt.view;

import android.app.Application;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

/**
 * Custom application class
 */
@ReportsCrashes(
	          formKey = "YOUR_FORM_KEY", 
	          mode = ReportingInteractionMode.TOAST,
	          resToastText = R.string.crash_report_text)

public class FlirtCrashReporter extends Application 
{
	@Override
	public void onCreate() 
	{
		// Runs before super.onCreate so reporting is in place before the rest of startup.
		ACRA.init(this);
	    super.onCreate();
	  }
}
