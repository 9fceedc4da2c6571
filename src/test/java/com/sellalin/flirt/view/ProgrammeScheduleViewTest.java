package com.sellalin.flirt.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgrammeScheduleViewTest {

	private static String day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, offset);
		return new SimpleDateFormat("EEEE dd MMMM").format(c.getTime());
	}

	@Test
	public void stepsToTheNextAndPreviousDay() {
		AppStart.start();
		LiveTvView tv = Robolectric.buildActivity(LiveTvView.class).setup().get();
		tv.findViewById(R.id.schedule_button).performClick();
		Intent intent = shadowOf(tv).getNextStartedActivity();
		ProgrammeScheduleView schedule = Robolectric.buildActivity(ProgrammeScheduleView.class, intent).setup().get();
		AppHarness.await(() -> schedule.schedule != null);
		AppHarness.await(() -> schedule.getListView().getAdapter().getCount() == 2);
		TextView dayText = (TextView) schedule.findViewById(R.id.day_text);
		assertEquals(day(0), dayText.getText().toString());

		schedule.findViewById(R.id.right_arrow).performClick();
		AppHarness.await(() -> day(1).equals(dayText.getText().toString()));
		schedule.findViewById(R.id.left_arrow).performClick();
		schedule.findViewById(R.id.left_arrow).performClick();
		AppHarness.await(() -> day(-1).equals(dayText.getText().toString()));
		assertEquals(2, schedule.programmes.size());
		View row = schedule.getListView().getAdapter().getView(0, null, schedule.getListView());
		assertEquals("host_eva", ((TextView) row.findViewById(R.id.hostname)).getText().toString());
	}
}
