// Part of the stand-in for the VoIP client library (com.quatavex.android.client): the call's sound,
// 8 kHz 16-bit mono, recorded from the microphone and played to the voice-call stream. Where the
// device gives no recorder or player, it records silence and drops what it would play.
package com.quatavex.android.client;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;

final class AudioSource {
	private static final int RATE = 8000;
	private AudioRecord mRecord = null;
	private AudioTrack mTrack = null;

	AudioSource() {
		try {
			int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 3200);
			mRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
			mRecord.startRecording();
		} catch (Throwable e) {
			mRecord = null;
		}
		try {
			int size = Math.max(AudioTrack.getMinBufferSize(RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT), 3200);
			mTrack = new AudioTrack(AudioManager.STREAM_VOICE_CALL, RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, size, AudioTrack.MODE_STREAM);
			mTrack.play();
		} catch (Throwable e) {
			mTrack = null;
		}
	}

	short[] read(int samples) {
		short[] pcm = new short[samples];
		if (mRecord != null) {
			try {
				mRecord.read(pcm, 0, samples);
			} catch (Throwable e) {
				// silence
			}
		}
		return pcm;
	}

	void write(short[] pcm) {
		if (mTrack != null) {
			try {
				mTrack.write(pcm, 0, pcm.length);
			} catch (Throwable e) {
				// dropped
			}
		}
	}

	void release() {
		if (mRecord != null) {
			try {
				mRecord.stop();
			} catch (Throwable e) {
				// already stopped
			}
			mRecord.release();
			mRecord = null;
		}
		if (mTrack != null) {
			try {
				mTrack.stop();
			} catch (Throwable e) {
				// already stopped
			}
			mTrack.release();
			mTrack = null;
		}
	}
}
