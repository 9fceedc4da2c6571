// Stand-in for the VoIP client library's control frame
// (com.quatavex.android.protocol.frame.control.ControlFrame): an IAX2 control frame whose subclass
// (carried in the mini timestamp field) says what happened to the call.
package com.quatavex.android.protocol.frame.control;

import com.quatavex.android.frame.FrameType;
import com.quatavex.android.frame.FullFrame;

public class ControlFrame extends FullFrame {
	public static final int HANGUP = 1;
	public static final int RINGING = 3;
	public static final int ANSWER = 4;
	public static final int BUSY = 5;

	public ControlFrame() {
		this((short) 0, 0);
	}

	public ControlFrame(short sourceCallNumber, int subclass) {
		super(sourceCallNumber);
		setFrameType(FrameType.CONTROL);
		setMiniTimestamp(subclass);
	}

	public final int getSubclass() {
		return (int) getMiniTimestamp();
	}
}
