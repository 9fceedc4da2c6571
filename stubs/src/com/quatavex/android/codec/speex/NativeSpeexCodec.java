// Stand-in for the VoIP client library's native Speex codec
// (com.quatavex.android.codec.speex.NativeSpeexCodec). The stand-in has no native part, so building
// one fails as it does where the native library cannot be loaded, and callers fall back to the Java
// codec.
package com.quatavex.android.codec.speex;

public final class NativeSpeexCodec extends a {

	public NativeSpeexCodec() {
		throw new UnsatisfiedLinkError("native Speex codec is not available");
	}
}
