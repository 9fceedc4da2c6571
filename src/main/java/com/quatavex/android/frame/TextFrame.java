/*
 * A full frame of type TEXT whose payload is kept as text. Every payload set is decoded as UTF-8
 * into mText and re-encoded.
 */
package com.quatavex.android.frame;

import java.io.UnsupportedEncodingException;

public final class TextFrame extends FullFrame {
	private String mText;

	protected TextFrame() {
		super((short) 0);
		super.setFrameType(FrameType.TEXT);
		// Text frames always carry 0 in the mini timestamp byte.
		setMiniTimestamp(0);
	}

	@Override
	public final void setPayload(byte[] buf) {
		if (buf == null) {
			mText = null;
			super.setPayload(null);
			return;
		}
		String s;
		try {
			// Decoding replaces malformed UTF-8 sequences, so the re-encoded bytes stored below
			// can differ from the input.
			s = new String(buf, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			s = new String(buf);
		}
		mText = s;
		try {
			buf = s.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			buf = s.getBytes();
		}
		super.setPayload(buf);
	}
}
