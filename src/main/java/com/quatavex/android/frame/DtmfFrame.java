/*
 * A full frame of type DTMF that carries its digit in the header's mini timestamp byte, so setting
 * the digit and decoding a frame both go through the mini timestamp.
 */
package com.quatavex.android.frame;

import com.quatavex.android.util.BitUtils;

public final class DtmfFrame extends FullFrame {
	private char mDtmfDigit;

	protected DtmfFrame() {
		// The no-argument form is the one FullFrame.createFrame uses before decode fills in the
		// source call number.
		this((short) 0);
	}

	public DtmfFrame(short sourceCallNumber) {
		super(sourceCallNumber);
		super.setFrameType(FrameType.DTMF);
	}

	public final void setDigit(char dtmfDigit) {
		mDtmfDigit = dtmfDigit;
		// The digit becomes the mini timestamp, which encode writes into byte 11 of the header.
		long value = BitUtils.charToLong(dtmfDigit);
		super.setMiniTimestamp(value);
	}

	/** A decoded frame sets its mini timestamp here, which carries the digit. */
	@Override
	public final void setMiniTimestamp(long value) {
		super.setMiniTimestamp(value);
		// This keeps the digit in step when decode passes in the value read from byte 11.
		mDtmfDigit = (char) value;
	}

	public final char getDigit() {
		return mDtmfDigit;
	}

}
