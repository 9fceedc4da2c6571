// Part of the stand-in for the service's backend (BackendServer).
package backend;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A small XML element builder; null attributes, texts and children are left out. */
public final class Xml
{
	private final String name;
	private final Map<String, String> attrs = new LinkedHashMap<>();
	private final List<Xml> children = new ArrayList<>();
	private String text;

	private Xml(String name)
	{
		this.name = name;
	}

	public static Xml el(String name)
	{
		return new Xml(name);
	}

	public Xml attr(String key, Object value)
	{
		if (value != null)
			attrs.put(key, value.toString());
		return this;
	}

	/** Adds every entry of the map as an attribute. */
	public Xml attrs(Map<String, String> values)
	{
		values.forEach(this::attr);
		return this;
	}

	public Xml text(Object value)
	{
		text = value == null ? null : value.toString();
		return this;
	}

	public Xml add(Xml child)
	{
		if (child != null)
			children.add(child);
		return this;
	}

	public Xml addAll(Iterable<Xml> list)
	{
		list.forEach(this::add);
		return this;
	}

	/** The same element under another name (a USER element as &lt;operator&gt;). */
	public Xml renamed(String newName)
	{
		Xml x = el(newName).attrs(attrs).text(text);
		return x.addAll(children);
	}

	/** A copy of a seed element with its attributes, text and children. */
	public static Xml copy(Element e)
	{
		Xml x = el(e.getTagName());
		NamedNodeMap map = e.getAttributes();
		for (int i = 0; i < map.getLength(); i++)
			x.attr(map.item(i).getNodeName(), map.item(i).getNodeValue());
		StringBuilder text = new StringBuilder();
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
		{
			if (n instanceof Element)
				x.add(copy((Element) n));
			else if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE)
				text.append(n.getNodeValue());
		}
		if (text.toString().trim().length() > 0)
			x.text(text);
		return x;
	}

	String summary()
	{
		String status = attrs.get("status");
		String first = children.isEmpty() ? "" : " <" + children.get(0).name + (children.get(0).attrs.containsKey("status") ? " status=" + children.get(0).attrs.get("status") : "") + ">";
		return "<" + name + (status != null ? " status=" + status : "") + ">" + first;
	}

	@Override
	public String toString()
	{
		StringBuilder b = new StringBuilder();
		write(b);
		return b.toString();
	}

	private void write(StringBuilder b)
	{
		b.append('<').append(name);
		attrs.forEach((k, v) -> b.append(' ').append(k).append("=\"").append(escape(v)).append('"'));
		if (text == null && children.isEmpty())
		{
			b.append("/>");
			return;
		}
		b.append('>');
		if (text != null)
			b.append(escape(text));
		for (Xml c : children)
			c.write(b);
		b.append("</").append(name).append('>');
	}

	private static String escape(String s)
	{
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
