// Stand-in for the VoIP client library's codec base class (com.quatavex.android.codec.a_2): turns
// 8 kHz 16-bit PCM into a voice frame payload and back.
package com.quatavex.android.codec;

public abstract class a_2 {

	public abstract VoiceCodec getFormat();

	public abstract byte[] encode(short[] pcm, int offset, int length);

	public abstract short[] decode(byte[] data, int offset, int length);
}
