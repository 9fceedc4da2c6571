/*
 * A tree folder named "schedule_model" that adds no members of its own.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeFolder;

public final class ScheduleModel extends TreeFolder {

	public ScheduleModel() {
		super("schedule_model");
	}
}
