/*
 * Click handler that calls ProgrammeScheduleView.changeDay with true to move the schedule to the
 * next day.
 */
package com.sellalin.flirt.view;

import android.view.View;

final class NextDayListener implements View.OnClickListener {
    private ProgrammeScheduleView scheduleView;
    
    NextDayListener(ProgrammeScheduleView psv) {
        scheduleView = psv;
    }
    
    public void onClick(View view) {
        ProgrammeScheduleView.changeDay(scheduleView, true);
    }
}
