/*
 * Connects a CachedXmlRequest to its NotificationService: a parsed response goes to
 * notifyNewMessages, an error to handleParseError.
 */
package com.sellalin.flirt.service;

import com.sellalin.flirt.parser.CachedXmlRequest;

final class NotificationServiceCallback  extends CachedXmlRequest {
		private NotificationService service;
		
		NotificationServiceCallback (NotificationService service) {
			super();
			this.service = service;
		}
		

		@Override
		protected final void parse() {
			service.notifyNewMessages();			
		}

		@Override
		protected final void onError(Exception ex){
			service.handleParseError(ex);
		}
}
