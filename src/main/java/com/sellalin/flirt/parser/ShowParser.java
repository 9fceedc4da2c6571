package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.ScheduleEntryModel;

/**
 * A parser handler that processes data streams
 * retrieved from the operator service api
 */
final class ShowParser extends XmlElementHandler
{
	private ScheduleParser owner;

	ShowParser(ScheduleParser listener, String path)
	{
		super(path);

		owner = listener;
	}

	@Override
	public final void onStart()
	{
//		creates the show entry
		owner.entry = new ScheduleEntryModel();

//		sets the entry attributes
		owner.entry.setTitle(getAttribute("id"));
		owner.entry.setId(getLongAttribute("operator_id"));
		owner.entry.setStartTime(getDateAttribute("start_time"));
		owner.entry.setEndTime(getDateAttribute("end_time"));
	}

	/**
	 * An entry parsed outside a channel is dropped. It is cleared either way, so operators parsed
	 * afterwards are not attached to it.
	 */
	@Override
	public final void onEnd()
	{
//		adds the entry to the channel
		if (owner.channel != null)
			owner.channel.addChild(owner.entry);

		owner.entry = null;
	}
}
