// Part of the stand-in for the service's backend (BackendServer).
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Messages between members (inbox, one thread, send, mark read, delete), voicemail and calls.
 * Messages, voicemails and calls start from the seed's messages, voicemails and calls sections.
 */
final class MessagingRoutes implements BackendServer.Routes
{
	/** One message; deletedFor holds the members who deleted it from their own mailbox. */
	static final class Message
	{
		long id, from, to;
		String subject, body, date, type = "text", file;
		Integer gift;
		boolean read;
		final Set<Long> deletedFor = new HashSet<>();
	}

	private State state;
	/** Every message, oldest first. */
	final List<Message> messages = new ArrayList<>();
	private long nextId = 1;

	@Override
	public void register(BackendServer server)
	{
		state = server.state();
		for (Map<String, String> a : state.seed.list("messages/message"))
		{
			Message m = new Message();
			m.id = Long.parseLong(a.get("id"));
			m.from = Long.parseLong(a.get("from"));
			m.to = Long.parseLong(a.get("to"));
			m.subject = a.get("subject");
			m.body = a.get("text");
			m.date = a.get("date");
			m.read = "1".equals(a.get("read"));
			messages.add(m);
			nextId = Math.max(nextId, m.id + 1);
		}
		// A voicemail is played from voicemail_source@stream followed by its id.
		for (Map<String, String> v : state.seed.list("voicemails/voicemail"))
			state.putMedia("voicemail_" + v.get("id"), Media.placeholder("voicemail.amr"));
		state.counter("unread", me -> {
			int n = 0;
			for (Message m : messages)
				if (m.to == me.id && !m.read && !m.deletedFor.contains(me.id))
					n++;
			return n;
		});
		server.route("mypage/messaging/inbox", this::inbox);
		server.route("mypage/messaging/thread", this::thread);
		server.route("mypage/messaging/send/*", this::send);
		server.route("mypage/messaging/tools/mark_read", this::markRead);
		server.route("mypage/messaging/tools/delete", this::delete);
		server.route("mypage/voicemail", this::voicemail);
		server.route("mypage/calls", this::calls);
	}

	/** ThreadsParser: one thread per member written with, newest first, each with its messages newest first. */
	private Reply inbox(Request q) throws Fail
	{
		State.Member me = q.self();
		Map<Long, List<Message>> threads = new LinkedHashMap<>();
		for (int i = messages.size() - 1; i >= 0; i--)
		{
			Message m = messages.get(i);
			if (visible(m, me))
				threads.computeIfAbsent(m.from == me.id ? m.to : m.from, k -> new ArrayList<>()).add(m);
		}
		Xml list = Xml.el("threads").attr("new", state.count("unread", me)).attr("all", threads.size());
		for (Map.Entry<Long, List<Message>> t : threads.entrySet())
			list.add(thread(me, t.getKey(), t.getValue()));
		return Reply.body(Xml.el("data").add(list).add(state.pathConfig()));
	}

	/** ThreadParser: the messages with one member (target), newest first. */
	private Reply thread(Request q) throws Fail
	{
		State.Member me = q.self();
		long target = Long.parseLong(q.param("target", "0"));
		List<Message> list = new ArrayList<>();
		for (int i = messages.size() - 1; i >= 0; i--)
		{
			Message m = messages.get(i);
			if (visible(m, me) && (m.from == target || m.to == target))
				list.add(m);
		}
		return Reply.body(Xml.el("data").add(thread(me, target, list)).add(state.pathConfig()));
	}

	private Xml thread(State.Member me, long other, List<Message> list)
	{
		int unread = 0;
		for (Message m : list)
			if (m.to == me.id && !m.read)
				unread++;
		Xml thread = Xml.el("thread").attr("new", unread).attr("all", list.size());
		State.Member member = state.member(other);
		if (member != null)
			thread.add(state.user(member, false).renamed("target"));
		for (Message m : list)
		{
			Xml x = Xml.el("message").attr("id", m.id).attr("new", m.to == me.id && !m.read ? 1 : 0)
					.attr("date", m.date).attr("type", m.type).attr("folder", m.from == me.id ? "outbox" : "inbox")
					.add(Xml.el("body").text(m.body)).add(Xml.el("subject").text(m.subject));
			if (m.file != null)
				x.add(Xml.el("attachment").attr("type", m.type)
						.attr("path", m.file).attr("file_available", 1));
			if (m.gift != null)
				for (Map<String, String> g : state.seed.list("gifts/gift"))
					if (g.get("id").equals(String.valueOf(m.gift)))
						x.add(Xml.el("attachment").attr("type", "gift").attr("path", g.get("path")).attr("file_available", 1));
			thread.add(x);
		}
		return thread;
	}

	/**
	 * send/text, send/photo, send/audio, send/video: to_id, subject, body, gift, and the file in
	 * the multipart field "attachment". A message needs a text, a file or a gift; a gift costs its
	 * points, any other message the seed's wallet price for its sender and recipient (the content
	 * ids UsePointsView shows: 261/263 to a woman, 264/259 to a man, 260/265 to a host, the first
	 * of each pair from a man). A message the points can't pay for is refused.
	 */
	private Reply send(Request q) throws Fail
	{
		State.Member me = q.self();
		State.Member to = state.member(Long.parseLong(q.param("to_id", "0")));
		if (to == null)
			return Reply.result(0, "This member is no longer here");
		String body = q.param("body", "").trim();
		String type = q.seg(0);
		if (body.isEmpty() && q.file == null && q.param("gift") == null)
			return Reply.result(0, "Your message is empty", Xml.el("errors")
					.add(Xml.el("field").attr("name", "body").attr("message", "Please write a message")));
		Message m = new Message();
		boolean male = "m".equals(me.gender);
		int points = state.price(to.operator ? (male ? 260 : 265) : "f".equals(to.gender) ? (male ? 261 : 263) : (male ? 264 : 259));
		if (q.param("gift") != null)
		{
			m.gift = q.intParam("gift", 0);
			points = 0;
			for (Map<String, String> g : state.seed.list("gifts/gift"))
				if (g.get("id").equals(String.valueOf(m.gift)))
					points = Integer.parseInt(g.get("points"));
		}
		if (!state.charge(me, points))
			return Reply.result(0, "You need " + points + " points to send this " + (m.gift != null ? "gift" : "message"));
		m.id = nextId++;
		m.from = me.id;
		m.to = to.id;
		m.subject = q.param("subject", "");
		m.body = body;
		m.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		if (q.file != null && !type.equals("text"))
		{
			String name = q.file.fileName == null ? "" : q.file.fileName;
			m.type = type;
			m.file = "msg" + m.id + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
			state.putMedia(m.file, q.file.data);
		}
		messages.add(m);
		state.event(to, 1, me.username + " sent you a message");
		return Reply.result(1, "Your message has been sent to " + to.username);
	}

	/** Marks the thread that holds message id read for the member (the messages it received). */
	private Reply markRead(Request q) throws Fail
	{
		State.Member me = q.self();
		Message first = find(q);
		if (first == null)
			return Reply.result(0, "No such message");
		long other = first.from == me.id ? first.to : first.from;
		for (Message m : messages)
			if (m.to == me.id && m.from == other)
				m.read = true;
		return Reply.result(1, "Read");
	}

	/** Deletes, for the member only, the whole conversation with target, or one message (id). */
	private Reply delete(Request q) throws Fail
	{
		State.Member me = q.self();
		if (q.param("target") != null)
		{
			long other = Long.parseLong(q.param("target"));
			for (Message m : messages)
				if ((m.from == me.id && m.to == other) || (m.to == me.id && m.from == other))
					m.deletedFor.add(me.id);
			return Reply.result(1, "Conversation deleted");
		}
		Message m = find(q);
		if (m == null)
			return Reply.result(0, "No such message");
		m.deletedFor.add(me.id);
		return Reply.result(1, "Message deleted");
	}

	/** MessagesParser: the member's voicemails (number = the caller's number; user = the caller if a member). */
	private Reply voicemail(Request q) throws Fail
	{
		State.Member me = q.self();
		Xml list = Xml.el("messages");
		for (Map<String, String> v : state.seed.list("voicemails/voicemail"))
			if (v.get("to").equals(String.valueOf(me.id)))
			{
				Xml x = Xml.el("message").attr("id", v.get("id")).attr("date", v.get("date")).attr("number", v.get("number"));
				State.Member from = v.get("from") == null ? null : state.member(Long.parseLong(v.get("from")));
				if (from != null)
					x.add(state.user(from, false));
				list.add(x);
			}
		return Reply.body(Xml.el("data").add(list).add(state.pathConfig()));
	}

	/** CallsParser: calls_to = calls the member received (user = caller), calls_from = calls it made (user = callee). */
	private Reply calls(Request q) throws Fail
	{
		State.Member me = q.self();
		Xml to = Xml.el("calls_to");
		Xml from = Xml.el("calls_from");
		for (Map<String, String> c : state.seed.list("calls/call"))
		{
			boolean received = c.get("to").equals(String.valueOf(me.id));
			if (!received && !c.get("from").equals(String.valueOf(me.id)))
				continue;
			Xml x = Xml.el("call").attr("number", c.get("number")).attr("date", c.get("date"))
					.attr("duration", c.get("duration")).attr("result", c.get("result"));
			State.Member other = state.member(Long.parseLong(c.get(received ? "from" : "to")));
			if (other != null)
				x.add(state.user(other, false));
			(received ? to : from).add(x);
		}
		return Reply.body(Xml.el("data").add(from).add(to).add(state.pathConfig()));
	}

	private Message find(Request q) throws Fail
	{
		State.Member me = q.self();
		long id = Long.parseLong(q.param("id", "0"));
		for (Message m : messages)
			if (m.id == id && visible(m, me))
				return m;
		return null;
	}

	private static boolean visible(Message m, State.Member me)
	{
		return (m.from == me.id || m.to == me.id) && !m.deletedFor.contains(me.id);
	}
}
