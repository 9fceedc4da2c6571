/*
 * Merges ScheduleEntryModel children into one start-time-sorted list and answers day queries on
 * it. getEntries builds channelCache on its first call, folding entries with equal start times
 * into one; hasEntriesOnDay and getEntriesForDay filter that cached list to a one-day window
 * counted from today's midnight.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeFolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class ScheduleChannelModel extends TreeFolder {
	
	/**
	 * Built once by getEntries and never reset, so children added later are not reflected.
	 */
	private List channelCache = null; 

	public ScheduleChannelModel() {
		super("schedule_channel_model");
	}
	
	public List getEntries() {
		// For children A at 20:00, B at 21:00 and C at 20:00, in that order, the cache becomes [A,
		// B] with C's operators added to A, and is then sorted by start time.
		if (channelCache == null) {
			List channelList = copyChildren();
			channelCache = new ArrayList();
			Iterator iter = channelList.iterator();
			while (iter.hasNext()) {
				ScheduleEntryModel scheduleEntry = (ScheduleEntryModel)iter.next();
				Iterator cachedIter = channelCache.iterator();
				boolean existingEntry = false;
				while (cachedIter.hasNext()) {
					ScheduleEntryModel cachedEntry = (ScheduleEntryModel)cachedIter.next();
					// A matching entry is never added itself, so the cache holds one entry per
					// start time and at most one can match here; every start time must be non-null
					// for this equals call.
					if (cachedEntry.getStartTime().equals(scheduleEntry.getStartTime())) {
						final Iterator operatorIter = scheduleEntry.copyChildren().iterator();
						while (operatorIter.hasNext()) {
							cachedEntry.addChild((LiveTvOperatorModel)operatorIter.next());
						}
						existingEntry = true;
					}
				}
				if (!existingEntry) 
					channelCache.add(scheduleEntry);
			}
			Collections.sort(channelCache, new ScheduleEntryComparator(this));
		}
		return channelCache;	
	}
	
	
	public boolean hasEntriesOnDay(final int day) {
		Calendar calendar = Calendar.getInstance();
		// Hour and minute become zero but seconds and milliseconds keep their current values. Day
		// 0 is today and day 2 starts 172,800,000 ms later; the long casts matter, since as int
		// day 25 would need 2,160,000,000 ms, past the int limit.
		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0);
		Date fromDate = new Date(calendar.getTime().getTime() + ((long)day * 24l * 3600l * 1000l));
		Calendar tempCal = Calendar.getInstance();
		tempCal.set(tempCal.get(Calendar.YEAR), tempCal.get(Calendar.MONTH), tempCal.get(Calendar.DAY_OF_MONTH), 0, 0);
		Date toDate = new Date(tempCal.getTime().getTime() + (24l * 3600l * 1000l) + ((long)day * 24l * 3600l * 1000l));
		final Iterator iterator = getEntries().iterator();
		while (iterator.hasNext()) {
			final ScheduleEntryModel scheduleEntry = (ScheduleEntryModel)iterator.next();
			if (scheduleEntry.getStartTime().after(fromDate) && scheduleEntry.getStartTime().before(toDate))
				return true;
		}
		return false;
	}
	
	/**
	 * Same window and exclusive bounds as hasEntriesOnDay. Results keep the start-time order of
	 * getEntries.
	 */
	public List getEntriesForDay(final int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0);
		Date fromDate = new Date(calendar.getTime().getTime() + ((long)day * 24l * 3600l * 1000l));
		Date toDate = new Date(fromDate.getTime() + (24l * 3600l * 1000l));
		final List result = new ArrayList();
		final Iterator iterator = getEntries().iterator();
		while (iterator.hasNext()) {
			final ScheduleEntryModel scheduleEntry = (ScheduleEntryModel)iterator.next();
			if (scheduleEntry.getStartTime().after(fromDate) && scheduleEntry.getStartTime().before(toDate))
				result.add(scheduleEntry);
		}
		return result;
	}
	
}
