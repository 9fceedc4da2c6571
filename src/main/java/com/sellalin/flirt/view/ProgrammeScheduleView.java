/*
 * Shows one channel's TV schedule a day at a time. Each onResume requests utilities/tv_schedule
 * into programmeList. onText picks the channel with id 1097, moves dayOffset to today or to the
 * nearest day the schedule covers, and shows that day's entries. The arrow listeners call
 * changeDay to step dayOffset by one. Both paths update the list and the view through runnables
 * posted to the UI thread.
 */
package com.sellalin.flirt.view;

import android.os.Bundle;
import android.widget.ImageView;

import com.sellalin.common.cache.BitmapCache;
import com.sellalin.common.tree.TreeFolder;
import com.sellalin.common.tree.TreeNode;
import com.sellalin.flirt.model.ScheduleChannelModel;
import com.sellalin.flirt.model.ScheduleEntryModel;
import com.sellalin.flirt.model.ScheduleModel;
import com.sellalin.flirt.parser.ErrorListener;
import com.sellalin.flirt.parser.ScheduleParser;
import com.sellalin.flirt.parser.ServiceController;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ProgrammeScheduleView extends BaseListView implements
		ErrorListener {
	/**
	 * Patterns give the full weekday, two-digit day and full month name, and 12-hour time with an
	 * AM/PM marker, in the default locale.
	 */
	final static SimpleDateFormat dayFormat = new SimpleDateFormat(
			"EEEE dd MMMM");
	final static SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa");
	ScheduleChannelModel schedule = null;
	List programmes = null;
	BitmapCache requestQueue = null;
	private ScheduleModel programmeList = null;
	/**
	 * Days from today of the entries shown; negative for past days.
	 */
	int dayOffset = 0;

	/**
	 * Called when the activity is first created. This is where you should do
	 * all of your normal static set up: create views, bind data to lists, and
	 * so on. This method is passed a Bundle object containing the activity's
	 * previous state, if that state was captured. Always followed by onStart().
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (!this.returnToFlirtIfNeeded()) {
			this.requestNoTitle();
			setContentView(R.layout.schedule_view);

			removeDivider();

			this.requestQueue = new BitmapCache();
			this.programmeList = new ScheduleModel();

			setListAdapter(new ScheduleAdapter(this));

			final ImageView left = ((ImageView) findViewById(R.id.left_arrow));
			left.setOnClickListener(new PreviousDayListener(this));

			final ImageView right = ((ImageView) findViewById(R.id.right_arrow));
			right.setOnClickListener(new NextDayListener(this));

			this.refreshView();
			trackPage("/ProgrammeScheduleView");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume, so returning to the screen fetches the schedule again.
		showProgressOnUiThread();
		ServiceController.getInstance().requestStatus(this, this,
				"utilities/tv_schedule", new ScheduleParser(this.programmeList));
	}

	static void changeDay(final ProgrammeScheduleView view, final boolean forward) {
		// The offset moves even before a schedule has loaded. Entries are re-read only when one
		// exists, while refreshView runs either way.
		view.dayOffset += forward ? 1 : -1;
		if (view.schedule != null) {
			view.programmes = view.schedule.getEntriesForDay(view.dayOffset);
			view.updateProgrammes();
		}
		view.refreshView();
	}

	final void updateProgrammes() {
		runOnUiThread(new ScheduleAdapterNotifier(this));
	}

	@Override
	public final void onError(final Exception e) {
		// A failed request only hides the progress indicator; the previous entries stay on screen.
		dismissProgress();
	}

	@Override
	public final void onText(final String msg) {
		TreeNode tmpSchedule = null;

		dismissProgress();
		final TreeFolder schedules = this.programmeList;
		final Long id = Long.valueOf(1097L);
		// Linear search that resets tmpSchedule to null on each mismatch, so it ends null when no
		// channel has the id, and nothing below changes.
		final Iterator it = schedules.getChildren().iterator();
		while (it.hasNext()) {
			tmpSchedule = (TreeNode) it.next();
			if (tmpSchedule.getId() == id.longValue())
				break;
			else
				tmpSchedule = null;
		}
		this.schedule = (ScheduleChannelModel) tmpSchedule;

		if (this.schedule != null) {
			// Move to the nearest day covered by the schedule when today is outside it
			int dayOffset = 0;
			if (this.schedule != null) {
				final List programmes = this.schedule.getEntries();
				final Calendar calendar = Calendar.getInstance();
				final Date day = truncateToDay(calendar.getTime());
				if (programmes.size() > 0) {
					final Date firstDay = truncateToDay(((ScheduleEntryModel) programmes
							.get(0)).getStartTime());
					final Date lastDay = truncateToDay(((ScheduleEntryModel) programmes
							.get(programmes.size() - 1)).getStartTime());
					if (day.after(firstDay) && day.before(lastDay)) {
						dayOffset = 0;
					} else if (day.before(firstDay)) {
						final long diff = (firstDay.getTime() - day.getTime())
								/ (1000 * 60 * 60 * 24);
						dayOffset = Long.valueOf(diff).intValue();
					} else if (day.after(lastDay)) {
						final long diff = (lastDay.getTime() - day.getTime())
								/ (1000 * 60 * 60 * 24);
						dayOffset = Long.valueOf(diff).intValue();
					}
				}
			}
			// The chosen offset is stored so the arrows step from it.
			this.dayOffset = dayOffset;

			this.programmes = this.schedule.getEntriesForDay(dayOffset);
			this.updateProgrammes();
			this.refreshView();
		}

	}

	/**
	 * Sets the time of day to midnight, keeping the date, using the default time zone.
	 */
	private static Date truncateToDay(final Date time) {
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(time);
		final int year = calendar.get(Calendar.YEAR);
		final int day = calendar.get(Calendar.DATE);
		final int month = calendar.get(Calendar.MONTH);
		calendar.set(year, month, day, 0, 0, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	final void refreshView() {
		runOnUiThread(new ScheduleDayUpdater(this));
	}

}
