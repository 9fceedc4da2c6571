package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.UserModel;
import com.sellalin.flirt.model.VoicemailModel;

/**
 * A parser handler that processes data streams
 * retrieved from the operator service api
 */
final class VoicemailParser extends XmlElementHandler implements MessageListener
{
	private MessagesParser owner;
	private VoicemailModel voicemail = null;

	public VoicemailParser(MessagesParser listener)
	{
		// Bound to the message element. The nested UserHandler reports its user back through
		// onOperator while the voicemail is open.
		super("message");

		owner = listener;

        // the hierarchy is defined here
		addChild(new UserHandler(this));
    }

	@Override
	public final void onStart()
	{
//		creates the new message
		voicemail = new VoicemailModel();

//		sets the attributes from the xml feed
		voicemail.setId(getLongAttribute("id").longValue());
		voicemail.setSentDate(getDateAttribute("date"));
		voicemail.setUrl(getAttribute("number"));
	}

	@Override
	public final void onEnd()
	{
//		adds the message to the model
		owner.messageStore.addChild(voicemail);
		voicemail = null;
	}
	/**
	 * Called when the thread operator is found while parsing
	 *
	 * @param model The parsed thread operator
	 */
	@Override
	public void onOperator(UserModel model) {
		// Depends on onStart having created the voicemail for the enclosing message element.
		voicemail.setSender(model);
	}
}
