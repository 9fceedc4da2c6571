package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.AppState;
import com.sellalin.flirt.utils.PreferenceStore;
import org.xml.sax.SAXException;

final class NotificationsHeaderParser extends XmlElementHandler
{
	private EventsParser owner;

	NotificationsHeaderParser(EventsParser parent, String path)
	{
		super(path);

		owner = parent;
	}

	/**
	 * The reset runs after the check, so an up-to-date response keeps the previous state.
	 * Example: saved 120 and latest 120 stops; latest 121 carries on.
	 */
	@Override
	public final void onStart() throws SAXException
	{
//		gets the latest event id and the last saved one from the preferences
		owner.firstId = getLongAttribute("latestEventId");
		owner.lastId = PreferenceStore.getInstance().getLastEventTime();

//		stops parsing when nothing newer has arrived
		if (owner.firstId <= owner.lastId)
			throw new SAXException("ModelUpToDateException", new ModelUpToDateException("NotificationsParser"));

//		resets the singleton, discarding any previous notification
		AppState.reset();

//		gets the new singleton
		owner.events = AppState.getInstance();

		// Set only after the check, so the timestamp is recorded only when newer events exist.
		owner.events.setTimestamp(owner.firstId);
		owner.events.setLastUpdated(getDateAttribute("lastModified"));
	}
}
