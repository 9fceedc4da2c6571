package com.sellalin.common.codec;

/**
 * Base64 encoding (RFC 4648 alphabet, with padding, no line breaks).
 */
public final class Base64 {

	public static byte[] encode(byte[] data) {
		return java.util.Base64.getEncoder().encode(data);
	}
}
