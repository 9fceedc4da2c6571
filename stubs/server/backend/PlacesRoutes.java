// Part of the stand-in for the service's backend (BackendServer).
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Venues and the members' positions: the places map's bubbles, the hotspot list, the members at a
 * venue with check-in and check-out, adding a venue, saving a member's location and the address
 * search. Venues start from the seed's venues/venue; a member is checked in at one venue at a time.
 */
final class PlacesRoutes implements BackendServer.Routes
{
	/** Members listed per page of venue_users/list (the app asks for the next page after 16). */
	private static final int PAGE = 16;

	private State state;
	private final List<Map<String, String>> venues = new ArrayList<>();
	/** Member id -> id of the venue the member is checked in at. */
	private final Map<Long, Long> checkins = new HashMap<>();
	private long nextVenue = 1;

	@Override
	public void register(BackendServer server)
	{
		state = server.state();
		for (Map<String, String> v : state.seed.list("venues/venue"))
		{
			venues.add(v);
			nextVenue = Math.max(nextVenue, Long.parseLong(v.get("id")) + 1);
		}
		server.route("venues/bubbles/*", this::venueBubbles);
		server.route("bubbles/*", this::memberBubbles);
		server.route("venues/list", this::venueList);
		server.route("venues/list/*", this::venueList);
		server.route("venue_users/list/*", this::venueUsers);
		server.route("venue_users/checkin/*", q -> checkin(q, true));
		server.route("venue_users/checkout/*", q -> checkin(q, false));
		server.route("venue/add", this::addVenue);
		server.route("mypage/edit/location", q -> saveLocation(q, q.param("latitude"), q.param("longitude")));
		server.route("edit_profile/location/*", q -> saveLocation(q, q.seg(0), q.seg(1)));
		server.route("utilities/geolocate", this::geolocate);
	}

	/** VenueBubblesParser: the venues within RADIUS km of LAT/LON, those close together at this ZOOM as one bubble. */
	private Reply venueBubbles(Request q)
	{
		List<double[]> points = new ArrayList<>();
		List<Xml> items = new ArrayList<>();
		for (Map<String, String> v : venues)
			points.add(new double[] { num(v.get("latitude")), num(v.get("longitude")) });
		for (List<Integer> group : groups(q, points))
			items.add(group.size() > 1 ? bubble(group, points)
					: Xml.el("item").attr("type", "venue").add(venue(venues.get(group.get(0)), 0, 0)));
		return Reply.body(Xml.el("data").add(Xml.el("bubbles").addAll(items)));
	}

	/** BubblesParser: the members with a position near LAT/LON, each as a details (USER) element or grouped in a bubble. */
	private Reply memberBubbles(Request q)
	{
		List<State.Member> placed = new ArrayList<>();
		List<double[]> points = new ArrayList<>();
		for (State.Member m : state.members())
			if (m.profile.containsKey("latitude") && m.profile.containsKey("longitude"))
			{
				placed.add(m);
				points.add(new double[] { num(m.profile.get("latitude")), num(m.profile.get("longitude")) });
			}
		List<Xml> items = new ArrayList<>();
		for (List<Integer> group : groups(q, points))
		{
			State.Member m = placed.get(group.get(0));
			items.add(group.size() > 1 ? bubble(group, points) : Xml.el("item").attr("type", "user")
					.add(state.user(m, m == q.member()).renamed("details")));
		}
		return Reply.body(Xml.el("data").add(state.pathConfig()).add(Xml.el("bubbles").addAll(items)));
	}

	/**
	 * Groups the points within RADIUS km of the centre LAT/LON by map cell: a cell is 64 pixels of
	 * a 256-pixel world tile at ZOOM + 1, the app's map zoom.
	 */
	private static List<List<Integer>> groups(Request q, List<double[]> points)
	{
		double lat = num(q.seg(0)), lon = num(q.seg(1)), radius = num(q.seg(3));
		double cell = 64 * 360.0 / (256 * Math.pow(2, Integer.parseInt(q.seg(2)) + 1));
		Map<String, List<Integer>> cells = new LinkedHashMap<>();
		for (int i = 0; i < points.size(); i++)
			if (km(lat, lon, points.get(i)[0], points.get(i)[1]) <= radius)
				cells.computeIfAbsent(Math.floor(points.get(i)[0] / cell) + ":" + Math.floor(points.get(i)[1] / cell),
						k -> new ArrayList<>()).add(i);
		return new ArrayList<>(cells.values());
	}

	private static Xml bubble(List<Integer> group, List<double[]> points)
	{
		double lat = 0, lon = 0;
		for (int i : group)
		{
			lat += points.get(i)[0] / group.size();
			lon += points.get(i)[1] / group.size();
		}
		return Xml.el("item").attr("type", "bubble").attr("num", group.size())
				.attr("lat", String.format(Locale.ROOT, "%.5f", lat)).attr("lon", String.format(Locale.ROOT, "%.5f", lon));
	}

	/** The venue element VenueHandler/LocationParser read, its distance from lat/lon when both are given (not 0). */
	private Xml venue(Map<String, String> v, double lat, double lon)
	{
		String distance = lat == 0 && lon == 0 ? null
				: String.format(Locale.ROOT, "%.1f", km(lat, lon, num(v.get("latitude")), num(v.get("longitude"))));
		return Xml.el("venue").attr("id", v.get("id")).attr("ranking", v.get("ranking"))
				.attr("users_no", checkedIn(Long.parseLong(v.get("id"))).size()).attr("distance", distance)
				.attr("latitude", v.get("latitude")).attr("longitude", v.get("longitude"))
				.add(Xml.el("details").attr("name", v.get("name")).attr("category", v.get("category")))
				.add(Xml.el("address").attr("address1", v.get("address1")).attr("address2", v.get("address2"))
						.attr("region", v.get("region")).attr("town", v.get("town")).attr("postcode", v.get("postcode")));
	}

	/** VenuesParser: the hotspots, most members checked in first, then the nearest to LAT/LON when given (PAGE/LAT/LON). */
	private Reply venueList(Request q)
	{
		double lat = q.seg(1) == null ? 0 : num(q.seg(1)), lon = q.seg(2) == null ? 0 : num(q.seg(2));
		List<Map<String, String>> sorted = new ArrayList<>(venues);
		sorted.sort(Comparator.comparingInt((Map<String, String> v) -> -checkedIn(Long.parseLong(v.get("id"))).size())
				.thenComparingDouble(v -> lat == 0 && lon == 0 ? 0 : km(lat, lon, num(v.get("latitude")), num(v.get("longitude")))));
		Xml list = Xml.el("venues").attr("all_venues", sorted.size()).attr("returned_venues", sorted.size());
		for (Map<String, String> v : sorted)
			list.add(venue(v, lat, lon));
		return Reply.body(Xml.el("data").add(list));
	}

	/** UserListParser: the members checked in at VENUE, PAGE (from 1) of them. */
	private Reply venueUsers(Request q)
	{
		List<State.Member> here = checkedIn(Long.parseLong(q.seg(0)));
		int page = q.seg(1) == null ? 1 : Integer.parseInt(q.seg(1));
		List<State.Member> shown = here.subList(Math.min(here.size(), (page - 1) * PAGE), Math.min(here.size(), page * PAGE));
		Xml users = Xml.el("users").attr("all_users", here.size()).attr("returned_users", shown.size());
		for (State.Member m : shown)
			users.add(state.user(m, m == q.member()));
		return Reply.body(Xml.el("data").add(state.pathConfig()).add(users));
	}

	private List<State.Member> checkedIn(long venue)
	{
		List<State.Member> here = new ArrayList<>();
		for (Map.Entry<Long, Long> e : checkins.entrySet())
			if (e.getValue() == venue && state.member(e.getKey()) != null)
				here.add(state.member(e.getKey()));
		return here;
	}

	/** Checks the member in at VENUE (out of any other) or out of it; the member's venue_name follows. */
	private Reply checkin(Request q, boolean in) throws Fail
	{
		State.Member m = q.self();
		Map<String, String> v = find(Long.parseLong(q.seg(0)));
		if (v == null)
			throw new Fail(404);
		if (in)
		{
			checkins.put(m.id, Long.parseLong(v.get("id")));
			m.profile.put("venue_name", v.get("name"));
		}
		else if (checkins.remove(m.id, Long.parseLong(v.get("id"))))
			m.profile.remove("venue_name");
		return Reply.body();
	}

	private Map<String, String> find(long id)
	{
		for (Map<String, String> v : venues)
			if (Long.parseLong(v.get("id")) == id)
				return v;
		return null;
	}

	/**
	 * A new venue; refused (status 0 in response_body and response) without a name or a position.
	 * Its address1 is the address the app found or the form holds, "street, town" as geolocate
	 * writes it (or just the town): the last part is kept as the town.
	 */
	private Reply addVenue(Request q)
	{
		String name = q.param("name", "").trim();
		String lat = q.param("latitude", ""), lon = q.param("longitude", "");
		String refusal = name.isEmpty() ? "Please give the place a name"
				: lat.isEmpty() || lon.isEmpty() || lat.equals("null") || lon.equals("null") ? "Please give the place's address" : null;
		if (refusal != null)
			return Reply.xml(Xml.el("response_body").attr("status", 0)
					.add(Xml.el("response").attr("status", 0).attr("message", refusal)));
		Map<String, String> v = new LinkedHashMap<>();
		v.put("id", String.valueOf(nextVenue++));
		v.put("name", name);
		v.put("category", q.param("venue_category_id"));
		v.put("latitude", lat);
		v.put("longitude", lon);
		String address = q.param("address1", "");
		int comma = address.lastIndexOf(", ");
		v.put("address1", comma < 0 ? address : address.substring(0, comma));
		v.put("town", address.substring(comma + 1).trim());
		v.put("postcode", q.param("postcode"));
		v.put("telephone", q.param("telephone"));
		v.put("ranking", "0");
		venues.add(v);
		return Reply.result(1, name + " has been added");
	}

	/** Saves the logged-in member's position; status 0 (nothing saved) when it is not a number pair. */
	private Reply saveLocation(Request q, String lat, String lon) throws Fail
	{
		State.Member m = q.self();
		try
		{
			num(lat);
			num(lon);
		}
		catch (RuntimeException e)
		{
			return Reply.status(0);
		}
		m.profile.put("latitude", lat);
		m.profile.put("longitude", lon);
		return Reply.body();
	}

	/** DataParser: the venues' and members' addresses that contain the query (in any case). */
	private Reply geolocate(Request q)
	{
		String query = q.param("query", "").trim().toLowerCase(Locale.ROOT);
		Map<String, Xml> found = new LinkedHashMap<>();
		for (Map<String, String> v : venues)
		{
			String address = join(v.get("address1"), v.get("town"));
			if (!query.isEmpty() && (address + " " + v.get("postcode") + " " + v.get("region")).toLowerCase(Locale.ROOT).contains(query))
				found.putIfAbsent(address, location(address, v.get("postcode"), v.get("latitude"), v.get("longitude")));
		}
		for (State.Member m : state.members())
		{
			String place = m.profile.get("current_location");
			if (!query.isEmpty() && place != null && m.profile.containsKey("latitude") && place.toLowerCase(Locale.ROOT).contains(query))
				found.putIfAbsent(place, location(place, null, m.profile.get("latitude"), m.profile.get("longitude")));
		}
		return Reply.body(Xml.el("data").attr("query", q.param("query")).attr("response", found.size())
				.add(Xml.el("locations").addAll(found.values())));
	}

	private static Xml location(String address, String postcode, String lat, String lon)
	{
		return Xml.el("location").attr("address", address).attr("postcode", postcode).attr("latitude", lat).attr("longitude", lon);
	}

	private static String join(String a, String b)
	{
		return a == null ? b : b == null ? a : a + ", " + b;
	}

	private static double num(String s)
	{
		return Double.parseDouble(s);
	}

	/** Great-circle distance in km. */
	private static double km(double lat1, double lon1, double lat2, double lon2)
	{
		double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
		return 6371 * 2 * Math.asin(Math.sqrt(a));
	}
}
