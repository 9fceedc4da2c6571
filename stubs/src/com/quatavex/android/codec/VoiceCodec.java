// Stand-in for the VoIP client library's voice formats (com.quatavex.android.codec.VoiceCodec): the
// IAX2 media format bits (RFC 5456) of the codecs the app registers.
package com.quatavex.android.codec;

public enum VoiceCodec {
	GSM(0x2L),
	ULAW(0x4L),
	SPEEX(0x200L);

	private final long mValue;

	VoiceCodec(long value) {
		mValue = value;
	}

	public long getValue() {
		return mValue;
	}
}
