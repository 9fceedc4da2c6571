// Part of the stand-in for the service's backend (BackendServer).
package backend;

import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;

/**
 * The notifications poll (notifications/events: the events State holds, newest first) and the
 * push service's token registration (push/subscribe).
 */
final class NotificationRoutes implements BackendServer.Routes
{
	private State state;

	@Override
	public void register(BackendServer server)
	{
		state = server.state();
		// The seed's voicemails are the members' voice messages waiting when the server starts.
		for (java.util.Map<String, String> v : state.seed.list("voicemails/voicemail"))
		{
			State.Member to = state.member(Long.parseLong(v.get("to")));
			State.Member from = v.get("from") == null ? null : state.member(Long.parseLong(v.get("from")));
			if (to != null)
				state.event(to, 2, (from == null ? v.get("number") : from.username) + " left you a voice message");
		}
		server.route("notifications/events", this::events);
		server.route("push/subscribe", this::subscribe);
	}

	/**
	 * EventsParser: events@latestEventId, one event per login key of the member it is for; the app
	 * notifies the events whose references name its own session. Newest first, as the app stops
	 * reading at the first event it has seen.
	 */
	private Reply events(Request q)
	{
		List<State.Event> all = state.events();
		Xml events = Xml.el("events").attr("latestEventId", all.size())
				.attr("lastModified", all.isEmpty() ? null : all.get(all.size() - 1).date.getTime() / 1000);
		for (int i = all.size() - 1; i >= 0; i--)
		{
			State.Event e = all.get(i);
			State.Member to = state.member(e.to);
			if (to == null)
				continue;
			for (String key : state.sessionKeys(to))
				events.add(Xml.el("event").add(Xml.el("id").text(e.id)).add(Xml.el("typeId").text(e.type))
						.add(Xml.el("timestamp").text(DateTimeFormatter.RFC_1123_DATE_TIME.format(
								e.date.toInstant().atZone(ZoneOffset.UTC))))
						.add(Xml.el("language-code").text(q.language == null ? "en" : q.language))
						.add(Xml.el("references").text(key)).add(Xml.el("argument").text(e.text)));
		}
		return Reply.xml(events);
	}

	/** FILTER ends in -1 to register the TOKEN for the key EXTERNAL_REF names, -0 to drop it. */
	private Reply subscribe(Request q) throws Fail
	{
		String key = q.params.get("EXTERNAL_REF");
		String filter = q.params.get("FILTER");
		if (key == null || filter == null)
			throw new Fail(400);
		if (filter.endsWith("-1") && q.params.get("TOKEN") != null)
			state.pushTokens.put(key, q.params.get("TOKEN"));
		else
			state.pushTokens.remove(key);
		return Reply.status(1);
	}
}
