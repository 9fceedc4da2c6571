// Stand-in for the VoIP client library's Java Speex codec (com.quatavex.android.codec.speex.a). No
// served package does Speex here, so this plain stand-in keeps only the narrowband frame sizes: 160
// samples make one 20-byte frame, and each frame decodes to 160 silent samples.
package com.quatavex.android.codec.speex;

import com.quatavex.android.codec.VoiceCodec;
import com.quatavex.android.codec.a_2;

public class a extends a_2 {
	private static final int SAMPLES = 160;
	private static final int BYTES = 20;

	@Override
	public VoiceCodec getFormat() {
		return VoiceCodec.SPEEX;
	}

	@Override
	public byte[] encode(short[] pcm, int offset, int length) {
		return new byte[(length + SAMPLES - 1) / SAMPLES * BYTES];
	}

	@Override
	public short[] decode(byte[] data, int offset, int length) {
		return new short[length / BYTES * SAMPLES];
	}
}
