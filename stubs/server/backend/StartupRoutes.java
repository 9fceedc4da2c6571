// Part of the stand-in for the service's backend (BackendServer).
package backend;

import org.w3c.dom.Element;

import java.util.Map;

/** Start-up: the version check, the phone numbers and prices per country/network (NAS), the wallet prices. */
final class StartupRoutes implements BackendServer.Routes
{
	private State state;

	@Override
	public void register(BackendServer server)
	{
		state = server.state();
		server.route("config/initialize", this::initialize);
		server.route("utilities/nas_xml", this::nas);
		server.route("config/wallet", this::wallet);
	}

	/** ConfigParser: upgrade_status 5 below the seed's min_version, 3 below its newest_version, else 0. */
	private Reply initialize(Request q)
	{
		Map<String, String> config = state.seed.one("config");
		int version = number(q.versionCode);
		int newest = number(config.get("newest_version"));
		int upgrade = version < number(config.get("min_version")) ? 5 : version < newest ? 3 : 0;
		return Reply.body(Xml.el("config").add(Xml.el("version")
				.attr("upgrade_status", upgrade).attr("newest_version", newest)
				.add(Xml.el("app_location").text(state.mediaBase() + "/" + config.get("app_file")))
				.add(Xml.el("release_notes").text(config.get("release_notes")))));
	}

	/** NasParser: the seed's countries with their networks and numbers. */
	private Reply nas(Request q)
	{
		Xml nas = Xml.el("nas");
		for (Element country : state.seed.elements("nas/country"))
			nas.add(Xml.copy(country));
		return Reply.body(nas);
	}

	/** WalletParser: what each action costs (products) and earns (contributors) in points. */
	private Reply wallet(Request q)
	{
		Xml products = Xml.el("products");
		for (Map<String, String> p : state.seed.list("wallet/product"))
			products.add(product("product", p));
		Xml contributors = Xml.el("contributors");
		for (Map<String, String> p : state.seed.list("wallet/contributor"))
			contributors.add(product("contributor", p));
		return Reply.body(Xml.el("data").add(products).add(contributors).add(state.pathConfig()));
	}

	private static Xml product(String name, Map<String, String> p)
	{
		return Xml.el(name).attr("content_id", p.get("content_id")).attr("product_id", p.get("product_id"))
				.attr("rate", p.get("rate")).text(p.get("name"));
	}

	private static int number(String s)
	{
		try
		{
			return Integer.parseInt(s);
		}
		catch (RuntimeException e)
		{
			return 0;
		}
	}
}
