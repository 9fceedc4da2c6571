/*
 * A request task that reports to the ServiceController's shared callback. On success it passes
 * back the key given at construction. On an error the superclass leaves unhandled, it passes back
 * the exception.
 */
package com.sellalin.flirt.parser;

import android.content.Context;

final class CachedLoadTask extends FlirtRequest {
	private final String key;
	private ServiceController controller = null;
	
	CachedLoadTask( ServiceController parent, final Context activity, final String str ) {
		super( activity );
		controller = parent;
		key = str;
	}	
		
	@Override
	protected final void onSuccess(int responseCode) {
		controller.callback.onText( key );
	}
		
	@Override
	protected final boolean handleError( final Exception error ) {
		if ( !super.handleError( error ) ) {
			controller.callback.onError( error );
		}
		
		// Returning true marks every error as handled, whichever branch ran.
		return true;
	}
}
