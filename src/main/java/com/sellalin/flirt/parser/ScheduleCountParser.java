package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.ThreadModel;

final class ScheduleCountParser extends XmlElementHandler
{
	private ThreadsParser owner;

	ScheduleCountParser(ThreadsParser listener, String path)
	{
		super(path);

		owner = listener;
	}

	@Override
	public final void onStart()
	{
//		adds the new thread
		owner.thread = new ThreadModel();

//		sets the thread attributes
		owner.thread.setUnreadCount(getIntAttribute("new"));
		owner.thread.setMessageCount(getIntAttribute("all"));
	}

	@Override
	public final void onEnd()
	{
//		adds the thread to the model
		owner.messages.addChild(owner.thread);
		// Cleared after adding, so each element adds exactly one thread.
		owner.thread = null;
	}
}
