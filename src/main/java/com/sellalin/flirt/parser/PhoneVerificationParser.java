package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.PhoneVerificationModel;

/**
 * A parser handler that processes data streams
 * retrieved from the operator service api
 */
public final class PhoneVerificationParser extends XmlElementHandler
{
	// the model updated by this parser
	PhoneVerificationModel verification = null;

	/**
	 * Initialises the handler with the model provided
	 *
	 * @param model The model to update with parsed data
	 */
	public PhoneVerificationParser(PhoneVerificationModel model)
	{
		super("response");

		// caches local references
		verification = model;

		// the hierarchy is defined here
		addChild(new ServiceNumberParser(this, "call"));
		// The call and text child elements are handled by ServiceNumberParser and KeywordParser,
		// with this parser as owner.
		addChild(new KeywordParser(this, "text"));
	}

	/**
	 * Root attributes are written onto the model's existing primary line; the line is not
	 * recreated on each parse.
	 */
	@Override
	public final void onStart()
	{
//		sets the primary line attributes
		verification.getPrimaryLine().setPin(getAttribute("access_code"));
		verification.getPrimaryLine().setPhoneNumber(getAttribute("number"));
		verification.getPrimaryLine().setCarrier(getAttribute("tariff_name"));
	}
}
