package com.sellalin.flirt.parser;

import android.content.Context;

import com.sellalin.common.http.XmlTransaction;

final class ProgressErrorHandler extends XmlTransaction {

	private StatusPoller target;

	ProgressErrorHandler( StatusPoller target, Context context) {
		super(context);
		this.target = target;
	}

	/**
	 * Any completion, success or failure, has the poller check the count the response set;
	 * statusCode is not checked.
	 */
	@Override
	protected final void onTransactionCompleted(int statusCode) {
		target.checkBadgeCount();
	}
}
