/*
 * Opens the programme schedule from the dashboard's TV banner and the live TV screen, then steps
 * its day arrows, checking the heading against dates computed from the device clock and default
 * locale and checking yesterday's programme rows.
 */
package com.sellalin.flirt.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgrammeScheduleViewTest {

	/**
	 * Today shifted by offset days in the default locale, as weekday, two-digit day and full month
	 * name; Calendar.add rolls over month and year ends, so offset 1 on a month's last day gives
	 * the 1st of the next month.
	 */
	private static String day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, offset);
		return new SimpleDateFormat("EEEE dd MMMM").format(c.getTime());
	}

	@Test
	public void stepsToTheNextAndPreviousDay() {
		DashboardView dashboard = AppHarness.startUp(1);
		dashboard.findViewById(R.id.tv_banner_btn).performClick();
		LiveTvView tv = AppHarness.next(dashboard, LiveTvView.class);
		tv.findViewById(R.id.schedule_button).performClick();
		ProgrammeScheduleView schedule = AppHarness.next(tv, ProgrammeScheduleView.class);
		// The schedule must load before its rows are counted; two rows are expected for today.
		AppHarness.await(() -> schedule.schedule != null);
		AppHarness.await(() -> schedule.getListView().getAdapter().getCount() == 2);
		TextView dayText = (TextView) schedule.findViewById(R.id.day_text);
		assertEquals(day(0), dayText.getText().toString());

		schedule.findViewById(R.id.right_arrow).performClick();
		// The heading changes after the click, so the new day is awaited rather than read at once.
		AppHarness.await(() -> day(1).equals(dayText.getText().toString()));
		// Two left clicks from tomorrow land on yesterday.
		schedule.findViewById(R.id.left_arrow).performClick();
		schedule.findViewById(R.id.left_arrow).performClick();
		AppHarness.await(() -> day(-1).equals(dayText.getText().toString()));
		// Yesterday also lists two programmes, and the first row's host is read from an
		// adapter-built view.
		assertEquals(2, schedule.programmes.size());
		View row = schedule.getListView().getAdapter().getView(0, null, schedule.getListView());
		assertEquals("host_eva", ((TextView) row.findViewById(R.id.hostname)).getText().toString());
	}
}
