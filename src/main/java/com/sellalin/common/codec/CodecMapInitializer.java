package com.sellalin.common.codec;

import com.quatavex.android.codec.a.f;
import com.quatavex.android.codec.a_2;
import com.quatavex.android.codec.b_2;
import com.quatavex.android.codec.speex.NativeSpeexCodec;

/**
 * Registers one Speex, one u-law and one GSM codec instance. The Speex instance is the native
 * implementation when it can be built, and the Java one otherwise.
 */
public final class CodecMapInitializer extends com.quatavex.android.c.a {
	/**
	 * 
	 * Main method for filling the Codec Map.
	 */
	@Override
	protected final void j() {
		
		// Foremost, mandatory creation of Codec objects.
		com.quatavex.android.codec.b.a uLawCodec = new com.quatavex.android.codec.b.a();
		f gsmCodec = new f();
		// speexCodec is assigned in both branches below. Catching Throwable rather than Exception
		// means Errors raised while building the native codec also lead to the Java fallback.
		a_2 speexCodec;

		/*
		 * Now, the tricky part: getting Speex Codec.
		 * The optimal one is the Native one, but since a Java-based codec also exists
		 * we try to first get the Native one and fall back to the Java
		 *  if the native one is not ok. 
		 */

		try {
			// NOTE: the following line fails where the native Speex codec cannot be loaded
			speexCodec = new NativeSpeexCodec();
			com.quatavex.android.a_2.b().e(getClass().getSimpleName() + "fillCodecMap: " + "got native speex codec");
		} catch (Throwable e) {
			// failed to get a native-based instance. Fall back to the Java-based one.
			speexCodec = new com.quatavex.android.codec.speex.a();
			com.quatavex.android.a_2.b().e(getClass().getSimpleName() + "fillCodecMap: " + "using java speex codec");
		}
		
		/*
		 * At this point a valid instance was picked and speexCodec
		 * can be used in the codec map. 
		 */	

		a.put(b_2.SPEEX, speexCodec);
		// The Speex entry is whichever implementation survived the try block. b is given that same
		// instance.
		a.put(b_2.ULAW, uLawCodec);
		a.put(b_2.GSM, gsmCodec);
		b = speexCodec;
	}
	

}
