/*
 * Base for both wire formats: it holds the source call number, timestamp, payload and retry/ack
 * bookkeeping, and caches the bytes that encode builds. Setters that change an encoded field clear
 * the cache, and getBytes re-encodes on the next call. Subclasses build their buffers from the
 * protected helpers in order: base header, then timestamp, then payload, with positions counted in
 * bits. parse dispatches on bit 0, sending full frames to FullFrame.createFrame and decoding mini
 * frames into one shared MiniFrame.
 */
package com.quatavex.android.frame;

import com.quatavex.android.util.BitUtils;
import com.quatavex.android.util.Logger;

public abstract class Frame {
	// Shared instance reused for every mini frame that is parsed
	private static MiniFrame sDefaultMiniFrame = new MiniFrame();

	private boolean mFullFrame = true;
	/**
	 * Holds the last encode result; null means the next getBytes must encode again.
	 */
	private byte[] mCachedBytes;
	private short mSourceCallNumber = 0;
	private long mTimestamp = 0;
	private byte[] mPayload = null;
	private boolean mAckFlag;
	private long mSentTime;
	private int mRetries;

	public Frame(boolean fullFrame, short sourceNumber) {
		mFullFrame = fullFrame;
		mSourceCallNumber = sourceNumber;
		mRetries = 0;
		mSentTime = 0;
		mAckFlag = false;
	}

	public final boolean getFullFrame() {
		return mFullFrame;
	}

	public final short getSourceCallNumber() {
		return mSourceCallNumber;
	}

	public void setTimestamp(long timestamp) {
		// An equal value keeps the cached bytes; only a real change forces a re-encode.
		if (timestamp != mTimestamp) {
			mCachedBytes = null;
		}
		mTimestamp = timestamp;
	}

	public final long getTimestamp() {
		return mTimestamp;
	}

	public void setPayload(byte[] payload) {
		// Any payload call drops the cache, even with the same array, because its contents may
		// have changed.
		mCachedBytes = null;
		mPayload = payload;
	}

	public final byte[] getPayload() {
		return mPayload;
	}

	public boolean isFullType() {
		return true;
	}

	public final int getRetries() {
		return mRetries;
	}

	public void incrementRetries() {
		mRetries++;
	}

	public final void setSentTime(long time) {
		mSentTime = time;
	}

	public final long getSentTime() {
		return mSentTime;
	}

	public void setAckFlag(boolean flag) {
		mAckFlag = flag;
	}

	public final boolean isAckFlag() {
		return mAckFlag;
	}

	/**
	 * Bit 0 is the full flag and bits 1 to 15 the source call number, so this returns 16. Nothing
	 * is written to bit 0 for a mini frame, so callers pass zeroed buffers.
	 */
	protected final int writeBaseHeader(byte[] buf) {
		int pos = 0;
		if (mFullFrame) {
			BitUtils.setBit(buf, pos);
		}
		pos++;
		pos = BitUtils.writeShort(mSourceCallNumber, 15, buf, pos);
		return pos;
	}

	protected final int readBaseHeader(byte[] buf) {
		// Starts at bit 1, past the flag bit that parse already read, and returns 16.
		int pos = 1;
		short value = BitUtils.readShort(buf, pos, 15);
		pos += 15;
		if (value != mSourceCallNumber) {
			mCachedBytes = null;
		}
		mSourceCallNumber = value;
		return pos;
	}

	protected final int writeTimestamp(int numBits, byte[] buf, int pos) {
		pos = BitUtils.writeLong(mTimestamp, numBits, buf, pos);
		return pos;
	}

	protected final int readTimestamp(byte[] buf, int pos, int numBits) {
		long value = BitUtils.readLong(buf, pos, numBits);
		// Going through setTimestamp drops the cache when the value differs and lets subclass
		// overrides run.
		setTimestamp(value);
		pos += numBits;
		return pos;
	}

	protected final void copyPayload(byte[] buf, int pos) {
		if (mPayload != null) {
			// pos is a bit offset, so the payload starts at byte pos/8: 96 bits gives byte 12 for
			// a full frame and 32 bits gives byte 4 for a mini frame.
			int index = pos / 8;
			System.arraycopy(mPayload, 0, buf, index, mPayload.length);
		}
	}

	protected int readPayload(byte[] buf, int pos) {
		int index = pos / 8;
		// Everything after the header is payload. For a 20-byte full frame, pos 96 gives index 12
		// and length 8, and the method returns 160. An empty remainder leaves the payload null.
		int length = buf.length - index;
		byte[] payload = null;
		if (length > 0) {
			payload = new byte[length];
			System.arraycopy(buf, index, payload, 0, length);
		}
		setPayload(payload);
		pos += length * 8;
		return pos;
	}

	public abstract void decode(byte[] buf);

	public final byte[] getBytes() {
		// Repeated calls return the same array object until a setter or invalidateCache clears it.
		if (mCachedBytes == null) {
			mCachedBytes = encode();
		}
		return mCachedBytes;
	}

	public final void invalidateCache() {
		mCachedBytes = null;
	}

	public abstract byte[] encode();

	public static Frame parse(byte[] buf) {
		Frame frame = null;
		if ((buf == null) || (buf.length == 0)) {
			Logger.getInstance().warn(Frame.class.getSimpleName() + ".parse(): empty buffer");
			return frame;
		}
		boolean isFull = BitUtils.readBit(buf, 0) == 1;
		if (isFull) {
			frame = FullFrame.createFrame(buf);
		} else if (buf.length < 4) {
			Logger.getInstance().warn(Frame.class.getSimpleName() + ".parse(): mini frame too short, length=" + buf.length);
		} else {
			// Every mini frame parsed returns this same object, so decoding the next one
			// overwrites what the previous caller got.
			frame = sDefaultMiniFrame;
			frame.decode(buf);
		}
		return frame;
	}

	public String getTypeName() {
		return getClass().getSimpleName();
	}

	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append(getClass().getSimpleName()).append("\n");
		buf.append("\t retries=").append(mRetries).append("\n");
		buf.append("\t sourceCallNumber=").append(mSourceCallNumber).append("\n");
		buf.append("\t timestamp=").append(mTimestamp).append("\n");
		return buf.toString();
	}

}
