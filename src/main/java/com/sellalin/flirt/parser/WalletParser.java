package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.WalletModel;

/**
 * A parser handler that processes data streams
 * retrieved from the operator service api
 */
public final class WalletParser extends BaseDataParser
{
	// the model updated by this parser
	WalletModel wallet = null;

	/**
	 * Initialises the handler with the model provided
	 *
     * @param wallet The wallet model to update
	 */
	public WalletParser(WalletModel wallet)
	{
		super(wallet);

		// caches local references
		this.wallet = wallet;

		// the hierarchy is defined here
		XmlElementHandler products = new XmlElementHandler("products");

		// Each product under products goes to RatingLoadHandler. Each contributor under
		// contributors goes to RatingSubmitHandler. Both share this parser as owner.
		addChild(products);
		products.addChild(new RatingLoadHandler(this, "product"));

		XmlElementHandler contributors = new XmlElementHandler("contributors");

		addChild(contributors);
		contributors.addChild(new RatingSubmitHandler(this, "contributor"));
	}
}
