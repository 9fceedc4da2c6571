package com.sellalin.common.xml;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This class acts as the base class of which custom XML element
 * handlers should extend in order to parse the XML document.
 *
 */
public class XmlElementHandler {
	
	private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Used for 25-character values, whose character at index 10 is replaced by a space first. For
	 * example 2010-05-01T12:00:00+01:00 becomes 2010-05-01 12:00:00+01:00 before parsing.
	 */
	private static SimpleDateFormat dateTimeZoneFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssz");
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	
	/**
	 * This XmlElementHandler's associated element name in the XML document.
	 */
	private String name;
	
	/**
	 * A list of all XmlElementHandlers which are children of this handler.
	 */
	private List children = null;
	
	/**
	 * Used to let the parser know if the current handling element is associated with this class.
	 */
	protected boolean active = false;
	
	/**
	 * Keeps track of how deep in the stack the parser is in order to know when we are done parsing this element.
	 */
	private int depth = 0;
	
	/**
	 * Keeps track of the child element which is currently being handled (if any).
	 */
	private int matchedChild = -1;
	
	/**
	 * Holds all text data encountered inside this element.
	 */
	private StringBuffer text = new StringBuffer();
	
	/**
	 * If an element contains attributes, they will be stored here when the start of the element is reached.
	 */
	private Attributes attributes;
	
	/**
	 * <p>Constructor that sets this element's name to the specified string.</p>
	 * @param name the name of the XML element to map to this instance
	 */
	public XmlElementHandler(String name) {
		this.name = name;
		children = new ArrayList();
	}
	
	/**
	 * Returns this element's name.
	 * @return name
	 */
	public final String getName() {
		return this.name;
	}
	
	/**
	 * <p>Associates the specified XmlElementHandler as a child of this handler.</p>
	 * @param child
	 */
	public final void addChild(XmlElementHandler child) {
		this.children.add(child);
	}
	
	/**
	 * <p>Called when the start of this element's tag is reached.</p>
	 */
	public void onStart() throws SAXException {
		
	}
	
	/**
	 * <p>Called when the end of this element's tag is reached.</p>
	 */
	public void onEnd() {
		
	}
	
	/**
	 * <p>Called when this element's tag contains text.</p>
	 * @param text 
	 */
	public void onText(String text) throws SAXException {
		
	}
	
	/**
	 * <p>Called when the start of the document is reached.</p>
	 */
	protected final void onStartDocument() {
	}
	
	/**
	 * <p>Called when the end of the document is reached.</p>
	 */
	protected final void onEndDocument() {
	}
	
	/**
	 * <p>Called when the start of an element is reached.</p>
	 * @param namespaceUri 
	 * @param localName
	 * @param qName 
	 * @param attrs
	 */
	protected final boolean startElement(String namespaceUri,
		                           String localName,
		                           String qName,
		                           Attributes attrs) throws SAXException {
		
		XmlElementHandler node = this;
		
		// Walks down the chain of active handlers, adding one nested level to each. A node with a
		// matched child passes the event down. A node without one offers the element to its
		// children in order, and the first child that accepts it becomes the matched child.
		while(node.active) {
			// Make sure this is the element which is currently being handled.
			node.depth++;
			
			// Let this element's child handlers handle things
			if(node.matchedChild >= 0) {
				node = (XmlElementHandler)node.children.get(node.matchedChild);
			}
			else {
				for(int i = 0; i < node.children.size(); i++) {
					XmlElementHandler child = (XmlElementHandler)node.children.get(i);
					if(child.startElement(namespaceUri, localName, qName, attrs)) {
						node.matchedChild = i;
						return true;
					}
				}
				// No child claimed the element, so it is ignored and nothing is recorded.
				return false;
			}
		}
		
		// An inactive handler claims an element only when its name equals the local name. The
		// namespace and qName are not compared.
		if(node.name.equals(localName)) {
			node.active = true;
			node.depth = 0;
			// Attributes and text are reset before onStart, so onStart can already read this
			// element's attributes.
			node.attributes = attrs;
			node.text.setLength(0);
			node.onStart();
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * <p>Called when the end of an element is reached.</p>
	 * @param namespaceUri 
	 * @param localName
	 * @param qName 
	 */
	protected final boolean endElement(String namespaceUri, String localName, String qName) throws SAXException {
		// An inactive handler ignores end events. A matched child sees the event first, and once
		// the child reports its own end, matchedChild is cleared so a later sibling can be
		// matched.
		if(this.active) {
			
			// Move up the depth
			boolean nested = depth > 0;
			if(nested) {
				depth--;
			}
			
			if(matchedChild >= 0) {
				XmlElementHandler child = (XmlElementHandler)children.get(matchedChild);
				if(child.endElement(namespaceUri, localName, qName)) {
					matchedChild = -1;
				}
			}
			else if(!nested && name.equals(localName)) {
				// If the text buffer contains data then set it.
				if(this.text.toString().length() > 0) {
					// Text is delivered once, as everything collected between start and end,
					// before onEnd is called. It is skipped when empty.
					this.onText(this.text.toString());
				}
				
				// Notify the end of this element
				this.onEnd();
				
				// Reset
				this.active = false;
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * <p>Called when character data is encountered.</p>
	 * @param chars the character array of read from the XML stream
	 * @param start the start index
	 * @param length the number of characters read
	 */	
	protected final void characters(char chars[], int start, int length) {
		
		// Text goes to the deepest active handler that has no matched child. Text around a child
		// element therefore belongs to the parent, and text inside it belongs to the child.
		XmlElementHandler node = this;
		
		// Look for this element
		while(node.active) {
			if(node.matchedChild < 0) {
				node.text.append(chars, start, length);
				break;
			}
			else {
				node = (XmlElementHandler)node.children.get(node.matchedChild);
			}
		}
	}
	
	/**
	 * <p>Returns the value associated with this element and the specified attribute name.</p>
	 * @param attrName
	 * @return an attribute value
	 */
	protected final String getAttribute(String attrName) {
		String value = null;
		
		// attributes is set by startElement, so this must be called after the element has started.
		// The lookup uses an empty namespace URI, so only attributes without a namespace match.
		int index = attributes.getIndex("", attrName);
		if(index >= 0) {
			value = attributes.getValue(index);
		}
		
		return value;
		
	}
	
	/**
	 * <p>Returns the value associated with this element and the specified attribute name.</p>
	 * @param attrName
	 * @return an attribute value
	 */
	protected final Integer getIntAttribute(String attrName) {
		Integer value = null;
		
		int index = attributes.getIndex("", attrName);
		if(index >= 0 ) {
			try {
				// Returns null both when the attribute is absent and when its value is not a valid
				// int.
				value = Integer.parseInt(attributes.getValue(index));
			}
			catch(NumberFormatException ex) {
				// Do nothing
			}
		}
		
		return value;
		
	}
	
	/**
	 * <p>Returns the value associated with this element and the specified attribute name.</p>
	 * @param attrName
	 * @return an attribute value
	 */
	protected final Long getLongAttribute(String attrName) {
		Long value = null;
		
		int index = attributes.getIndex("", attrName);
		if(index >= 0 ) {
			try {
				value = Long.parseLong(attributes.getValue(index));
			}
			catch(NumberFormatException e) {
				// Do nothing
			}
		}
		
		return value;
	}
	
	/**
	 * <p>Returns the value associated with this element and the specified attribute name.</p>
	 * @param attrName
	 * @return an attribute value
	 */
	protected final Boolean getBooleanAttribute(String attrName) {
		Boolean value = null;
		
		int index = attributes.getIndex("", attrName);
		if(index >= 0) {
			// Any value other than "true" (case ignored) gives FALSE. The result is null only when
			// the attribute is absent.
			value = Boolean.parseBoolean(attributes.getValue(index));
		}
		
		return value;
		
	}
	
	/**
	 * <p>Returns the value associated with this element and the specified attribute name, converted to a
	 * Date object.  Supports the formats accepted by <code>parseDate</code>.</p>
	 * @param attrName
	 * @return a Date object
	 */
	protected final Date getDateAttribute(String attrName) {
		Date result = null;

		int index = attributes.getIndex("", attrName);
		if(index >= 0 ) {
			String dateText = attributes.getValue(index);
			result = parseDate(dateText);
		}
		return result;
	}
	
	/**
	 * <p>Returns a date object that is formatted from the specified string.  Supports 25 character
	 * date times with a separator at index 10 and a time zone, yyyy-MM-dd HH:mm:ss, yyyy-MM-dd
	 * and epoch times in seconds.</p>
	 * @param dateText the text in one of the supported formats
	 * @return a date object, or null if the text could not be parsed
	 */
	private Date parseDate(String dateText) {
		Date result = null;
	
		// Uses this handler's text buffer as scratch space and empties it at the end, so text
		// collected so far for the element is lost.
		if(dateText.length() == 25) {
			text.setLength(0);
			text.append(dateText.substring(0,10)).append(" ").append(dateText.substring(11,25));
			try {
				result = dateTimeZoneFormat.parse(text.toString());
			} catch (ParseException e) {
			}
		}
		else {
			try {
				// Tried in order: date with time, then date only, then epoch seconds. A value that
				// matches none of them gives null.
				result = dateTimeFormat.parse(dateText);
			}
			catch(ParseException e) {
				try {
					result = dateFormat.parse(dateText);
				}
				catch(ParseException f) {
					// There might be some epoch times..
					try {
						Long epoch = Long.parseLong(dateText);
						result = new Date();
						// Epoch seconds are turned into milliseconds, e.g. 1000000000 becomes
						// 1000000000000.
						result.setTime(epoch * 1000);
					}
					catch(NumberFormatException g) {
					}
				}
			}
		}
		
		// Nuke the text buffer
		text.setLength(0);
		
		return result;
	}
	
	/**
	 * <p>Returns a string with only one space between words.</p>
	 * @param str the string to process
	 * @return a normalized string
	 */
	protected static final String normalizeSpace(String str) {
		// Newlines become spaces and leading whitespace is removed. Runs of two or more whitespace
		// characters between word characters become one space, and carriage returns are removed
		// last. Trailing whitespace is kept. Example: "  a\n\nb" becomes "a b".
		return str.replaceAll("\n", " ").replaceAll("^\\s+", "").replaceAll("\\b\\s{2,}\\b", " ").replaceAll("\r", "");
	}
	
}
