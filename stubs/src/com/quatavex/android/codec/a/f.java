// Stand-in for the VoIP client library's GSM codec (com.quatavex.android.codec.a.f). No served
// package does GSM 06.10 here, so this plain stand-in keeps only the frame sizes: 160 samples make
// one 33-byte frame, and each frame decodes to 160 silent samples.
package com.quatavex.android.codec.a;

import com.quatavex.android.codec.VoiceCodec;
import com.quatavex.android.codec.a_2;

public final class f extends a_2 {
	private static final int SAMPLES = 160;
	private static final int BYTES = 33;

	@Override
	public VoiceCodec getFormat() {
		return VoiceCodec.GSM;
	}

	@Override
	public byte[] encode(short[] pcm, int offset, int length) {
		byte[] out = new byte[(length + SAMPLES - 1) / SAMPLES * BYTES];
		for (int i = 0; i < out.length; i += BYTES) {
			out[i] = (byte) 0xD0; // GSM frame signature nibble
		}
		return out;
	}

	@Override
	public short[] decode(byte[] data, int offset, int length) {
		return new short[length / BYTES * SAMPLES];
	}
}
