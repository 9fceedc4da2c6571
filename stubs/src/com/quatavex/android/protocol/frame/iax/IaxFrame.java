// Stand-in for the VoIP client library's IAX frame (com.quatavex.android.protocol.frame.iax.IaxFrame):
// an IAX2 signalling frame (RFC 5456) whose subclass sits in the mini timestamp field and whose
// payload is a list of information elements (type byte, length byte, data).
package com.quatavex.android.protocol.frame.iax;

import com.quatavex.android.frame.FrameType;
import com.quatavex.android.frame.FullFrame;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class IaxFrame extends FullFrame {
	// subclasses
	public static final int NEW = 1;
	public static final int PING = 2;
	public static final int PONG = 3;
	public static final int ACK = 4;
	public static final int HANGUP = 5;
	public static final int REJECT = 6;
	public static final int ACCEPT = 7;
	public static final int REGREQ = 13;
	public static final int REGAUTH = 14;
	public static final int REGACK = 15;
	public static final int REGREJ = 16;
	public static final int REGREL = 17;

	// information elements
	public static final int IE_CALLED_NUMBER = 1;
	public static final int IE_CALLING_NUMBER = 2;
	public static final int IE_CALLING_NAME = 4;
	public static final int IE_USERNAME = 6;
	public static final int IE_CAPABILITY = 8;
	public static final int IE_FORMAT = 9;
	public static final int IE_VERSION = 11;
	public static final int IE_AUTHMETHODS = 14;
	public static final int IE_CHALLENGE = 15;
	public static final int IE_MD5_RESULT = 16;
	public static final int IE_REFRESH = 19;
	public static final int IE_CAUSE = 22;

	public IaxFrame(short sourceCallNumber, int subclass) {
		super(sourceCallNumber);
		setFrameType(FrameType.IAX);
		setMiniTimestamp(subclass);
	}

	protected IaxFrame() {
		this((short) 0, 0);
	}

	/** The caller decodes buf into the returned frame. */
	public static IaxFrame fromBytes(byte[] buf) {
		return new IaxFrame();
	}

	public final int getSubclass() {
		return (int) getMiniTimestamp();
	}

	public final IaxFrame addIe(int type, byte[] data) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (getPayload() != null) {
			out.write(getPayload(), 0, getPayload().length);
		}
		out.write(type);
		out.write(data.length);
		out.write(data, 0, data.length);
		setPayload(out.toByteArray());
		return this;
	}

	public final IaxFrame addIe(int type, String text) {
		try {
			return addIe(type, text.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			return addIe(type, text.getBytes());
		}
	}

	/** Adds a big-endian number of size bytes. */
	public final IaxFrame addIe(int type, long value, int size) {
		byte[] data = new byte[size];
		for (int i = 0; i < size; i++) {
			data[i] = (byte) (value >>> (8 * (size - 1 - i)));
		}
		return addIe(type, data);
	}

	/** Returns the first element of the type, or null. */
	public final byte[] getIe(int type) {
		byte[] payload = getPayload();
		int i = 0;
		while (payload != null && i + 2 <= payload.length) {
			int length = payload[i + 1] & 0xFF;
			if (i + 2 + length > payload.length) {
				break;
			}
			if ((payload[i] & 0xFF) == type) {
				byte[] data = new byte[length];
				System.arraycopy(payload, i + 2, data, 0, length);
				return data;
			}
			i += 2 + length;
		}
		return null;
	}

	public final String getIeString(int type) {
		byte[] data = getIe(type);
		if (data == null) {
			return null;
		}
		try {
			return new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return new String(data);
		}
	}

	/** Returns the big-endian number of the element, or -1 when it is absent. */
	public final long getIeNumber(int type) {
		byte[] data = getIe(type);
		if (data == null) {
			return -1;
		}
		long value = 0;
		for (byte b : data) {
			value = (value << 8) | (b & 0xFF);
		}
		return value;
	}

	/** The hex MD5 of text, as IE_MD5_RESULT carries it (challenge followed by password). */
	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xFF));
			}
			return hex.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
