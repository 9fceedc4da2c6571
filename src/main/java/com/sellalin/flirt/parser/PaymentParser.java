package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.VoipServiceModel;

/**
 * A parser handler that processes data streams
 * retrieved from the operator service api
 */
public final class PaymentParser extends BaseDataParser
{
	// the model updated by this parser
	VoipServiceModel voip = null;

	// the child element handlers
	private XmlElementHandler payment = new BalanceParser(this, "payment");
	/**
	 * These handlers are built in field initialisers. Those run after the super call and before
	 * the constructor body, so they exist by the time addChild runs.
	 */
	private XmlElementHandler credentials = new CredentialsParser(this, "credentials");
	private XmlElementHandler category = new UrlParser(this, "category");

	/**
	 * Initialises the handler with the parent and path provided
	 */
	public PaymentParser()
	{
		// The base parser receives the instance returned here, before clearInstance runs below.
		super(VoipServiceModel.getInstance());

		// clears the existing instance
		VoipServiceModel.clearInstance();

		// caches local references
		voip = VoipServiceModel.getInstance();

		// the hierarchy is defined here
		addChild(payment);
		addChild(credentials);
		addChild(category);
	}
}
