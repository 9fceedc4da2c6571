// Stand-in for the VoIP client library's frame type constants (com.quatavex.android.frame.FrameType):
// the full-frame type byte values of the IAX2 protocol (RFC 5456) for the types the frames use.
package com.quatavex.android.frame;

public enum FrameType {
	DTMF((short) 1, "DTMF"),
	VOICE((short) 2, "Voice"),
	CONTROL((short) 4, "Control"),
	IAX((short) 6, "IAX"),
	TEXT((short) 7, "Text");

	private final short mValue;
	private final String mName;

	FrameType(short value, String name) {
		mValue = value;
		mName = name;
	}

	public short getValue() {
		return mValue;
	}

	public String getName() {
		return mName;
	}

	@Override
	public String toString() {
		return "frametype=" + mName + " (" + mValue + ")";
	}
}
