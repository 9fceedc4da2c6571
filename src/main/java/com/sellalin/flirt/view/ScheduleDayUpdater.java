/*
 * Refreshes the schedule's day header. The left or right arrow is visible only when the schedule
 * has entries on the day before or after the current offset. The header then shows the date for
 * that offset in the view's day format.
 */
package com.sellalin.flirt.view;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

final class ScheduleDayUpdater implements Runnable {
    private ProgrammeScheduleView scheduleView;
    
    ScheduleDayUpdater(ProgrammeScheduleView psv) {
        scheduleView = psv;
    }
    
    public void run() {

        boolean previousDay = false;
        boolean nextDay = false;
        String day;

        // With no schedule loaded, both flags stay false and both arrows are hidden.
        if(scheduleView.schedule != null) {
            previousDay = scheduleView.schedule.hasEntriesOnDay(scheduleView.dayOffset - 1);
            nextDay = scheduleView.schedule.hasEntriesOnDay(scheduleView.dayOffset + 1);
        }
        
        ImageView leftArrow = (ImageView)scheduleView.findViewById(R.id.left_arrow);
        ImageView rightArrow = (ImageView)scheduleView.findViewById(R.id.right_arrow);

        leftArrow.setVisibility(previousDay ? ImageView.VISIBLE : ImageView.INVISIBLE);
        rightArrow.setVisibility(nextDay ? ImageView.VISIBLE : ImageView.INVISIBLE);

        // One day is 86400000 milliseconds
        Date date = new Date(Calendar.getInstance().getTimeInMillis() +
                (scheduleView.dayOffset * 86400000L));

        // For example, a dayOffset of 2 formats the moment 172800000 ms (two days) after the
        // current time.
        day = ProgrammeScheduleView.dayFormat.format(date);
        ((TextView)scheduleView.findViewById(R.id.day_text)).setText(day);
    }
}
