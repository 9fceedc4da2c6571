// Stand-in for the VoIP client library's bit helpers (com.quatavex.android.util.BitUtils): written
// from the frame classes' calls. Bits are numbered from the most significant bit of byte 0, as the
// frame headers go on the wire; writers only set bits, so buffers must start zeroed.
package com.quatavex.android.util;

public final class BitUtils {

	private BitUtils() {
	}

	public static void setBit(byte[] buf, int pos) {
		buf[pos >> 3] |= (byte) (0x80 >>> (pos & 7));
	}

	public static int readBit(byte[] buf, int pos) {
		return (buf[pos >> 3] >> (7 - (pos & 7))) & 1;
	}

	public static long readLong(byte[] buf, int pos, int numBits) {
		long value = 0;
		for (int i = 0; i < numBits; i++) {
			value = (value << 1) | readBit(buf, pos + i);
		}
		return value;
	}

	public static short readShort(byte[] buf, int pos, int numBits) {
		return (short) readLong(buf, pos, numBits);
	}

	/** Writes the low numBits bits of value, most significant first, and returns the next bit. */
	public static int writeLong(long value, int numBits, byte[] buf, int pos) {
		for (int i = 0; i < numBits; i++) {
			if (((value >>> (numBits - 1 - i)) & 1) != 0) {
				setBit(buf, pos + i);
			}
		}
		return pos + numBits;
	}

	public static int writeShort(short value, int numBits, byte[] buf, int pos) {
		return writeLong(value & 0xFFFF, numBits, buf, pos);
	}

	public static int writeByte(byte value, int numBits, byte[] buf, int pos) {
		return writeLong(value & 0xFF, numBits, buf, pos);
	}

	/** A value too large for the 7-bit subclass field is sent as its power-of-two exponent. */
	public static long encodeLarge(long value) {
		return 63 - Long.numberOfLeadingZeros(value);
	}

	/** A DTMF digit travels as its character code. */
	public static long charToLong(char c) {
		return c;
	}
}
