// Part of the stand-in for the service's backend (BackendServer).
package backend;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Members: the gallery and the shouts, videos and voices lists (UserListParser), the hotlist
 * (HotlistSession) with adding and removing, profile and shout edits, the gift catalogue
 * (SessionHandler) and the psychic operator list (OperatorListParser).
 */
final class MembersRoutes implements BackendServer.Routes
{
	/** Users per page of the member lists. */
	static final int PAGE = 3;
	private static final Comparator<State.Member> NEWEST_SHOUT =
			Comparator.comparing((State.Member m) -> String.valueOf(m.shoutDate)).reversed();
	private State state;

	@Override
	public void register(BackendServer server)
	{
		state = server.state();
		server.route("users/gallery", q -> users(q, m -> !m.operator, true, null));
		server.route("users/gallery/operators", q -> Reply.body(data(q, new ArrayList<>(), operators(true))));
		server.route("users/shouts", q -> users(q, m -> m.shout != null, false, NEWEST_SHOUT));
		server.route("users/videos", q -> users(q, m -> m.video != null, false, null));
		server.route("users/audios", q -> users(q, m -> m.audio != null, false, null));
		server.route("mypage/hotlist", this::hotlist);
		server.route("mypage/edit/profile", this::editProfile);
		server.route("mypage/edit/shout", this::editShout);
		server.route("config/gifts", this::gifts);
		server.route("dispatch/operator_list", this::operatorList);
	}

	/**
	 * One page of the members the list shows, of the gender asked for (g=m/f), nearest first when
	 * the app sends its location (y, x), else in the given order; the gallery (of the others) also
	 * carries the online flirt hosts.
	 */
	private Reply users(Request q, Predicate<State.Member> shown, boolean gallery, Comparator<State.Member> order)
	{
		String gender = q.param("g", "f");
		List<State.Member> all = new ArrayList<>();
		for (State.Member m : state.members())
			if (shown.test(m) && gender.equals(m.gender) && !(gallery && m == q.member()))
				all.add(m);
		if (gallery && q.param("y") != null)
			all.sort(Comparator.comparingDouble(m -> distance(m, q)));
		else if (order != null)
			all.sort(order);
		return Reply.body(data(q, all, gallery ? operators(false) : new ArrayList<>()));
	}

	private Xml data(Request q, List<State.Member> all, List<State.Member> operators)
	{
		int page = Math.max(1, q.intParam("page", 1));
		List<State.Member> shown = all.subList(Math.min(all.size(), (page - 1) * PAGE), Math.min(all.size(), page * PAGE));
		State.Member self = q.member();
		Xml users = Xml.el("users").attr("all_users", all.size()).attr("returned_users", shown.size());
		for (State.Member m : shown)
			users.add(state.user(m, m == self));
		Xml hosts = Xml.el("operators").attr("all_operators", operators.size()).attr("returned_operators", operators.size());
		for (State.Member m : operators)
			hosts.add(state.user(m, m == self).renamed("operator"));
		return Xml.el("data").add(users).add(hosts).add(state.pathConfig());
	}

	/** The flirt hosts: those online, or all of them. */
	private List<State.Member> operators(boolean all)
	{
		List<State.Member> hosts = new ArrayList<>();
		for (State.Member m : state.members())
			if (m.operator && (all || state.online(m)))
				hosts.add(m);
		return hosts;
	}

	private static double distance(State.Member m, Request q)
	{
		try
		{
			double dy = Double.parseDouble(m.profile.get("latitude")) - Double.parseDouble(q.param("y"));
			double dx = Double.parseDouble(m.profile.get("longitude")) - Double.parseDouble(q.param("x"));
			return dy * dy + dx * dx;
		}
		catch (RuntimeException e)
		{
			return Double.MAX_VALUE;
		}
	}

	/** The member's hotlist and who hotlisted it; with add= or remove= an id, that change. */
	private Reply hotlist(Request q) throws Fail
	{
		State.Member self = q.self();
		String add = q.param("add"), remove = q.param("remove");
		if (add != null || remove != null)
		{
			State.Member other = member(add != null ? add : remove);
			if (other == null)
				return Reply.result(0, "No such member");
			if (add != null)
				self.hotlist.add(other.id);
			else
				self.hotlist.remove(other.id);
			return Reply.result(1, other.username + (add != null ? " added to" : " removed from") + " your hotlist");
		}
		Xml mine = Xml.el("hotlist"), admirers = Xml.el("hotlisted_by");
		for (State.Member m : state.members())
		{
			if (self.hotlist.contains(m.id))
				mine.add(state.user(m, false));
			if (m.hotlist.contains(self.id))
				admirers.add(state.user(m, false));
		}
		return Reply.body(Xml.el("data").add(mine).add(admirers).add(state.pathConfig()));
	}

	private State.Member member(String id)
	{
		try
		{
			return state.member(Long.parseLong(id.trim()));
		}
		catch (RuntimeException e)
		{
			return null;
		}
	}

	/** Stores the profile fields the app sends (it writes "null" for those it has no value for). */
	private Reply editProfile(Request q) throws Fail
	{
		State.Member self = q.self();
		for (Map.Entry<String, String> e : q.params.entrySet())
		{
			String value = e.getValue();
			if (value == null || value.isEmpty() || value.equals("null"))
				continue;
			if (e.getKey().equals("birthday"))
				self.birthday = value.replace('/', '-');
			else
				self.profile.put(e.getKey(), value);
		}
		return Reply.result(1, "Your profile has been updated");
	}

	private Reply editShout(Request q) throws Fail
	{
		State.Member self = q.self();
		String shout = q.param("shout", "").trim();
		if (shout.isEmpty())
			return Reply.result(0, "Please enter your shout");
		self.shout = shout;
		self.shoutDate = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
		return Reply.result(1, "Your shout is being reviewed");
	}

	/** The seed's gifts: id, product_id, path (picture and badge stem), points, and the name as text. */
	private Reply gifts(Request q)
	{
		Xml gifts = Xml.el("gifts");
		for (Map<String, String> g : state.seed.list("gifts/gift"))
			gifts.add(Xml.el("gift").attr("id", g.get("id")).attr("product_id", g.get("product_id"))
					.attr("path", g.get("path")).attr("points", g.get("points")).text(g.get("name")));
		return Reply.body(Xml.el("data").add(gifts).add(state.pathConfig()));
	}

	/** A page (offset, limit) of the seed's psychic operators, in their sort order. */
	private Reply operatorList(Request q)
	{
		List<Map<String, String>> all = state.seed.list("operators/operator");
		all.sort(Comparator.comparingInt(o -> Integer.parseInt(o.getOrDefault("sort", "0"))));
		int offset = Math.max(0, q.intParam("offset", 0));
		List<Map<String, String>> page = all.subList(Math.min(offset, all.size()),
				Math.min(all.size(), offset + q.intParam("limit", 16)));
		Xml operators = Xml.el("operators");
		for (Map<String, String> o : page)
		{
			Xml x = Xml.el("operator").attr("operator_live_code", o.get("live_code"))
					.attr("profile_name", o.get("profile_name")).attr("operator_sort", o.get("sort"))
					.attr("online_status_psychic_phone", o.get("online"));
			for (String s : new String[] {"tarot", "love", "angel_cards", "clairvoyants", "healers", "mediums", "spirit_guides", "astrology"})
				x.attr("specialism_" + s, o.get(s));
			x.add(Xml.el("about").text(o.get("about")));
			x.add(Xml.el("operator_picture").attr("P320", o.get("picture")).attr("L320", o.get("picture")).attr("Thumbnail", o.get("picture")));
			if (o.get("audio") != null)
				x.add(Xml.el("operator_audio").attr("path", o.get("audio")));
			if (o.get("video") != null)
				x.add(Xml.el("operator_video").attr("path", o.get("video")).attr("thumbnail", o.get("picture")));
			if (o.get("shout") != null)
				x.add(Xml.el("operator_shout").attr("created_on", o.get("shout_date")).text(o.get("shout")));
			operators.add(x);
		}
		String media = state.mediaBase();
		return Reply.body(Xml.el("operator_list")
				.add(Xml.el("operators_count").attr("total", all.size()).attr("returned", page.size()))
				.add(Xml.el("vod_stream_config").attr("video", media))
				.add(Xml.el("path_config").attr("cdn", media).attr("photos", "/").attr("video", "/")
						.attr("audio", "/").attr("video_thumbnails", "/"))
				.add(operators));
	}
}
