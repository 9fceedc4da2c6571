/*
 * Encodes and decodes the 12-byte full-frame header: flag and source call number, retransmit bit
 * and destination call number, a 32-bit timestamp, out and in sequence bytes, the frame type byte,
 * and the mini timestamp byte, followed by the payload. createFrame reads the type byte, builds
 * the matching subclass, then runs decode. decode stores each field through its setter, so any
 * change clears the cached bytes. Subclasses override setMiniTimestamp to give byte 11 their own
 * meaning, such as a DTMF digit or a voice codec.
 */
package com.quatavex.android.frame;

import com.quatavex.android.protocol.frame.control.ControlFrame;
import com.quatavex.android.protocol.frame.iax.IaxFrame;
import com.quatavex.android.util.BitUtils;
import com.quatavex.android.util.Logger;

public class FullFrame extends Frame {
	/**
	 * Written as bit 16, the high bit of the second 16-bit word.
	 */
	private boolean mRetransmitted = false;
	private short mDestinationCallNumber = 0;
	private short mOSeqNo = 0;
	private short mISeqNo = 0;
	private FrameType mFrameType = null;
	private long mMiniTimestamp = 0;

	protected FullFrame(short sourceNumber) {
		super(true, sourceNumber);
	}

	private void setRetransmitted(boolean value) {
		if (value != mRetransmitted) {
			invalidateCache();
		}
		mRetransmitted = value;
	}

	@Override
	public final void incrementRetries() {
		super.incrementRetries();
		// After the first resend the count is at least 1, so the retransmit bit is set and the
		// cache is dropped; the next getBytes then carries that bit.
		if (getRetries() > 0) {
			setRetransmitted(true);
		}
	}

	public final short getDestinationCallNumber() {
		return mDestinationCallNumber;
	}

	public final void setDestinationCallNumber(short value) {
		if (value != mDestinationCallNumber) {
			invalidateCache();
		}
		mDestinationCallNumber = value;
	}

	public final short getOSeqNo() {
		return mOSeqNo;
	}

	public final void setOSeqNo(short value) {
		if (value != mOSeqNo) {
			invalidateCache();
		}
		mOSeqNo = value;
	}

	public final short getISeqNo() {
		return mISeqNo;
	}

	public final void setISeqNo(short value) {
		if (value != mISeqNo) {
			invalidateCache();
		}
		mISeqNo = value;
	}

	public final FrameType getFrameType() {
		return mFrameType;
	}

	public final void setFrameType(FrameType value) {
		if (value != mFrameType) {
			invalidateCache();
		}
		mFrameType = value;
	}

	public final long getMiniTimestamp() {
		return mMiniTimestamp;
	}

	public void setMiniTimestamp(long value) {
		if (value != mMiniTimestamp) {
			invalidateCache();
		}
		mMiniTimestamp = value;
	}

	public boolean isFullyTyped() {
		return true;
	}

	@Override
	public byte[] encode() {
		// 12 header bytes plus the payload length.
		int size = 12;
		if (getPayload() != null) {
			size += getPayload().length;
		}
		byte[] buf = new byte[size];
		int pos = super.writeBaseHeader(buf);
		if (mRetransmitted) {
			BitUtils.setBit(buf, pos);
		}
		pos++;
		pos = BitUtils.writeShort(mDestinationCallNumber, 15, buf, pos);
		pos = super.writeTimestamp(32, buf, pos);
		pos = BitUtils.writeShort(mOSeqNo, 8, buf, pos);
		pos = BitUtils.writeShort(mISeqNo, 8, buf, pos);
		// The frame type must be set before encoding; with a null type this line throws a
		// NullPointerException.
		pos = BitUtils.writeShort(mFrameType.getValue(), 8, buf, pos);
		byte miniTimestamp;
		boolean large;
		// Values of 128 and above pass through encodeLarge with the flag bit set; others are
		// written straight into the low 7 bits.
		if (mMiniTimestamp >= 128) {
			large = true;
			miniTimestamp = (byte) BitUtils.encodeLarge(mMiniTimestamp);
		} else {
			large = false;
			miniTimestamp = (byte) mMiniTimestamp;
		}
		if (large) {
			BitUtils.setBit(buf, pos);
		}
		pos++;
		pos = BitUtils.writeByte(miniTimestamp, 7, buf, pos);
		// The header must end at bit 96 so that copyPayload lands on byte 12; a mismatch is only
		// logged.
		if (pos != 8 * 12) {
			Logger.getInstance().warn(getClass().getSimpleName() + ".writeFrame(): pos=" + pos + ", header=" + 8 * 12);
		}
		super.copyPayload(buf, pos);
		return buf;
	}

	@Override
	public void decode(byte[] buf) {
		// Fields are read in the same order encode writes them, each through its setter.
		int pos = super.readBaseHeader(buf);
		boolean retrans = BitUtils.readBit(buf, pos) == 1;
		pos++;
		setRetransmitted(retrans);
		short destinationCallNumber = BitUtils.readShort(buf, pos, 15);
		pos += 15;
		setDestinationCallNumber(destinationCallNumber);
		pos = super.readTimestamp(buf, pos, 32);
		short oSeqNo = BitUtils.readShort(buf, pos, 8);
		pos += 8;
		setOSeqNo(oSeqNo);
		short iSeqNo = BitUtils.readShort(buf, pos, 8);
		pos += 8;
		setISeqNo(iSeqNo);
		// Read at the fixed byte 11, not from pos. The type byte is not read again because
		// createFrame picked the subclass from it, so pos skips both bytes.
		long miniTimestamp = decodeMiniTimestamp(buf);
		// frame type byte and mini timestamp byte
		pos += (8 + 8);
		// The setter is overridable, so DtmfFrame and VoiceFrame turn this value into a digit or a
		// codec.
		setMiniTimestamp(miniTimestamp);
		if (pos != 8 * 12) {
			Logger.getInstance().warn(getClass().getSimpleName() + ".writeFrame(): pos=" + pos + ", header=" + 8 * 12);
		}
		// Everything from byte 12 on becomes the payload.
		super.readPayload(buf, pos);
	}

	/**
	 * Static and reads byte 11 of the raw buffer directly. For example, 0x14 gives 20, 0x85 has
	 * the flag set and exponent 5 so it gives 32, and 0xFF gives 255.
	 */
	public static long decodeMiniTimestamp(byte[] buf) {
		long value;
		// when the high bit is set, the low 7 bits hold a power-of-two exponent
		boolean large = BitUtils.readBit(buf, 11 * 8) == 1;
		byte miniTimestamp = (byte) BitUtils.readShort(buf, 11 * 8 + 1, 7);
		if (large) {
			value = miniTimestamp == 127 ? 255 : (1L << miniTimestamp);
		} else {
			value = miniTimestamp;
		}
		return value;
	}

	public static FullFrame createFrame(byte[] buf) {
		// A buffer under 12 bytes cannot hold the header, so the result is null and nothing is
		// decoded.
		if ((buf == null) || (buf.length < 12)) {
			Logger.getInstance().warn(FullFrame.class.getSimpleName() + ".createFrame(): full frame too short, length=" + (buf == null ? 0 : buf.length));
			return null;
		}
		// The type byte is byte 10, bits 80 to 87.
		int pos = 10 * 8;
		short typeSymbol = BitUtils.readShort(buf, pos, 8);

		FrameType theType = null;
		// The type code is matched by a linear scan of the FrameType values; an unmatched code
		// logs a warning and returns null.
		for (FrameType type : FrameType.values()) {
			if (typeSymbol == type.getValue()) {
				theType = type;
				break;
			}
		}
		FullFrame frame = null;
		if (theType != null) {
			switch (theType) {
			case TEXT:
				frame = new TextFrame();
				break;
			case DTMF:
				frame = new DtmfFrame();
				break;
			case VOICE:
				frame = new VoiceFrame();
				break;
			case IAX:
				// IAX frames are built from the whole buffer by IaxFrame.fromBytes, and the decode
				// below still runs on the result.
				frame = IaxFrame.fromBytes(buf);
				break;
			case CONTROL:
				frame = new ControlFrame();
				break;
			// A type that is known but not listed here yields null and the warning below.
			default:
				frame = null;
				break;
			}
			if (frame == null) {
				Logger.getInstance().warn(FullFrame.class.getSimpleName() + ".createFrame(): frameType " + theType.getName() + " is not supported.");
			} else {
				frame.decode(buf);
			}
		} else {
			Logger.getInstance().warn(FullFrame.class.getSimpleName() + ".createFrame(): cannot find frametype with value " + typeSymbol);
		}
		return frame;
	}

	@Override
	public String getTypeName() {
		// Gives the class name, then the type's name and, after any resend, the retry count in
		// parentheses.
		StringBuffer buf = new StringBuffer();
		buf.append(super.getTypeName());
		buf.append(", ");
		if (mFrameType != null) {
			buf.append(mFrameType.getName());
		}
		if (getRetries() > 0) {
			buf.append(" (retries=").append(getRetries()).append(")");
		}
		return buf.toString();
	}

	@Override
	public String toString() {
		// Adds the full-frame fields after the base fields, one tab-indented line each.
		StringBuffer buf = new StringBuffer();
		buf.append(super.toString());
		buf.append("\t isRetransmitted=").append(mRetransmitted).append("\n");
		buf.append("\t destinationCallNumber=").append(mDestinationCallNumber).append("\n");
		buf.append("\t oSeqNo=").append(mOSeqNo).append("\n");
		buf.append("\t iSeqNo=").append(mISeqNo).append("\n");
		buf.append("\t ");
		if (mFrameType != null) {
			buf.append(mFrameType.toString());
		} else {
			buf.append("frametype=null");
		}
		buf.append("\n");
		return buf.toString();
	}
}
