// Stand-in for the VoIP client library's codec map base class (com.quatavex.android.c.a): a
// subclass fills map a with one codec per type in j() and names the preferred codec in b.
package com.quatavex.android.c;

import com.quatavex.android.codec.VoiceCodec;
import com.quatavex.android.codec.a_2;
import com.quatavex.android.codec.b_2;
import com.quatavex.core.PhoneException;

import java.util.EnumMap;
import java.util.Map;

public abstract class a {
	protected final Map<b_2, a_2> a = new EnumMap<b_2, a_2>(b_2.class);
	protected a_2 b = null;

	/** Fills the codec map. */
	protected abstract void j();

	/** Builds the codec map afresh; fails when the subclass registers no codec. */
	public final void initialize() throws PhoneException {
		a.clear();
		b = null;
		j();
		if (a.isEmpty()) {
			throw new PhoneException("no codec registered");
		}
	}

	/** Returns the codec producing the format, or null. */
	public final a_2 getCodec(VoiceCodec format) {
		for (a_2 codec : a.values()) {
			if (codec.getFormat() == format) {
				return codec;
			}
		}
		return null;
	}

	public final a_2 getPreferredCodec() {
		return b;
	}

	/** The IAX2 capability bits of every registered codec. */
	public final long getCapability() {
		long capability = 0;
		for (b_2 type : a.keySet()) {
			capability |= type.getFormat().getValue();
		}
		return capability;
	}
}
