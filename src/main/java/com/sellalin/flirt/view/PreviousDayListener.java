/*
 * Click handler that calls ProgrammeScheduleView.changeDay with false to move the schedule to the
 * previous day.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class PreviousDayListener implements View.OnClickListener {
    private ProgrammeScheduleView scheduleView;
    
    PreviousDayListener(ProgrammeScheduleView psv) {
        scheduleView = psv;
    }
    
    public void onClick(View view) {
        ProgrammeScheduleView.changeDay(scheduleView, false);
    }
}
