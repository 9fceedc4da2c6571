/*
 * A tree folder named "schedule_entry_model" with a title, id, start and end time, and an attendee
 * list created in the constructor; ScheduleChannelModel sorts and merges entries by start time and
 * casts their children to LiveTvOperatorModel.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeFolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ScheduleEntryModel extends TreeFolder {
	
	/* some basic attributes of this model */
	private String title = null; 
	private Long id = null;
	private Date startTime = null;
	private Date endTime = null;
	private List attendees = null;
	
	public ScheduleEntryModel() {
		super("schedule_entry_model");
		attendees = new ArrayList(); 
	}
	
	public void setTitle(final String title) {
		this.title = title;
	}

	public void setId(final Long id) {
		this.id = id;
	}
	
	public Date getStartTime() {
		return startTime;
	}
	
	public void setStartTime(final Date startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(final Date endTime) {
		this.endTime = endTime;
	}
	
	public List getAttendees() {
		// Returns the live list rather than a copy, so a caller's changes alter this entry's
		// attendees.
		return attendees;
	}
	
	public void addAttendee(final UserModel userModel) {
		attendees.add(userModel);
	}
}
