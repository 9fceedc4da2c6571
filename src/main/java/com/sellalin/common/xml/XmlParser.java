package com.sellalin.common.xml;

import java.io.IOException;
import java.io.Reader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Provides an easier API for acting on SAX callback events.  Effectively
 * abstracts the multiple framework calls to used the handler objects.
 *
 */
public final class XmlParser extends DefaultHandler {
	
	/**
	 * The SAXParser object used for parsing.
	 */
	private SAXParser parser = null;
	
	/**
	 * The XMLReader object used for parsing.
	 */
	private XMLReader reader = null;
	
	/**
	 * The root element handler.
	 */
	private XmlElementHandler handler = null;
	
	/**
	 * Constructor, inits the SAXParser and related objects.
	 */
	public XmlParser() throws ParserConfigurationException, SAXException {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// The handlers match on local names, which a parser reports only when namespace aware.
		factory.setNamespaceAware(true);
		this.parser = factory.newSAXParser();
		this.reader = parser.getXMLReader();
		
		// Do not resolve external entities
		try {
			// If the reader rejects either feature, both keep the reader's defaults and no error
			// is raised.
			this.reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			this.reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}
		catch(SAXNotRecognizedException | SAXNotSupportedException e) {
			// The reader does not support these features; keep its defaults
		}
		
		// Only the content handler is registered on the reader.
		this.reader.setContentHandler(this);
	}
	
	public final void parse(Reader reader) throws IOException, SAXException {
		this.reader.parse(new InputSource(reader));
	}
	
	public final void parse(InputSource input) throws IOException, SAXException {
		this.reader.parse(input);
	}
	
	/**
	 * Must be called before parse, since every callback uses the handler. A RootElementHandler
	 * lets top-level elements reach its children.
	 */
	public final void setHandler(XmlElementHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public final void startDocument() {
		handler.onStartDocument();
	}
	
	@Override
	public final void endDocument() {
		handler.onEndDocument();
	}
	
	@Override
	public final void startElement(String namespaceUri, String localName, String qName, Attributes attrs) throws SAXException {
		// The result is not used; elements no handler claims are dropped.
		handler.startElement(namespaceUri,localName,qName,attrs);
	}
	
	@Override
	public final void endElement(String namespaceUri, String localName, String qName) throws SAXException {
		handler.endElement(namespaceUri,localName,qName);
	}
	
	@Override
	public final void startPrefixMapping(String prefix, String uri) {
		// Not used
	}
	
	@Override
	public final void endPrefixMapping(String prefix) {
		// Not used
	}
	
	@Override
	public final void characters(char[] ch, int start, int length) {
		// Whitespace reported as ignorable is not forwarded, so it never reaches handler text.
		handler.characters(ch, start, length);
	}
	
	@Override
	public final void unparsedEntityDecl(String name, String publicId, String systemId, String notationName) {
		// Not used
	}
	
	@Override
	public final void ignorableWhitespace(char[] ch, int start, int length) {
		// Not used
	}
	
	@Override
	public final void warning(SAXParseException exception) {
		// Not used
	}
	
	@Override
	public final void error(SAXParseException exception) {
		// Not used
	}
	
	@Override
	public final void fatalError(SAXParseException exception) throws SAXException {
		super.fatalError(exception);
	}
	
	@Override
	public final void notationDecl(String name, String publicId, String systemId) {
		// Not used
	}
	
	@Override
	public final void processingInstruction(String target, String data) {
		// Not used
	}

}
