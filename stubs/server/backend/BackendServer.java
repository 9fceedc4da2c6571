// Stand-in for the service's backend server, which can't be had (see the class comment).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the flirt service's backend, which can't be had: a small HTTP server on localhost
 * that answers the app's requests in the XML its parsers read, computed from what it was sent and
 * from the seed data file beside it (seed.xml). State is kept in memory only.
 *
 * URLs: /api/REL/LANG/FAMILY/BCKEY/VERSION/route and /psychic/... (base_url, psychic_base_url),
 * /notifications/REL/LANG/route, /push/REL/route, /carrier/route (the phone network handing on
 * texts), /media/NAME (files the answers name).
 * Each route class registers its paths with {@link #route}.
 */
public final class BackendServer
{
	public static final int DEFAULT_PORT = 8089;

	/** Number of placeholder segments after each URL prefix. */
	private static final Map<String, Integer> PREFIXES =
			Map.of("api", 5, "psychic", 5, "notifications", 2, "push", 1, "carrier", 0);

	private final Map<String, Handler> routes = new HashMap<>();
	private final HttpServer http;
	private final ExecutorService pool;
	private final State state;
	/** Logs each request to stderr (main, or -Dbackend.verbose=true). */
	static boolean verbose = Boolean.getBoolean("backend.verbose");

	/** Answers one request; throw {@link Fail} for an error status. */
	public interface Handler
	{
		Reply handle(Request request) throws Exception;
	}

	/** A group of routes. */
	public interface Routes
	{
		void register(BackendServer server);
	}

	private BackendServer(int port, Path seed) throws IOException
	{
		http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		state = new State(Seed.load(seed), "http://localhost:" + http.getAddress().getPort() + "/");
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "backend");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(pool);
		http.createContext("/", this::serve);
		for (Routes r : Arrays.asList(new StartupRoutes(), new AccountRoutes(), new MembersRoutes(),
				new MessagingRoutes(), new PointsRoutes(), new LiveRoutes(), new PlacesRoutes(),
				new MediaRoutes(), new NotificationRoutes()))
			r.register(this);
	}

	/** Directory holding seed.xml: -Dbackend.dir, else stubs/server/backend under the working directory. */
	static Path dir()
	{
		return Paths.get(System.getProperty("backend.dir", "stubs/server/backend"));
	}

	public static BackendServer start(int port) throws IOException
	{
		return start(port, dir().resolve("seed.xml"));
	}

	public static BackendServer start(int port, Path seed) throws IOException
	{
		BackendServer server = new BackendServer(port, seed);
		server.http.start();
		return server;
	}

	public void stop()
	{
		http.stop(0);
		pool.shutdownNow();
	}

	public int port()
	{
		return http.getAddress().getPort();
	}

	public State state()
	{
		return state;
	}

	/**
	 * Registers a route: "a/b" answers exactly that path (query aside), "a/b/*" every path below
	 * it, whose further segments are {@link Request#rest}. Notifications routes are keyed
	 * "notifications/..." and "push/...".
	 */
	public void route(String path, Handler handler)
	{
		if (routes.put(path, handler) != null)
			throw new IllegalStateException("route registered twice: " + path);
	}

	private void serve(HttpExchange ex) throws IOException
	{
		Reply reply;
		String path = ex.getRequestURI().getRawPath();
		try
		{
			reply = dispatch(ex, path);
		}
		catch (Fail f)
		{
			reply = Reply.status(f.status);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			reply = Reply.status(500);
		}
		if (verbose)
			System.err.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply);
		ex.getResponseHeaders().set("Content-Type", reply.type);
		ex.getResponseHeaders().set("Cache-Control", "no-cache");
		if (reply.location != null)
			ex.getResponseHeaders().set("Location", reply.location);
		ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
		try (OutputStream out = ex.getResponseBody())
		{
			out.write(reply.body);
		}
	}

	private Reply dispatch(HttpExchange ex, String path) throws Exception
	{
		String[] parts = path.replaceFirst("^/+", "").split("/", -1);
		if (parts[0].startsWith("media"))
		{
			// the app joins hosts and names with and without "/"; a video's renditions
			// (NAME/440_1_66_aac.mp4, ...) are the video itself
			String name = path.substring(path.indexOf("media") + 5).replaceAll("/+", "/").replaceFirst("^/", "");
			byte[] data = state.media(name);
			if (data == null && name.contains("/"))
				data = state.media(name.substring(0, name.indexOf('/')));
			return data == null ? Reply.missing() : Reply.bytes(Media.type(name), data);
		}
		Integer count = PREFIXES.get(parts[0]);
		if (count == null || parts.length < count + 1)
			return Reply.missing();
		String[] fixed = Arrays.copyOfRange(parts, 1, count + 1);
		String route = String.join("/", Arrays.copyOfRange(parts, count + 1, parts.length));
		if (count < 5)
			route = parts[0] + "/" + route;
		// the path ends in "/" for some calls (e.g. "payment/initialize/?id=") or has segments
		String key = route.replaceAll("/+$", "");
		Handler handler = routes.get(key);
		String[] rest = new String[0];
		for (int i = key.lastIndexOf('/'); handler == null && i > 0; i = key.lastIndexOf('/', i - 1))
		{
			handler = routes.get(key.substring(0, i) + "/*");
			rest = key.substring(i + 1).split("/");
		}
		if (handler == null)
		{
			System.err.println("backend: no route for " + ex.getRequestMethod() + " " + ex.getRequestURI());
			return Reply.status(404);
		}
		Request request = new Request(ex, state, parts[0], fixed, rest);
		if (state.blocked(request))
			return Reply.redirect("http://blocked.localhost:" + port() + "/");
		synchronized (state)
		{
			return handler.handle(request);
		}
	}

	/** Runs the server until the process is stopped: java -cp target/test-classes backend.BackendServer [port] */
	public static void main(String[] args) throws IOException
	{
		verbose = true;
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		BackendServer server = start(port);
		System.err.println("backend stand-in listening on http://localhost:" + server.port() + "/");
	}
}
