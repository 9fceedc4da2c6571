// Part of the stand-in for the service's backend (BackendServer).
package backend;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

/** Live TV (the channel's stream and the hosts taking calls), the TV schedule, and the VoIP details of the live phone chat. */
final class LiveRoutes implements BackendServer.Routes
{
	private State state;

	@Override
	public void register(BackendServer server)
	{
		state = server.state();
		server.route("services/livetv", this::livetv);
		server.route("utilities/tv_schedule", this::schedule);
		server.route("services/voip", this::voip);
	}

	/**
	 * OperatorsParser: the first channel of the seed. It is live (available, with operators) while a
	 * flirt host is online; each online host is an operator the viewer can call or message.
	 */
	private Reply livetv(Request q)
	{
		Map<String, String> channel = state.seed.list("channels/channel").get(0);
		String media = state.mediaBase() + "/";
		Xml operators = Xml.el("operators");
		int online = 0;
		for (State.Member m : state.members())
		{
			if (!m.operator || !state.online(m))
				continue;
			online++;
			operators.add(Xml.el("operator").attr("operator_live_code", m.id).attr("profilename", m.username)
						.attr("id", m.id).attr("gender", m.gender)
						.add(Xml.el("operator_picture").attr("P320", media + m.photo).attr("L320", media + m.photo)
								.attr("Thumbnail", media + m.photo)));
		}
		Xml stream = Xml.el("stream").attr("available", online > 0 ? 1 : 0)
				.attr("viewer", media + channel.get("player"))
				.add(Xml.el("live").attr("video_progressive", media + channel.get("live")))
				.add(Xml.el("holding").attr("video_progressive", media + channel.get("holding")));
		return Reply.body(Xml.el("data").attr("status", 1).attr("message", channel.get("name"))
				.attr("name", media + channel.get("logo")).add(stream).add(operators));
	}

	/**
	 * ScheduleParser: every channel's shows on the days from yesterday to three days ahead (the seed
	 * gives each show's minutes after midnight), each with its host.
	 */
	private Reply schedule(Request q)
	{
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Xml data = Xml.el("data");
		for (org.w3c.dom.Element c : state.seed.elements("channels/channel"))
		{
			Xml channel = Xml.el("channel").attr("partner_id", c.getAttribute("partner_id"));
			for (int day = -1; day <= 3; day++)
				for (int i = 0; i < c.getElementsByTagName("show").getLength(); i++)
				{
					Map<String, String> show = Seed.attributes((org.w3c.dom.Element) c.getElementsByTagName("show").item(i));
					Calendar start = Calendar.getInstance();
					start.set(Calendar.HOUR_OF_DAY, 0);
					start.set(Calendar.MINUTE, 0);
					start.set(Calendar.SECOND, 0);
					start.add(Calendar.DATE, day);
					Calendar end = (Calendar) start.clone();
					start.add(Calendar.MINUTE, Integer.parseInt(show.get("start")));
					end.add(Calendar.MINUTE, Integer.parseInt(show.get("end")));
					channel.add(Xml.el("show").attr("id", show.get("id")).attr("operator_id", show.get("operator_id"))
							.attr("start_time", format.format(start.getTime())).attr("end_time", format.format(end.getTime()))
							.add(host(Long.parseLong(show.get("operator_id")))));
				}
			data.add(channel);
		}
		return Reply.body(data.add(state.pathConfig()));
	}

	/** The show's host as UserHandler reads it under "operator": a flirt host member or a seed operator. */
	private Xml host(long id)
	{
		State.Member m = state.member(id);
		if (m != null)
			return Xml.el("operator").attr("id", m.id).attr("profilename", m.username).attr("gender", m.gender)
					.attr("is_operator", 1).attr("online", state.online(m) ? 1 : 0)
					.add(Xml.el("photos").attr("small", m.photo).attr("medium", m.photo).attr("large", m.photo));
		for (Map<String, String> o : state.seed.list("operators/operator"))
			if (o.get("id").equals(String.valueOf(id)))
				return Xml.el("operator").attr("id", id).attr("profilename", o.get("profile_name"))
						.attr("gender", o.get("gender")).attr("is_operator", 1).attr("online", o.get("online"))
						.add(Xml.el("photos").attr("small", o.get("picture")).attr("medium", o.get("picture"))
								.attr("large", o.get("picture")));
		return Xml.el("operator").attr("id", id);
	}

	/**
	 * PaymentParser: what a VoIP call costs the member and how long their points last, the
	 * member's VoIP login (user flirt_ID, password the account PIN), and the NAS service the call
	 * goes to (category main; fallback the phone line of the same service).
	 */
	private Reply voip(Request q) throws Fail
	{
		State.Member m = q.self();
		int cost = state.price(174);
		int minutes = cost > 0 ? m.balance / cost : 0;
		boolean roulette = "roulette".equals(q.param("service_type"));
		return Reply.body(Xml.el("data")
				.add(Xml.el("payment").attr("balance", m.balance).attr("cost", cost).attr("max_duration", minutes)
						.attr("min_balance", cost).attr("min_duration", 1).attr("possible_duration", minutes)
						.attr("min_units", 1).attr("possible_units", minutes))
				.add(Xml.el("credentials").attr("username", "flirt_" + m.id)
						.attr("password", m.profile.get("telephony_account_pin")))
				.add(Xml.el("category").attr("main", roulette ? "NAS_FLX_VOICE_MESSAGE" : "NAS_XXX_IAXVOIP_DIRECT_PREFIX")
						.attr("fallback", roulette ? "NAS_FLX_IPHONE_MAIN" : "NAS_OP_DIRECT_PREFIX"))
				.add(state.pathConfig()));
	}
}
