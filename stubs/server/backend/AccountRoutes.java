// Part of the stand-in for the service's backend (BackendServer).
package backend;

import java.time.LocalDate;
import java.util.Map;
import java.util.Random;

/** Login, registration, forgotten password, logout, account removal, the member's status and config, the help FAQs. */
final class AccountRoutes implements BackendServer.Routes
{
	private State state;
	private final Random random = new Random();

	@Override
	public void register(BackendServer server)
	{
		state = server.state();
		server.route("user/login", this::login);
		server.route("user/registration", this::registration);
		server.route("user/forgotten_password", this::forgottenPassword);
		server.route("user/logout", this::logout);
		server.route("user/remove_account", this::removeAccount);
		server.route("mypage/status", this::status);
		server.route("mypage/config", this::config);
		server.route("utilities/faqs", this::faqs);
	}

	/**
	 * ResponseParser: status 1 (the app's "logged in") with the session token, the nick, the
	 * password (stored by the app as message), the member and its hotlist; status 0 otherwise.
	 */
	private Reply login(Request q)
	{
		State.Member m = state.byName(q.secret("username"));
		String password = q.secret("password");
		if (m == null || password == null || !password.equals(m.password))
			return Reply.body(Xml.el("response").attr("status", 0));
		String token = state.login(m, q.bckey);
		return Reply.body(Xml.el("response").attr("status", 1).attr("token", token)
				.attr("message", m.password).attr("nick", m.username)
				.add(state.user(m, true)).add(state.hotlistItems(m)));
	}

	/**
	 * A new member, or status 0 with errors/field name= message= for each field that is missing or
	 * taken. Like the seed's members it is not taking calls (dc_status 0) and has a telephony
	 * account of its own (numbered as the seed's: 4001 and the member id) with a new PIN.
	 */
	private Reply registration(Request q)
	{
		String username = q.secret("username");
		String password = q.secret("password");
		String email = q.secret("email");
		String birthday = q.param("birthday", "");
		String gender = q.param("gender", "");
		Xml errors = Xml.el("errors");
		int count = 0;
		if (blank(username))
			count += error(errors, "username", "Please choose a username");
		else if (state.byName(username) != null)
			count += error(errors, "username", "The username " + username + " is already taken");
		if (blank(password))
			count += error(errors, "password", "Please choose a password");
		if (blank(email) || !email.contains("@"))
			count += error(errors, "email", "Please enter your e-mail address");
		else if (state.byEmail(email) != null)
			count += error(errors, "email", "This e-mail address is already registered");
		if (birthday.isEmpty())
			count += error(errors, "birthday", "Please enter your date of birth");
		else if (date(birthday) == null)
			count += error(errors, "birthday", "Please enter your date of birth as yyyy-mm-dd");
		if (!gender.equals("m") && !gender.equals("f"))
			count += error(errors, "gender", "Please choose your gender");
		if (count > 0)
			return Reply.result(0, "Please correct the marked fields", errors);

		State.Member m = state.add(username, password, email);
		m.gender = gender;
		m.birthday = date(birthday).toString();
		m.balance = Integer.parseInt(state.seed.one("config").getOrDefault("welcome_points", "0"));
		m.profile.put("country", q.param("country_iso2"));
		m.profile.put("dc_status", "0");
		m.profile.put("telephony_account_id", "4001" + m.id);
		m.profile.put("telephony_account_pin", String.valueOf(1000 + random.nextInt(9000)));
		for (String key : new String[] {"latitude", "longitude", "postcode", "current_location"})
			if (q.param(key) != null)
				m.profile.put(key, q.param(key));
		return Reply.result(1, "Welcome " + username + ", your profile has been created");
	}

	private Reply forgottenPassword(Request q)
	{
		String email = q.secret("email");
		State.Member m = email == null ? null : state.byEmail(email);
		if (m == null)
			return Reply.result(0, "No member has this e-mail address");
		return Reply.result(1, "Your password has been sent to " + m.email);
	}

	private Reply logout(Request q)
	{
		state.logout(q.bckey);
		return Reply.result(1, "You are logged out");
	}

	private Reply removeAccount(Request q) throws Fail
	{
		state.remove(q.self());
		return Reply.result(1, "Your account has been removed");
	}

	/** ResponseBodyParser: unread messages and the wallet balance. */
	private Reply status(Request q) throws Fail
	{
		State.Member m = q.self();
		return Reply.body(Xml.el("status")
				.add(Xml.el("messages").attr("new", state.count("unread", m)))
				.add(Xml.el("user").attr("balance", m.balance)));
	}

	/** MemberConfigParser: the member itself, its hotlist and the media hosts. */
	private Reply config(Request q) throws Fail
	{
		State.Member m = q.self();
		return Reply.body(Xml.el("data").add(state.user(m, true)).add(state.hotlistItems(m)).add(state.pathConfig()));
	}

	/** FaqParser: the seed's help topics and their questions. */
	private Reply faqs(Request q)
	{
		Xml faqs = Xml.el("faqs");
		for (org.w3c.dom.Element t : state.seed.elements("faqs/topic"))
		{
			Xml topic = Xml.el("topic").attr("id", t.getAttribute("id")).attr("title", t.getAttribute("title"))
					.attr("topic_order", t.getAttribute("order"));
			org.w3c.dom.NodeList questions = t.getElementsByTagName("question");
			for (int i = 0; i < questions.getLength(); i++)
			{
				Map<String, String> f = Seed.attributes((org.w3c.dom.Element) questions.item(i));
				topic.add(Xml.el("question").attr("question_id", f.get("id")).attr("topic_id", t.getAttribute("id"))
						.attr("question_order", f.get("order")).add(Xml.el("title").text(f.get("title")))
						.add(Xml.el("answer").text(f.get("answer"))));
			}
			faqs.add(topic);
		}
		return Reply.body(Xml.el("data").add(faqs));
	}

	private static int error(Xml errors, String field, String message)
	{
		errors.add(Xml.el("field").attr("name", field).attr("message", message));
		return 1;
	}

	private static boolean blank(String s)
	{
		return s == null || s.trim().isEmpty();
	}

	private static LocalDate date(String s)
	{
		try
		{
			// the app's date picker writes months and days without a leading zero: 1990-4-5
			return LocalDate.parse(s.trim().replace('/', '-'), java.time.format.DateTimeFormatter.ofPattern("y-M-d"));
		}
		catch (RuntimeException e)
		{
			return null;
		}
	}
}
