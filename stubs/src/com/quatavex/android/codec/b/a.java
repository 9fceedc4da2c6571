// Stand-in for the VoIP client library's u-law codec (com.quatavex.android.codec.b.a): G.711 u-law,
// one byte per sample.
package com.quatavex.android.codec.b;

import com.quatavex.android.codec.VoiceCodec;
import com.quatavex.android.codec.a_2;

public final class a extends a_2 {
	private static final int BIAS = 0x84;
	private static final int CLIP = 32635;

	@Override
	public VoiceCodec getFormat() {
		return VoiceCodec.ULAW;
	}

	@Override
	public byte[] encode(short[] pcm, int offset, int length) {
		byte[] out = new byte[length];
		for (int i = 0; i < length; i++) {
			out[i] = encodeSample(pcm[offset + i]);
		}
		return out;
	}

	@Override
	public short[] decode(byte[] data, int offset, int length) {
		short[] out = new short[length];
		for (int i = 0; i < length; i++) {
			out[i] = decodeSample(data[offset + i]);
		}
		return out;
	}

	static byte encodeSample(short sample) {
		int value = sample;
		int sign = (value >> 8) & 0x80;
		if (sign != 0) {
			value = -value;
		}
		if (value > CLIP) {
			value = CLIP;
		}
		value += BIAS;
		int exponent = 7;
		for (int mask = 0x4000; (value & mask) == 0 && exponent > 0; mask >>= 1) {
			exponent--;
		}
		int mantissa = (value >> (exponent + 3)) & 0x0F;
		return (byte) ~(sign | (exponent << 4) | mantissa);
	}

	static short decodeSample(byte code) {
		int value = ~code & 0xFF;
		int sign = value & 0x80;
		int exponent = (value >> 4) & 0x07;
		int mantissa = value & 0x0F;
		int sample = (((mantissa << 3) + BIAS) << exponent) - BIAS;
		return (short) (sign != 0 ? -sample : sample);
	}
}
