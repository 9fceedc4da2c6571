// Stand-in for the crash-report library's org.acra.ReportingInteractionMode (the library itself
// is not used here): how the user is told that a crash report was taken.
package org.acra;

public enum ReportingInteractionMode {
	SILENT,
	TOAST
}
