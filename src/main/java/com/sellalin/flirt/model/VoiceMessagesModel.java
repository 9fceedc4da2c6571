/*
 * A BaseModel named "voice_messages_model" whose clearChildren simply runs the base class
 * behaviour.
 */
package com.sellalin.flirt.model;

public final class VoiceMessagesModel extends BaseModel {

	public VoiceMessagesModel() {
		super("voice_messages_model");
	}

	@Override
	public void clearChildren() {
		super.clearChildren();
	}

}
