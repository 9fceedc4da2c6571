// Part of the stand-in for the service's backend (BackendServer).
package backend;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The seed data file (seed.xml): plain elements under &lt;seed&gt;. Paths are element names joined
 * by "/" below the root, e.g. "members/member".
 */
public final class Seed
{
	private final Element root;

	private Seed(Element root)
	{
		this.root = root;
	}

	static Seed load(Path file) throws IOException
	{
		return new Seed(parse(file));
	}

	/** Parses an XML file (seed, the app's strings.xml) into its root element. */
	static Element parse(Path file) throws IOException
	{
		try
		{
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file.toFile()).getDocumentElement();
		}
		catch (IOException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new IOException("can't read " + file, e);
		}
	}

	/** The elements at the path, in file order. */
	public List<Element> elements(String path)
	{
		List<Element> found = new ArrayList<>();
		found.add(root);
		for (String step : path.split("/"))
		{
			List<Element> next = new ArrayList<>();
			for (Element e : found)
				for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
					if (n instanceof Element && ((Element) n).getTagName().equals(step))
						next.add((Element) n);
			found = next;
		}
		return found;
	}

	/** The first element at the path, or null. */
	public Element element(String path)
	{
		List<Element> list = elements(path);
		return list.isEmpty() ? null : list.get(0);
	}

	/** The attributes of each element at the path; its text, if any, under "text". */
	public List<Map<String, String>> list(String path)
	{
		List<Map<String, String>> result = new ArrayList<>();
		for (Element e : elements(path))
			result.add(attributes(e));
		return result;
	}

	/** The attributes of the first element at the path (empty if there is none). */
	public Map<String, String> one(String path)
	{
		Element e = element(path);
		return e == null ? new LinkedHashMap<>() : attributes(e);
	}

	public static Map<String, String> attributes(Element e)
	{
		Map<String, String> map = new LinkedHashMap<>();
		NamedNodeMap attrs = e.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++)
			map.put(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
		String text = e.getTextContent().trim();
		if (text.length() > 0 && e.getElementsByTagName("*").getLength() == 0)
			map.put("text", text);
		return map;
	}

	/** Every attribute value in the file (used to find the media files it names). */
	List<String> values()
	{
		List<String> values = new ArrayList<>();
		collect(root, values);
		return values;
	}

	private static void collect(Element e, List<String> values)
	{
		values.addAll(attributes(e).values());
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element)
				collect((Element) n, values);
	}
}
