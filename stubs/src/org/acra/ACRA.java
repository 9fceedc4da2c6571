// Stand-in for the crash-report library's org.acra.ACRA: init reads the application's
// org.acra.a.a annotation and installs a handler that writes each uncaught exception to a report
// file in the app's files directory (REPORT_FILE), shows the annotation's text in TOAST mode, and
// then passes the exception on to the handler that was there before. Nothing is sent anywhere.
package org.acra;

import java.io.PrintStream;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

public final class ACRA {

	public static final String REPORT_FILE = "acra-report.txt";

	public static void init(Application application) {
		final org.acra.a.a config = application.getClass().getAnnotation(org.acra.a.a.class);
		if (config == null) {
			throw new IllegalStateException("The application class has no org.acra.a.a annotation");
		}
		final Context context = application;
		final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable error) {
				try (PrintStream out = new PrintStream(context.openFileOutput(REPORT_FILE, Context.MODE_PRIVATE))) {
					out.println("form key: " + config.a());
					error.printStackTrace(out);
				} catch (Exception e) {
					// The report is lost; the exception still goes on below.
				}
				if (config.c() == ReportingInteractionMode.TOAST && config.m() != 0) {
					try {
						Toast.makeText(context, config.m(), Toast.LENGTH_LONG).show();
					} catch (RuntimeException e) {
						// No looper on this thread: the toast is skipped.
					}
				}
				if (previous != null) {
					previous.uncaughtException(thread, error);
				}
			}
		});
	}
}
