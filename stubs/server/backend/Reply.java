// Part of the stand-in for the service's backend (BackendServer).
package backend;

import java.nio.charset.StandardCharsets;

/**
 * One answer. The app reads an HTTP 200 body only, so XML answers are always 200 and carry their
 * outcome in the response_body status attribute (1 = done).
 */
public final class Reply
{
	final int code;
	final String type;
	final byte[] body;
	private final String summary;
	String location;

	private Reply(int code, String type, byte[] body, String summary)
	{
		this.code = code;
		this.type = type;
		this.body = body;
		this.summary = summary;
	}

	/** &lt;response_body status="1"&gt; holding the given elements. */
	public static Reply body(Xml... content)
	{
		Xml root = Xml.el("response_body").attr("status", 1);
		for (Xml x : content)
			root.add(x);
		return xml(root);
	}

	/** &lt;response_body status="N"/&gt;. */
	public static Reply status(int status)
	{
		return xml(Xml.el("response_body").attr("status", status));
	}

	/**
	 * The outcome of an action as the app's StatusParser reads it: response_body status 1 holding
	 * &lt;response status="N" message="..."&gt; with any further children (e.g. errors).
	 */
	public static Reply result(int status, String message, Xml... more)
	{
		Xml response = Xml.el("response").attr("status", status).attr("message", message);
		for (Xml x : more)
			response.add(x);
		return body(response);
	}

	/** A document whose root is the given element (for parsers that don't expect response_body). */
	public static Reply xml(Xml root)
	{
		String text = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + root;
		return new Reply(200, "text/xml; charset=utf-8", text.getBytes(StandardCharsets.UTF_8),
				root.summary());
	}

	public static Reply html(String html)
	{
		return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), "html");
	}

	public static Reply bytes(String type, byte[] data)
	{
		return new Reply(200, type, data, type + " " + data.length + " bytes");
	}

	static Reply missing()
	{
		return new Reply(404, "text/plain", new byte[0], "404");
	}

	static Reply redirect(String location)
	{
		return new Reply(302, "text/plain", new byte[0], "302 " + location).at(location);
	}

	private Reply at(String location)
	{
		this.location = location;
		return this;
	}

	@Override
	public String toString()
	{
		return summary;
	}
}
