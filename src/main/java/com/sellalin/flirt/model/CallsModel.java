package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeFolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CallsModel extends BaseModel {

	private TreeFolder callsTo = null;
	private TreeFolder callsFrom = null;
	
	public CallsModel() {
		super("calls_model");
		callsTo = new TreeFolder("calls_to");
		callsFrom = new TreeFolder("calls_from");
	}
	
	/**
	 * Builds a set of thumbnail keys from both folders, so a caller who appears twice gives one
	 * key. Operator callers are prefixed with getDescription() and other callers with
	 * getWebsite(). For example, "d" and "a.jpg" give "d/a.jpg".
	 */
	@SuppressWarnings("unchecked")
	public final Set getCallKeys() {
		final HashSet set = new HashSet();
		// Iterates over a copy, and every child must be a CallModel.
		final List<CallModel> callsToList = callsTo.copyChildren();
		for (CallModel call : callsToList) {
			final UserModel caller = call.getCaller();
			// Null callers and null or empty thumbnails add nothing.
			if (caller != null) {
				final String url = caller.getPhotosModel().getThumbnailUrl();
				if (url != null && url.length() > 0) {
					if (caller.isOperator()) {
						set.add(getDescription() + "/" + url);
					} else {
						set.add(getWebsite() + "/" + url);
					}
				}
			}
		}
		final List<CallModel> callsFromList = callsFrom.copyChildren();
		for (CallModel call : callsFromList) {
			final UserModel caller = call.getCaller();
			if (caller != null) {
				final String url = caller.getPhotosModel().getThumbnailUrl();
				if (url != null && url.length() > 0) {
					if (caller.isOperator()) {
						set.add(getDescription() + "/" + url);
					} else {
						set.add(getWebsite() + "/" + url);
					}
				}
			}
		}
		return set;
	}
	
	public final TreeFolder getCallsTo() {
		return callsTo;
	}
	
	public final TreeFolder getCallsFrom() {
		return callsFrom;
	}
	
	/**
	 * Empties only the two folders and does not call super.clearChildren().
	 */
	@Override
	public final void clearChildren() {
		callsTo.clearChildren();
		callsFrom.clearChildren();
	}
}
