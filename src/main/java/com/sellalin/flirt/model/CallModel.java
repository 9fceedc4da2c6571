/*
 * Records one phone call as a tree node: the calling user, time, number, duration and a numeric
 * call type, which it maps to a string resource id for a call log line.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;
import com.sellalin.flirt.view.R;

import java.util.Date;

public final class CallModel extends TreeNode {

	private UserModel caller = null;
	private Date callTime = null;
	private String phoneNumber = null;
	private Integer duration = null;
	private Integer callType = null;
	
	public CallModel() {
		super("call_model");
	}
	
	public final void setCaller(UserModel caller) {
		this.caller = caller;
	}
	
	public final UserModel getCaller() {
		return caller;
	}
	
	public final void setCallTime(Date callTime) {
		this.callTime = callTime;
	}
	
	public final Date getCallTime() {
		return callTime;
	}
	
	public final void setPhoneNumber(final String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	
	public final String getPhoneNumber() {
		return phoneNumber;
	}
	
	public final void setDuration(final Integer duration) {
		this.duration = duration;
	}
	
	public final Integer getDuration() {
		return duration;
	}
	
	public final void setCallType(Integer callType) {
		this.callType = callType;
	}
	
	public final Integer getCallType() {
		return callType;
	}
	
	/**
	 * callType must be non-null, since it is unboxed. 0 gives the error text, 1 the missed call
	 * text, 2 and 3 both the answered text, and any other value keeps R.string.empty; for example
	 * 3 yields R.string.call_log_answered.
	 */
	public final int getCallLogMessageResId() {
		int ret = R.string.empty;
		switch (callType.intValue()) {
		case 0:
			ret = R.string.call_log_error;
			break;
		case 1:
			ret = R.string.call_log_missed_call;
			break;
		case 2:
			ret = R.string.call_log_answered;
			break;
		case 3:
			ret = R.string.call_log_answered;
			break;
		}
		return ret;
	}
}
