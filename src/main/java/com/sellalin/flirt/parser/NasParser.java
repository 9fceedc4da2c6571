package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

/** Parser for the &lt;nas&gt; response XML. Countries contain networks,
 * networks contain numbers, and each number has its dial, shortcode, keyword,
 * cost, currency, rate and tariff children.
 */
public final class NasParser extends XmlElementHandler
{
	// Component references
	com.sellalin.flirt.model.NasModel service = null;
	com.sellalin.flirt.model.CountryModel rates = null;	
	com.sellalin.flirt.model.NetworkModel tariffs = null;
	com.sellalin.flirt.model.NumberModel numbers = null;		
	
	/** Create a new handler for &lt;nas&gt; tags.
	 * @param model Model receiving the parsed numbers
	 */
	public NasParser(com.sellalin.flirt.model.NasModel model)
	{
    	super("nas");
    	
    	service = model;
    	// The tree follows nas, country, network, number. Number children write to the numbers
    	// field of this parser.
    	XmlElementHandler parent = new CountryListHandler(this, "country");
    	XmlElementHandler network = new NetworkParser(this, "network");
    	parent.addChild(network);
    	
    	// children under NetworkParser
    	XmlElementHandler leaf = new SmsNumberListHandler(this, "number");
    	network.addChild(leaf);
    	leaf.addChild(new NumberNameHandler(this, "dial"));
    	
    	leaf.addChild(new ShortcodeHandler(this, "shortcode"));
    	leaf.addChild(new KeywordHandler(this, "keyword"));
    	
    	leaf.addChild(new CostHandler(this, "cost"));
    	// Currency, rate and tariff handlers sit beside dial, shortcode, keyword and cost, all
    	// directly under number.
    	leaf.addChild(new CurrencyPrefixHandler(this, "pre_currency"));
    	leaf.addChild(new CurrencySuffixHandler(this, "post_currency"));
    	
    	leaf.addChild(new RateParser(this, "rate"));
    	leaf.addChild(new TariffParser(this, "tariff"));

    	addChild(parent);
	}
	
	
	//-----------------------------------------------------------------------
	// XML callbacks
	//-----------------------------------------------------------------------

    public final void onStart()
    {
    	// Clears the model on each nas element, so a response replaces the earlier numbers.
    	service.clearChildren();
    }

	/**
	 * Nothing is done when the element ends.
	 */
	public final void onEnd() {}
}
