/*
 * Tells the programme schedule list's ArrayAdapter that its data changed so the list redraws;
 * meant for the UI thread.
 */
package com.sellalin.flirt.view;

import android.widget.ArrayAdapter;

final class ScheduleAdapterNotifier implements Runnable {
    private ProgrammeScheduleView scheduleView;
    
    ScheduleAdapterNotifier(ProgrammeScheduleView psv) {
        scheduleView = psv;
    }
    
    public void run() {
        ((ArrayAdapter)scheduleView.getListView().getAdapter()).notifyDataSetChanged();
    }
}
