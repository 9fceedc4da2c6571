/*
 * Parses one "thread" element into a ThreadModel and passes it to the ItemListener when the
 * element ends. onStart creates the model from the "new" and "all" counts. The UserHandler and
 * MessageHandler children report back through onOperator and accept, which attach the participant
 * and the messages. Those callbacks must arrive between start and end, since thread is null
 * outside that span.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.MessageModel;
import com.sellalin.flirt.model.ThreadModel;
import com.sellalin.flirt.model.UserModel;

public final class ThreadElementParser extends XmlElementHandler implements ResultListener, MessageListener {
	
	private ThreadModel thread = null;
	private ItemListener listener = null;
	
	public ThreadElementParser( ItemListener listener ) {
		super( "thread" );
		this.listener = listener;
		
		XmlElementHandler operatorElement = new UserHandler( this, "target" );
		XmlElementHandler messageElement = new MessageHandler( this );
		
		addChild( operatorElement );
		addChild( messageElement );
	}
	
	@Override
	public final void onStart() {
		thread = new ThreadModel();
		thread.setUnreadCount(getIntAttribute( "new" ));
		thread.setMessageCount(getIntAttribute( "all" ));
	}
	
	@Override
	public final void onEnd() {
		listener.onItem(thread);
		// Cleared so the next thread element starts from a new model.
		thread = null;
	}
	
	@Override
	public final void onOperator( final UserModel operator ) {
		thread.setParticipant(operator);
	}
	
	@Override
	public final void accept( final MessageModel message ) {
		thread.addChild(message);
	}
}
