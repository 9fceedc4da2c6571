// Part of the stand-in for the service's backend (BackendServer).
package backend;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.w3c.dom.Element;

/**
 * Points: the product list, the web payment page (paid with a prepaid PIN; cards are not taken
 * here), and phone verification, with the carrier handing on the member's text to carrier/sms.
 */
final class PointsRoutes implements BackendServer.Routes
{
	private State state;
	private final Random random = new Random();
	private int nextReference = 1;
	/** Payment orders: order number -> member id. */
	private final Map<Integer, Long> orders = new HashMap<>();
	private final Set<String> usedPins = new HashSet<>();
	/** Verification codes issued and not yet used: code -> member id. */
	private final Map<String, Long> pendingCodes = new HashMap<>();

	@Override
	public void register(BackendServer server)
	{
		state = server.state();
		server.route("payment/products", this::products);
		server.route("payment/initialize", this::initialize);
		server.route("payment/payment_form", this::form);
		server.route("payment/process_payment", this::process);
		server.route("payment/complete", q -> Reply.html(page("Payment finished", "<p>You can go back to the app.</p>")));
		server.route("utilities/phone_verification/initialize", this::verificationStart);
		server.route("utilities/phone_verification/verify", this::verificationCheck);
		server.route("carrier/sms", q -> carrier(q.param("from"), q.param("to", ""), q.param("text", "")));
	}

	/** ProductsParser: the seed's product groups, each sold in the store (iap) and by the web wallet. */
	private Reply products(Request q) throws Fail
	{
		State.Member m = q.self();
		Xml products = Xml.el("products").attr("current_balance", m.balance).attr("reference_id", nextReference++);
		for (Element group : state.seed.elements("products/group"))
		{
			Map<String, String> iap = Seed.attributes((Element) group.getElementsByTagName("iap").item(0));
			Map<String, String> wallet = Seed.attributes((Element) group.getElementsByTagName("wallet").item(0));
			products.add(Xml.el("product_group").attr("quantity", group.getAttribute("quantity"))
					.add(Xml.el("product_iap").attr("id", iap.get("id")).attr("active", 1)
							.attr("quantity", iap.get("quantity")).attr("has_contributor", 1).attr("contributor_status", 1)
							.add(Xml.el("title").text(iap.get("title")))
							.add(Xml.el("discount").text(iap.get("discount")))
							.add(Xml.el("description").text(iap.get("description"))))
					.add(Xml.el("product_wallet").attr("id", wallet.get("id")).attr("active", 1)
							.attr("quantity", wallet.get("quantity")).attr("value", wallet.get("value"))
							.attr("currency_code", wallet.get("currency_code"))
							.add(Xml.el("discount_description").text(wallet.get("discount_description")))
							.add(Xml.el("discount").text(wallet.get("discount_description")))));
		}
		return Reply.body(products);
	}

	/** Opens an order for a wallet product; the message is the payment page the app shows. */
	private Reply initialize(Request q) throws Fail
	{
		State.Member m = q.self();
		String id = q.param("id", "");
		if (state.seed.list("products/group/wallet").stream().noneMatch(w -> id.equals(w.get("id"))))
			return Reply.result(0, "Unknown product");
		int order = nextReference++;
		orders.put(order, m.id);
		return Reply.result(1, paymentUrl(q, "payment_form", order));
	}

	private Reply form(Request q) throws Fail
	{
		return Reply.html(formPage(q, order(q), ""));
	}

	/** A prepaid PIN adds its points once; a wrong or used PIN shows the form again with the reason. */
	private Reply process(Request q) throws Fail
	{
		int order = order(q);
		String pin = q.param("pin", "").trim();
		Map<String, String> found = null;
		for (Map<String, String> p : state.seed.list("pins/pin"))
			if (p.get("code").equals(pin))
				found = p;
		if (found == null || usedPins.contains(pin))
			return Reply.html(formPage(q, order, "<p class=\"error\">This PIN is not valid or has already been used.</p>"));
		usedPins.add(pin);
		State.Member m = state.member(orders.remove(order));
		m.balance += Integer.parseInt(found.get("points"));
		return Reply.redirect(paymentUrl(q, "complete", order));
	}

	private int order(Request q) throws Fail
	{
		int order = q.intParam("order", 0);
		if (!orders.containsKey(order) || state.member(orders.get(order)) == null)
			throw new Fail(404);
		return order;
	}

	private String paymentUrl(Request q, String page, int order)
	{
		return state.base + String.join("/", q.prefix, q.release, q.language, q.family, q.bckey, q.versionCode)
				+ "/payment/" + page + "?order=" + order;
	}

	private String formPage(Request q, int order, String error)
	{
		return page("Pay for points", error
				+ "<form method=\"get\" action=\"" + paymentUrl(q, "process_payment", order).replaceFirst("\\?.*", "") + "\">"
				+ "<input type=\"hidden\" name=\"order\" value=\"" + order + "\"/>"
				+ "<p>Prepaid PIN: <input type=\"text\" name=\"pin\"/> <input type=\"submit\" value=\"Redeem\"/></p></form>"
				+ "<p>Card payments are not taken here.</p>");
	}

	private static String page(String title, String body)
	{
		return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
	}

	/** The seed's numbers and a new code the member texts or types in to verify its phone. */
	private Reply verificationStart(Request q) throws Fail
	{
		State.Member m = q.self();
		Map<String, String> v = state.seed.one("verification");
		pendingCodes.values().removeIf(id -> id == m.id);
		String code = String.valueOf(1000 + random.nextInt(9000));
		pendingCodes.put(code, m.id);
		return Reply.body(Xml.el("response").attr("access_code", code).attr("number", v.get("text_number")).attr("tariff_name", v.get("tariff"))
				.add(Xml.el("call").attr("access_code", code).attr("number", v.get("call_number")).attr("tariff_name", v.get("tariff")))
				.add(Xml.el("text").attr("access_code", code).attr("number", v.get("text_number")).attr("tariff_name", v.get("tariff"))
						.attr("keyword", v.get("keyword"))));
	}

	/** DirectConnectTask: 1 verified, 0 still waiting for the member's text or call. */
	private Reply verificationCheck(Request q) throws Fail
	{
		State.Member m = q.self();
		return Reply.status("1".equals(m.profile.get("mobile_verified")) ? 1 : 0);
	}

	/**
	 * The carrier hands on a text, with the number it was sent from and to. A points keyword of
	 * the seed's SMS numbers (nas), sent to that number's shortcode, buys its rate in points for
	 * the member whose verified number sent it. "KEYWORD CODE" to the verification number verifies
	 * the phone of the member the code was issued to, which earns the wallet's "verify your phone"
	 * points.
	 */
	private Reply carrier(String from, String to, String text)
	{
		for (Element n : state.seed.elements("nas/country/network/number"))
			if (n.getElementsByTagName("shortcode").getLength() > 0 && child(n, "shortcode").equals(to)
					&& child(n, "keyword").equalsIgnoreCase(text.trim()))
			{
				for (State.Member m : state.members())
					if (from != null && from.equals(m.profile.get("mobile")) && "1".equals(m.profile.get("mobile_verified")))
					{
						m.balance += Integer.parseInt(child(n, "rate"));
						return Reply.result(1, child(n, "rate") + " points added");
					}
				return Reply.result(0, "This number is not verified");
			}
		String[] words = text.trim().split("\\s+");
		Long id = words.length == 2 && words[0].equalsIgnoreCase(state.seed.one("verification").get("keyword"))
				? pendingCodes.remove(words[1]) : null;
		State.Member m = id == null ? null : state.member(id);
		if (m == null)
			return Reply.result(0, "Unknown code");
		m.profile.put("mobile", from);
		m.profile.put("mobile_verified", "1");
		for (Map<String, String> c : state.seed.list("wallet/contributor"))
			if (c.get("content_id").equals("272"))
				m.balance += Integer.parseInt(c.get("rate"));
		return Reply.result(1, "Phone verified");
	}

	private static String child(Element e, String name)
	{
		return e.getElementsByTagName(name).item(0).getTextContent().trim();
	}
}
