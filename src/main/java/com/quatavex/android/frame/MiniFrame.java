/*
 * The short frame form: a 4-byte header of a clear flag bit, a 15-bit source call number and a
 * 16-bit timestamp, followed by the payload. It reuses its output buffer across encodes and its
 * payload array across decodes. Frame.parse keeps one shared instance of it.
 */
package com.quatavex.android.frame;

import com.quatavex.android.util.Logger;

public final class MiniFrame extends Frame {
	/**
	 * Reused output array. It is reallocated only when the size changes, otherwise zeroed.
	 */
	private byte[] mCachedBuffer;

	protected MiniFrame() {
		this((short) 0);
	}

	public MiniFrame(short sourceCallNumber) {
		super(false, sourceCallNumber);
	}

	@Override
	public final boolean isFullType() {
		return false;
	}

	@Override
	public final void setTimestamp(long value) {
		super.setTimestamp(value);
	}

	@Override
	public final byte[] encode() {
		int size = 4;
		if (getPayload() != null) {
			size += getPayload().length;
		}
		if ((mCachedBuffer == null) || (mCachedBuffer.length != size)) {
			mCachedBuffer = new byte[size];
		} else {
			for (int i = 0; i < mCachedBuffer.length; i++) {
				// Zeroing stops bits from the previous encode surviving, especially bit 0, which
				// writeBaseHeader leaves untouched for mini frames.
				mCachedBuffer[i] = 0;
			}
		}
		int pos = super.writeBaseHeader(mCachedBuffer);
		// A mini frame carries only 16 timestamp bits, against 32 in a full frame.
		pos = super.writeTimestamp(16, mCachedBuffer, pos);
		if (pos != 8 * 4) {
			Logger.getInstance().warn(getClass().getSimpleName() + ".writeFrame(): pos=" + pos + ", header=" + 8 * 4);
		}
		super.copyPayload(mCachedBuffer, pos);
		return mCachedBuffer;
	}

	@Override
	protected final int readPayload(byte[] buf, int pos) {
		int index = pos / 8;
		int length = buf.length - index;
		byte[] payload = getPayload();
		// The current payload array is reused when its length matches. A zero-length remainder
		// yields an empty array rather than the null the base version gives.
		if ((payload == null) || (payload.length != length)) {
			payload = new byte[length];
		}
		if (length > 0) {
			System.arraycopy(buf, index, payload, 0, length);
		}
		setPayload(payload);
		pos += length * 8;
		return pos;
	}

	@Override
	public final void decode(byte[] buf) {
		int pos = super.readBaseHeader(buf);
		pos = super.readTimestamp(buf, pos, 16);
		if (pos != 8 * 4) {
			Logger.getInstance().warn(getClass().getSimpleName() + ".writeFrame(): pos=" + pos + ", header=" + 8 * 4);
		}
		readPayload(buf, pos);
	}
}
