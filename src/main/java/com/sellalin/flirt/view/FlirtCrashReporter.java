package com.sellalin.flirt.view;

import android.app.Application;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;

/**
 * Custom application class
 */
@org.acra.a.a(
	          a = "YOUR_FORM_KEY", 
	          c = ReportingInteractionMode.TOAST,
	          m = R.string.crash_report_text)

public class FlirtCrashReporter extends Application 
{
	@Override
	public void onCreate() 
	{
		// ACRA.init runs before super.onCreate() so crash reporting is set up as early as
		// possible.
		ACRA.init(this);
	    super.onCreate();
	  }
}
