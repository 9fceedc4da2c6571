package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.ScheduleChannelModel;

final class ChannelParser extends XmlElementHandler
{
	private ScheduleParser owner;

	ChannelParser(ScheduleParser listener, String path)
	{
		super(path);

		owner = listener;
	}

	@Override
	public final void onStart()
	{
//		adds the channel to the model
		owner.channel = new ScheduleChannelModel();

//		sets the channel attributes
		owner.channel.setId(getLongAttribute("partner_id").longValue());
	}

	@Override
	public final void onEnd()
	{
//		adds the channel to the schedule
		owner.schedule.addChild(owner.channel);
		owner.channel = null;
	}
}
