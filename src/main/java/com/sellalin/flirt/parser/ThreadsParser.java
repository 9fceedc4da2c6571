/*
 * Extends BaseDataParser with the registry's MessagesModel, so the data root's attribute handling
 * and current-model registration still apply. It adds a threads/thread subtree with UserHandler
 * and MessageHandler children. Those children report through onOperator and accept, which write
 * into the thread field, so thread must be set before they run.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.MessageModel;
import com.sellalin.flirt.model.MessagesModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.ThreadModel;
import com.sellalin.flirt.model.UserModel;

public final class ThreadsParser extends BaseDataParser implements ResultListener, MessageListener {
	
	MessagesModel messages = null;
	ThreadModel thread = null;
	
	public ThreadsParser() {
		super( ModelRegistry.getInstance().getMessagesModel() );

		// The same object passed to super is kept here under its concrete type. The cast requires
		// the registry to return a MessagesModel.
		this.messages = (MessagesModel) this.model;
		XmlElementHandler threadsElement = new CountsParser( this, "threads" );
		XmlElementHandler threadElement = new ScheduleCountParser( this, "thread" );
		threadsElement.addChild( threadElement );
		threadElement.addChild( new UserHandler( this, "target" ) );
		threadElement.addChild( new MessageHandler( this ) );
		addChild( threadsElement );
	}
	
	@Override
	public final void onStart() {
		// Delegates unchanged, keeping the city and state handling of the data root.
		super.onStart();
	}
	
	@Override
	public final void onOperator( final UserModel operator ) {
		thread.setParticipant( operator );
	}
	
	@Override
	public final void accept( final MessageModel message ) {
		thread.addChild( message );
	}
}
