// Stand-in for the VoIP client library's codec type constants (com.quatavex.android.codec.b_2): the
// keys of the codec map, each naming the voice format its codec produces.
package com.quatavex.android.codec;

public enum b_2 {
	SPEEX(VoiceCodec.SPEEX),
	ULAW(VoiceCodec.ULAW),
	GSM(VoiceCodec.GSM);

	private final VoiceCodec mFormat;

	b_2(VoiceCodec format) {
		mFormat = format;
	}

	public VoiceCodec getFormat() {
		return mFormat;
	}
}
