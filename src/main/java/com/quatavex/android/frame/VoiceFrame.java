/*
 * A full frame of type VOICE whose mini timestamp byte holds the value of a VoiceCodec. Setting
 * the codec and decoding the byte both go through setCodec.
 */
package com.quatavex.android.frame;

import com.quatavex.android.codec.VoiceCodec;

public final class VoiceFrame extends FullFrame {
	private VoiceCodec mCodec = null;

	public VoiceFrame(short sourceCallNumber, VoiceCodec codec) {
		super(sourceCallNumber);
		super.setFrameType(FrameType.VOICE);
		setCodec(codec);
	}

	protected VoiceFrame() {
		this((short) 0, null);
	}

	@Override
	public final void setMiniTimestamp(long value) {
		// A value that matches no codec sets the codec to null and leaves the stored mini
		// timestamp unchanged.
		VoiceCodec codec = codecForValue(value);
		setCodec(codec);
	}

	private void setCodec(VoiceCodec value) {
		mCodec = value;
		// A null codec keeps the previous mini timestamp; the no-argument constructor therefore
		// leaves it 0.
		if (value != null) {
			super.setMiniTimestamp(mCodec.getValue());
		}
	}

	public static VoiceCodec codecForValue(long value) {
		VoiceCodec codec = null;
		// A linear scan that returns the first codec whose value matches, or null if none does.
		for (VoiceCodec item : VoiceCodec.values()) {
			if (value == item.getValue()) {
				codec = item;
				break;
			}
		}
		return codec;
	}
}
