/*
 * Orders ScheduleEntryModel objects by ascending start time; ScheduleChannelModel.getEntries sorts
 * its cache with it.
 */
package com.sellalin.flirt.model;

import java.util.Comparator;

public final class ScheduleEntryComparator implements Comparator {
	
	private ScheduleChannelModel channel;
	
	public ScheduleEntryComparator(final ScheduleChannelModel channel) {
		this.channel = channel;
	}
	
	@Override
	public int compare(final Object o1, final Object o2) {
		final ScheduleEntryModel e1 = (ScheduleEntryModel)o1;
		final ScheduleEntryModel e2 = (ScheduleEntryModel)o2;
		// Both start times must be non-null, or compareTo cannot run.
		return e1.getStartTime().compareTo(e2.getStartTime());
	}

}
