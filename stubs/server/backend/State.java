// Part of the stand-in for the service's backend (BackendServer).
package backend;

import java.time.LocalDate;
import java.time.Period;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.ToIntFunction;

/**
 * The state all routes share: members (with their points wallet and hotlist), logins and media
 * files. Routes run one at a time (BackendServer locks this object), so nothing here is
 * synchronised further. Domain state of one route class lives in that class.
 */
public final class State
{
	/** USER attributes only the member itself gets to see. */
	private static final Set<String> PRIVATE = Set.of("email", "private_mobile",
			"telephony_account_id", "telephony_account_pin", "wallet_balance", "mobile_verified",
			"mobile_verification_message");

	public final Seed seed;
	/** The server's own address, "http://localhost:PORT/". */
	public final String base;
	private final Map<Long, Member> members = new LinkedHashMap<>();
	private final Map<String, Long> sessions = new HashMap<>();
	private final Map<String, byte[]> media = new ConcurrentHashMap<>();
	private final Map<String, ToIntFunction<Member>> counters = new HashMap<>();
	private long nextId = 1;

	/** A member: the seed's &lt;member&gt; elements and those who register. */
	public static final class Member
	{
		public final long id;
		public String username, password, email, gender, birthday;
		/** Points in the wallet. */
		public int balance;
		public boolean operator;
		/** Shown online without a login (seed members standing for other users of the service). */
		public boolean present;
		/** Media file names (served under /media/) and the shout. */
		public String photo, audio, video, shout, shoutDate;
		/** Further USER attributes (into, mood, country, latitude, longitude, current_location, ...). */
		public final Map<String, String> profile = new LinkedHashMap<>();
		/** Ids of the members this one has hotlisted. */
		public final Set<Long> hotlist = new LinkedHashSet<>();

		Member(long id)
		{
			this.id = id;
		}
	}

	State(Seed seed, String base)
	{
		this.seed = seed;
		this.base = base;
		for (Map<String, String> a : seed.list("members/member"))
		{
			Member m = new Member(Long.parseLong(a.remove("id")));
			m.username = a.remove("username");
			m.password = a.remove("password");
			m.email = a.remove("email");
			m.gender = a.remove("gender");
			m.birthday = a.remove("birthday");
			m.balance = Integer.parseInt(a.getOrDefault("balance", "0"));
			a.remove("balance");
			m.operator = "1".equals(a.remove("operator"));
			m.present = "1".equals(a.remove("online"));
			m.photo = a.remove("photo");
			m.audio = a.remove("audio");
			m.video = a.remove("video");
			m.shout = a.remove("shout");
			m.shoutDate = a.remove("shout_date");
			String hotlist = a.remove("hotlist");
			if (hotlist != null)
				for (String id : hotlist.split(","))
					m.hotlist.add(Long.parseLong(id.trim()));
			m.profile.putAll(a);
			members.put(m.id, m);
			nextId = Math.max(nextId, m.id + 1);
		}
		for (String value : seed.values())
			if (Media.isMedia(value))
				media.put(value, Media.placeholder(value));
	}

	// ---- members

	public Collection<Member> members()
	{
		return members.values();
	}

	public Member member(long id)
	{
		return members.get(id);
	}

	public Member byName(String username)
	{
		for (Member m : members.values())
			if (m.username != null && m.username.equalsIgnoreCase(username))
				return m;
		return null;
	}

	public Member byEmail(String email)
	{
		for (Member m : members.values())
			if (m.email != null && m.email.equalsIgnoreCase(email))
				return m;
		return null;
	}

	public Member add(String username, String password, String email)
	{
		Member m = new Member(nextId++);
		m.username = username;
		m.password = password;
		m.email = email;
		members.put(m.id, m);
		return m;
	}

	/** Removes the member, its logins and every hotlist entry naming it. */
	public void remove(Member m)
	{
		members.remove(m.id);
		sessions.values().removeIf(id -> id == m.id);
		for (Member other : members.values())
			other.hotlist.remove(m.id);
	}

	// ---- logins: the app names itself only by the --bckey-- URL segment

	/**
	 * Logs the member in from the device key the request came with; returns the session token the
	 * app stores. Both the key and the token name the session afterwards.
	 */
	public String login(Member m, String deviceKey)
	{
		String token = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
		sessions.put(deviceKey, m.id);
		sessions.put(token, m.id);
		return token;
	}

	/** Ends every login of the member the key names. */
	public void logout(String key)
	{
		Long id = sessions.get(key);
		if (id != null)
			sessions.values().removeIf(v -> v.equals(id));
	}

	public Member session(String key)
	{
		Long id = key == null ? null : sessions.get(key);
		return id == null ? null : members.get(id);
	}

	public boolean online(Member m)
	{
		return m.present || sessions.containsValue(m.id);
	}

	// ---- wallet

	/** The points the seed's wallet product with this content_id costs (its rate), or 0. */
	public int price(int contentId)
	{
		for (Map<String, String> p : seed.list("wallet/product"))
			if (p.get("content_id").equals(String.valueOf(contentId)))
				return Integer.parseInt(p.get("rate"));
		return 0;
	}

	/** Takes the points from the wallet; false (and nothing taken) when the balance is short. */
	public boolean charge(Member m, int points)
	{
		if (m.balance < points)
			return false;
		m.balance -= points;
		return true;
	}

	// ---- events for the notifications poll (NotificationRoutes) and push tokens

	/** Something that happened to a member: type 1 a message, 2 a voice message, sent to it. */
	public static final class Event
	{
		public final long id, to;
		public final int type;
		public final String text;
		public final java.util.Date date = new java.util.Date();

		Event(long id, long to, int type, String text)
		{
			this.id = id;
			this.to = to;
			this.type = type;
			this.text = text;
		}
	}

	private final java.util.List<Event> events = new java.util.ArrayList<>();
	/** The push token each app registered, by the key it named itself with (push/subscribe). */
	public final Map<String, String> pushTokens = new LinkedHashMap<>();

	/** Records an event for the member; routes that deliver a message or voice message call this. */
	public Event event(Member to, int type, String text)
	{
		Event e = new Event(events.size() + 1, to.id, type, text);
		events.add(e);
		return e;
	}

	public java.util.List<Event> events()
	{
		return events;
	}

	/** The keys the member's logins are known by: device keys and session tokens. */
	public java.util.List<String> sessionKeys(Member m)
	{
		java.util.List<String> keys = new java.util.ArrayList<>();
		for (Map.Entry<String, Long> e : sessions.entrySet())
			if (e.getValue() == m.id)
				keys.add(e.getKey());
		return keys;
	}

	// ---- counters other routes provide (e.g. "unread" by MessagingRoutes)

	public void counter(String name, ToIntFunction<Member> count)
	{
		counters.put(name, count);
	}

	public int count(String name, Member m)
	{
		ToIntFunction<Member> c = counters.get(name);
		return c == null ? 0 : c.applyAsInt(m);
	}

	// ---- media

	/** Where the answers say media are: http://localhost:PORT/media */
	public String mediaBase()
	{
		return base + "media";
	}

	/** Stores a file under the name; returns its URL. */
	public String putMedia(String name, byte[] data)
	{
		media.put(name, data);
		return mediaBase() + "/" + name;
	}

	public byte[] media(String name)
	{
		return media.get(name);
	}

	// ---- answers several routes share

	/** The USER element (UserHandler) for a member, as seen by itself (self) or by others. */
	public Xml user(Member m, boolean self)
	{
		Xml x = Xml.el("user").attr("id", m.id).attr("profilename", m.username)
				.attr("gender", m.gender).attr("birthday", m.birthday).attr("age", age(m))
				.attr("is_operator", m.operator ? 1 : 0).attr("online", online(m) ? 1 : 0);
		for (Map.Entry<String, String> e : m.profile.entrySet())
			if (self || !PRIVATE.contains(e.getKey()))
				x.attr(e.getKey(), e.getValue());
		if (self)
			x.attr("email", m.email).attr("wallet_balance", m.balance);
		if (m.shout != null)
			x.add(Xml.el("shout").attr("date", m.shoutDate).text(m.shout));
		if (m.photo != null)
			x.add(Xml.el("photos").attr("small", m.photo).attr("medium", m.photo).attr("large", m.photo));
		if (m.audio != null)
			x.add(Xml.el("audio").attr("date", m.profile.getOrDefault("audio_date", LocalDate.now().toString())).attr("path", m.audio));
		if (m.video != null)
			x.add(Xml.el("video").attr("date", m.profile.getOrDefault("video_date", LocalDate.now().toString())).attr("path", m.video));
		return x;
	}

	private static Integer age(Member m)
	{
		try
		{
			return Period.between(LocalDate.parse(m.birthday), LocalDate.now()).getYears();
		}
		catch (RuntimeException e)
		{
			return null;
		}
	}

	/** &lt;hotlist&gt;&lt;item id=".."/&gt;...&lt;/hotlist&gt; of the member (login and mypage/config). */
	public Xml hotlistItems(Member m)
	{
		Xml x = Xml.el("hotlist");
		for (Iterator<Long> i = m.hotlist.iterator(); i.hasNext();)
			x.add(Xml.el("item").attr("id", i.next()));
		return x;
	}

	/** The path_config block of BaseDataParser answers: every media host is this server. */
	public Xml pathConfig()
	{
		String media = mediaBase();
		Xml config = Xml.el("path_config");
		for (String source : Arrays.asList("user_source", "operator_source"))
			config.add(Xml.el(source)
					.add(Xml.el("vod_stream").attr("video_progressive", media).attr("video_iphone_file", media))
					.add(Xml.el("audio_stream").attr("path", media))
					.add(Xml.el("photos").attr("path", media))
					.add(Xml.el("attachment_audio").attr("path", media))
					.add(Xml.el("attachment_video").attr("video_progressive", media))
					.add(Xml.el("attachment_photo").attr("path", media)));
		config.add(Xml.el("gifts_source").attr("large", media).attr("thumbnail", media).attr("badges", media));
		config.add(Xml.el("voicemail_source").attr("stream", media + "/voicemail_"));
		return config;
	}

	/** Requests from a language the seed's config lists as blocked are redirected off-host (the app's "blocked" case). */
	boolean blocked(Request r)
	{
		String blocked = seed.one("config").get("blocked_languages");
		if (blocked == null || r.language == null || !(r.prefix.equals("api") || r.prefix.equals("psychic")))
			return false;
		return Arrays.asList(blocked.split(",")).contains(r.language);
	}
}
