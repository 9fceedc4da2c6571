/*
 * Fills the shared voice messages model: a messages container holds a VoicemailParser for the
 * entries, and the model is cleared at the start of every parse before the superclass start runs.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.VoiceMessagesModel;

public final class MessagesParser extends BaseDataParser {

	VoiceMessagesModel messageStore = null;

	public MessagesParser() {
		super( ModelRegistry.getInstance().getVoiceMessagesModel() );

		messageStore = ModelRegistry.getInstance().getVoiceMessagesModel();

		XmlElementHandler messagesElement = new XmlElementHandler("messages");
		messagesElement.addChild( new VoicemailParser(this) );
		addChild( messagesElement );
	}

	@Override
	public void onStart() {
		messageStore.clearChildren();
		super.onStart();
	}
}
