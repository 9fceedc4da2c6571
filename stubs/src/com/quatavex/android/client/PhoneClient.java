// Stand-in for the VoIP client library's phone client (com.quatavex.android.client.PhoneClient):
// a small IAX2 (RFC 5456) client over UDP built on the first commit's frame classes. start()
// registers the user (answering an MD5 challenge with the password), dial() places one call and
// sends its voice in u-law, sendDtmf() sends keypad digits, hangUp() ends the call, and every change
// of call status goes to the listener (1 hung up, 2 answered, 3 ringing).
// The server name the app sets is looked up through a setting: the system property
// "quatavex.host.<name>", else "quatavex.host", else this machine (localhost); the port is the
// property "quatavex.port", else 4569.
package com.quatavex.android.client;

import com.quatavex.android.codec.VoiceCodec;
import com.quatavex.android.codec.a_2;
import com.quatavex.android.frame.DtmfFrame;
import com.quatavex.android.frame.Frame;
import com.quatavex.android.frame.FullFrame;
import com.quatavex.android.frame.MiniFrame;
import com.quatavex.android.frame.VoiceFrame;
import com.quatavex.android.protocol.frame.control.ControlFrame;
import com.quatavex.android.protocol.frame.iax.IaxFrame;
import com.quatavex.android.util.Logger;
import com.quatavex.core.VoipListener;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class PhoneClient {
	public static final int DEFAULT_PORT = 4569;
	private static final short REGISTRATION_CALL_NUMBER = 1;
	/** 20 ms of 8 kHz audio per voice frame. */
	private static final int SAMPLES_PER_FRAME = 160;

	private String mServer = null;
	private String mUsername = null;
	private String mPassword = null;
	private VoipListener mListener = null;
	private com.quatavex.android.c.a mCodecMap = null;

	private DatagramSocket mSocket = null;
	private InetSocketAddress mAddress = null;
	private Thread mReceiver = null;
	/** Every send and state change runs on this one thread. */
	private ScheduledExecutorService mWorker = null;

	private Dialog mRegistration = null;
	private Dialog mCall = null;
	private short mNextCallNumber = 2;
	private a_2 mVoiceCodec = null;
	private AudioSource mAudio = null;
	private ScheduledFuture<?> mVoiceTask = null;
	private boolean mRegistered = false;
	private volatile boolean mInCall = false;

	/** One IAX2 exchange: our and the peer's call numbers and the sequence counters. */
	private static final class Dialog {
		final short source;
		short destination = 0;
		short oseq = 0;
		short iseq = 0;
		final long start = System.currentTimeMillis();
		boolean voiceStarted = false;

		Dialog(short source) {
			this.source = source;
		}

		long timestamp() {
			return System.currentTimeMillis() - start;
		}
	}

	public void setServer(String server) {
		mServer = server;
	}

	public void setUsername(String username) {
		mUsername = username;
	}

	public void setPassword(String password) {
		mPassword = password;
	}

	public void setListener(VoipListener listener) {
		mListener = listener;
	}

	/** Builds the codec map; the call offers every codec in it. */
	public void setCodecMapInitializer(com.quatavex.android.c.a codecMap) {
		mCodecMap = codecMap;
		try {
			codecMap.initialize();
		} catch (Exception e) {
			Logger.getInstance().warn("PhoneClient: codec map failed: " + e);
		}
	}

	public boolean isInCall() {
		return mInCall;
	}

	/** Opens the socket, starts listening and registers the user with the server. */
	public synchronized void start() {
		if (mWorker != null) {
			return;
		}
		mWorker = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable task) {
				Thread thread = new Thread(task, "PhoneClient");
				thread.setDaemon(true);
				return thread;
			}
		});
		mWorker.execute(new Runnable() {
			@Override
			public void run() {
				open();
			}
		});
	}

	/** Places a call to number; does nothing before start(). */
	public void dial(final String number, final String callingNumber, final String callingName) {
		post(new Runnable() {
			@Override
			public void run() {
				placeCall(number, callingNumber, callingName);
			}
		});
	}

	/** Sends each character of digits as a DTMF frame on the current call. */
	public void sendDtmf(final String digits) {
		post(new Runnable() {
			@Override
			public void run() {
				if (mCall == null || digits == null) {
					return;
				}
				for (int i = 0; i < digits.length(); i++) {
					DtmfFrame frame = new DtmfFrame(mCall.source);
					frame.setDigit(digits.charAt(i));
					send(mCall, frame);
				}
			}
		});
	}

	/** Ends the current call, if any, and tells the listener. */
	public void hangUp() {
		post(new Runnable() {
			@Override
			public void run() {
				if (mCall == null) {
					return;
				}
				IaxFrame hangup = new IaxFrame(mCall.source, IaxFrame.HANGUP);
				hangup.addIe(IaxFrame.IE_CAUSE, "Normal Clearing");
				send(mCall, hangup);
				endCall("hangup");
			}
		});
	}

	/** Unregisters, closes the socket and stops the client's threads. */
	public synchronized void release() {
		if (mWorker == null) {
			return;
		}
		final ScheduledExecutorService worker = mWorker;
		post(new Runnable() {
			@Override
			public void run() {
				if (mRegistered && mRegistration != null) {
					IaxFrame release = new IaxFrame(mRegistration.source, IaxFrame.REGREL);
					release.addIe(IaxFrame.IE_USERNAME, mUsername);
					send(mRegistration, release);
					mRegistered = false;
				}
				if (mSocket != null) {
					mSocket.close();
				}
			}
		});
		worker.shutdown();
		mWorker = null;
	}

	private synchronized void post(Runnable task) {
		if (mWorker != null) {
			mWorker.execute(task);
		}
	}

	// ----------------------------------------------------------------- worker thread

	private void open() {
		try {
			String host = System.getProperty("quatavex.host." + mServer, System.getProperty("quatavex.host", "localhost"));
			int port = Integer.parseInt(System.getProperty("quatavex.port", String.valueOf(DEFAULT_PORT)));
			mAddress = new InetSocketAddress(InetAddress.getByName(host), port);
			mSocket = new DatagramSocket();
		} catch (IOException e) {
			Logger.getInstance().warn("PhoneClient.start(): " + e);
			return;
		}
		mReceiver = new Thread(new Runnable() {
			@Override
			public void run() {
				receive(mSocket);
			}
		}, "PhoneClient-receiver");
		mReceiver.setDaemon(true);
		mReceiver.start();

		mRegistration = new Dialog(REGISTRATION_CALL_NUMBER);
		IaxFrame request = new IaxFrame(mRegistration.source, IaxFrame.REGREQ);
		request.addIe(IaxFrame.IE_USERNAME, mUsername);
		request.addIe(IaxFrame.IE_REFRESH, 60, 2);
		send(mRegistration, request);
	}

	private void placeCall(String number, String callingNumber, String callingName) {
		if (mSocket == null || mCall != null) {
			return;
		}
		mCall = new Dialog(mNextCallNumber++);
		IaxFrame call = new IaxFrame(mCall.source, IaxFrame.NEW);
		call.addIe(IaxFrame.IE_VERSION, 2, 2);
		call.addIe(IaxFrame.IE_CALLED_NUMBER, number);
		if (callingNumber != null && callingNumber.length() > 0) {
			call.addIe(IaxFrame.IE_CALLING_NUMBER, callingNumber);
		}
		if (callingName != null && callingName.length() > 0) {
			call.addIe(IaxFrame.IE_CALLING_NAME, callingName);
		}
		call.addIe(IaxFrame.IE_USERNAME, mUsername);
		if (mCodecMap != null) {
			a_2 preferred = mCodecMap.getPreferredCodec();
			if (preferred != null) {
				call.addIe(IaxFrame.IE_FORMAT, preferred.getFormat().getValue(), 4);
			}
			call.addIe(IaxFrame.IE_CAPABILITY, mCodecMap.getCapability(), 4);
		}
		send(mCall, call);
	}

	private void receive(DatagramSocket socket) {
		byte[] buf = new byte[2048];
		while (!socket.isClosed()) {
			DatagramPacket packet = new DatagramPacket(buf, buf.length);
			try {
				socket.receive(packet);
			} catch (IOException e) {
				break;
			}
			final byte[] data = new byte[packet.getLength()];
			System.arraycopy(buf, 0, data, 0, data.length);
			post(new Runnable() {
				@Override
				public void run() {
					handle(data);
				}
			});
		}
	}

	private void handle(byte[] data) {
		Frame frame = Frame.parse(data);
		if (frame == null) {
			return;
		}
		if (!frame.isFullType()) {
			playVoice(mVoiceCodec, frame.getPayload());
			return;
		}
		FullFrame full = (FullFrame) frame;
		Dialog dialog = null;
		if (mRegistration != null && full.getDestinationCallNumber() == mRegistration.source) {
			dialog = mRegistration;
		} else if (mCall != null && full.getDestinationCallNumber() == mCall.source) {
			dialog = mCall;
		}
		if (dialog == null) {
			return;
		}
		if (full instanceof IaxFrame && ((IaxFrame) full).getSubclass() == IaxFrame.ACK) {
			return;
		}
		dialog.destination = full.getSourceCallNumber();
		dialog.iseq = (short) ((full.getOSeqNo() + 1) & 0xFF);
		acknowledge(dialog, full);

		if (full instanceof IaxFrame) {
			handleIax(dialog, (IaxFrame) full);
		} else if (full instanceof ControlFrame) {
			handleControl(dialog, (ControlFrame) full);
		} else if (full instanceof VoiceFrame) {
			VoiceCodec format = VoiceFrame.codecForValue(full.getMiniTimestamp());
			playVoice(mCodecMap != null && format != null ? mCodecMap.getCodec(format) : mVoiceCodec, full.getPayload());
		}
	}

	private void handleIax(Dialog dialog, IaxFrame frame) {
		switch (frame.getSubclass()) {
		case IaxFrame.REGAUTH:
			IaxFrame answer = new IaxFrame(dialog.source, IaxFrame.REGREQ);
			answer.addIe(IaxFrame.IE_USERNAME, mUsername);
			answer.addIe(IaxFrame.IE_MD5_RESULT, IaxFrame.md5(frame.getIeString(IaxFrame.IE_CHALLENGE) + (mPassword == null ? "" : mPassword)));
			answer.addIe(IaxFrame.IE_REFRESH, 60, 2);
			send(dialog, answer);
			break;
		case IaxFrame.REGACK:
			mRegistered = true;
			Logger.getInstance().info("PhoneClient: registered " + mUsername);
			break;
		case IaxFrame.REGREJ:
			mRegistered = false;
			Logger.getInstance().warn("PhoneClient: registration rejected for " + mUsername);
			break;
		case IaxFrame.ACCEPT:
			long format = frame.getIeNumber(IaxFrame.IE_FORMAT);
			VoiceCodec codec = VoiceFrame.codecForValue(format);
			if (mCodecMap != null && codec != null) {
				mVoiceCodec = mCodecMap.getCodec(codec);
			}
			break;
		case IaxFrame.PING:
			send(dialog, new IaxFrame(dialog.source, IaxFrame.PONG));
			break;
		case IaxFrame.HANGUP:
		case IaxFrame.REJECT:
			if (dialog == mCall) {
				endCall(frame.getIeString(IaxFrame.IE_CAUSE));
			}
			break;
		default:
			break;
		}
	}

	private void handleControl(Dialog dialog, ControlFrame frame) {
		if (dialog != mCall) {
			return;
		}
		switch (frame.getSubclass()) {
		case ControlFrame.RINGING:
			notifyListener(VoipListener.STATUS_RINGING, "ringing");
			break;
		case ControlFrame.ANSWER:
			mInCall = true;
			notifyListener(VoipListener.STATUS_ANSWERED, "answered");
			startVoice();
			break;
		case ControlFrame.HANGUP:
		case ControlFrame.BUSY:
			endCall("hangup");
			break;
		default:
			break;
		}
	}

	private void endCall(String cause) {
		stopVoice();
		mCall = null;
		mVoiceCodec = null;
		mInCall = false;
		notifyListener(VoipListener.STATUS_HUNGUP, cause);
	}

	private void notifyListener(int status, String detail) {
		if (mListener != null) {
			mListener.statusChangedEvent(status, detail);
		}
	}

	private void acknowledge(Dialog dialog, FullFrame frame) {
		IaxFrame ack = new IaxFrame(dialog.source, IaxFrame.ACK);
		ack.setDestinationCallNumber(dialog.destination);
		ack.setTimestamp(frame.getTimestamp());
		ack.setOSeqNo(dialog.oseq);
		ack.setISeqNo(dialog.iseq);
		sendBytes(ack.getBytes());
	}

	private void send(Dialog dialog, FullFrame frame) {
		frame.setDestinationCallNumber(dialog.destination);
		frame.setTimestamp(dialog.timestamp());
		frame.setOSeqNo(dialog.oseq);
		frame.setISeqNo(dialog.iseq);
		dialog.oseq = (short) ((dialog.oseq + 1) & 0xFF);
		frame.setSentTime(System.currentTimeMillis());
		sendBytes(frame.getBytes());
	}

	private void sendBytes(byte[] bytes) {
		if (mSocket == null || mSocket.isClosed()) {
			return;
		}
		try {
			mSocket.send(new DatagramPacket(bytes, bytes.length, mAddress));
		} catch (IOException e) {
			Logger.getInstance().warn("PhoneClient.send(): " + e);
		}
	}

	// ----------------------------------------------------------------- voice

	/** Sends one 20 ms voice frame every 20 ms while the call lasts: a full frame first, then mini frames. */
	private void startVoice() {
		final Dialog call = mCall;
		if (call == null || mVoiceCodec == null || mWorker == null) {
			return;
		}
		mAudio = new AudioSource();
		final AudioSource audio = mAudio;
		mVoiceTask = mWorker.scheduleAtFixedRate(new Runnable() {
			@Override
			public void run() {
				short[] pcm = audio.read(SAMPLES_PER_FRAME);
				byte[] payload = mVoiceCodec.encode(pcm, 0, pcm.length);
				if (!call.voiceStarted) {
					VoiceFrame frame = new VoiceFrame(call.source, mVoiceCodec.getFormat());
					frame.setPayload(payload);
					send(call, frame);
					call.voiceStarted = true;
				} else {
					MiniFrame frame = new MiniFrame(call.source);
					frame.setTimestamp(call.timestamp() & 0xFFFF);
					frame.setPayload(payload);
					sendBytes(frame.encode());
				}
			}
		}, 20, 20, TimeUnit.MILLISECONDS);
	}

	private void stopVoice() {
		if (mVoiceTask != null) {
			mVoiceTask.cancel(false);
			mVoiceTask = null;
		}
		if (mAudio != null) {
			mAudio.release();
			mAudio = null;
		}
	}

	private void playVoice(a_2 codec, byte[] payload) {
		if (codec != null && payload != null && mAudio != null) {
			short[] pcm = codec.decode(payload, 0, payload.length);
			mAudio.write(pcm);
		}
	}
}
