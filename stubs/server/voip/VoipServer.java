// Stand-in for the VoIP server the app dials, which can't be had (see the class comment).
package voip;

import com.quatavex.android.frame.DtmfFrame;
import com.quatavex.android.frame.Frame;
import com.quatavex.android.frame.FullFrame;
import com.quatavex.android.frame.MiniFrame;
import com.quatavex.android.frame.VoiceFrame;
import com.quatavex.android.protocol.frame.control.ControlFrame;
import com.quatavex.android.protocol.frame.iax.IaxFrame;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the VoIP server the app dials (a host that can't be had): a small IAX2 server on
 * localhost UDP. It accepts a registration (checking the MD5 answer to its challenge when a password
 * is set for the user), answers every call (ACCEPT in u-law, RINGING, ANSWER), echoes the caller's
 * voice, records DTMF digits, ends the call when the caller hangs up, and can hang up itself.
 * Start: {@code VoipServer.start(port)} (0 = any free port; the app finds it through the system
 * properties quatavex.host / quatavex.port read by the PhoneClient stand-in), or
 * {@code java -cp ... voip.VoipServer [port]}.
 */
public final class VoipServer {
	public static final int DEFAULT_PORT = 4569;

	/** One call as the server saw it. */
	public static final class Call {
		public final String called;
		public final String calling;
		public final String username;
		final short serverNumber;
		final short clientNumber;
		final SocketAddress address;
		final long start = System.currentTimeMillis();
		short oseq = 0;
		short iseq = 0;
		private final StringBuilder mDigits = new StringBuilder();
		private boolean mEnded = false;

		Call(String called, String calling, String username, short serverNumber, short clientNumber, SocketAddress address) {
			this.called = called;
			this.calling = calling;
			this.username = username;
			this.serverNumber = serverNumber;
			this.clientNumber = clientNumber;
			this.address = address;
		}

		public synchronized String digits() {
			return mDigits.toString();
		}

		public synchronized boolean isEnded() {
			return mEnded;
		}
	}

	private final DatagramSocket mSocket;
	private final Map<String, String> mPasswords = new HashMap<String, String>();
	private final Map<String, String> mChallenges = new HashMap<String, String>();
	private final List<String> mRegistered = new ArrayList<String>();
	private final List<Call> mCalls = new ArrayList<Call>();
	private final Random mRandom = new Random();
	private short mNextNumber = 100;
	/** Sequence numbers of the registration exchanges, per client address. */
	private final Map<SocketAddress, short[]> mRegSeq = new HashMap<SocketAddress, short[]>();

	private VoipServer(int port) throws IOException {
		mSocket = new DatagramSocket(port, InetAddress.getByName("localhost"));
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				serve();
			}
		}, "voip-server");
		thread.setDaemon(true);
		thread.start();
	}

	public static VoipServer start(int port) throws IOException {
		return new VoipServer(port);
	}

	public static void main(String[] args) throws Exception {
		VoipServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
		System.err.println("voip: listening on localhost:" + server.port());
		Thread.currentThread().join();
	}

	public int port() {
		return mSocket.getLocalPort();
	}

	public void stop() {
		mSocket.close();
	}

	/** Registrations with this user name must answer the challenge with this password. */
	public synchronized void setPassword(String username, String password) {
		mPasswords.put(username, password);
	}

	public synchronized List<String> registered() {
		return new ArrayList<String>(mRegistered);
	}

	public synchronized List<Call> calls() {
		return new ArrayList<Call>(mCalls);
	}

	/** Ends the call from the server's side. */
	public synchronized void hangUp(Call call) {
		if (!call.mEnded) {
			IaxFrame hangup = new IaxFrame(call.serverNumber, IaxFrame.HANGUP);
			hangup.addIe(IaxFrame.IE_CAUSE, "Normal Clearing");
			send(call, hangup);
			synchronized (call) {
				call.mEnded = true;
			}
		}
	}

	private void serve() {
		byte[] buf = new byte[2048];
		while (!mSocket.isClosed()) {
			DatagramPacket packet = new DatagramPacket(buf, buf.length);
			try {
				mSocket.receive(packet);
			} catch (IOException e) {
				break;
			}
			byte[] data = new byte[packet.getLength()];
			System.arraycopy(buf, 0, data, 0, data.length);
			synchronized (this) {
				handle(data, packet.getSocketAddress());
			}
		}
	}

	private void handle(byte[] data, SocketAddress from) {
		Frame frame = Frame.parse(data);
		if (frame == null) {
			return;
		}
		if (!frame.isFullType()) {
			Call call = findByClient(from, frame.getSourceCallNumber());
			if (call != null && !call.mEnded) {
				voice(call, frame.getPayload());
			}
			return;
		}
		FullFrame full = (FullFrame) frame;
		// Incoming ACKs are dropped, and this stub never resends a full frame that goes
		// unacknowledged, unlike IAX2, where an unacknowledged full frame is retransmitted.
		if (full instanceof IaxFrame && ((IaxFrame) full).getSubclass() == IaxFrame.ACK) {
			return;
		}
		Call call = findByServer(full.getDestinationCallNumber());
		if (call == null) {
			if (full instanceof IaxFrame) {
				handleUnbound((IaxFrame) full, from);
			}
			return;
		}
		call.iseq = (short) ((full.getOSeqNo() + 1) & 0xFF);
		ack(call.serverNumber, call.clientNumber, call.oseq, call.iseq, full.getTimestamp(), call.address);
		if (full instanceof DtmfFrame) {
			synchronized (call) {
				// A parsed frame carries its digit only in the mini timestamp field.
				call.mDigits.append((char) full.getMiniTimestamp());
			}
		} else if (full instanceof VoiceFrame) {
			voice(call, full.getPayload());
		} else if (full instanceof IaxFrame) {
			int subclass = ((IaxFrame) full).getSubclass();
			if (subclass == IaxFrame.HANGUP) {
				synchronized (call) {
					call.mEnded = true;
				}
			} else if (subclass == IaxFrame.PING) {
				send(call, new IaxFrame(call.serverNumber, IaxFrame.PONG));
			}
		}
	}

	/** Registration and new calls, which have no server call number yet. */
	private void handleUnbound(IaxFrame frame, SocketAddress from) {
		switch (frame.getSubclass()) {
		case IaxFrame.REGREQ:
		case IaxFrame.REGREL:
			register(frame, from);
			break;
		case IaxFrame.NEW:
			answer(frame, from);
			break;
		// Other frames that arrive without a server call number get neither an ACK nor a reply in
		// this stub. In IAX2, a POKE is answered with a PONG.
		default:
			break;
		}
	}

	private void register(IaxFrame frame, SocketAddress from) {
		short[] seq = mRegSeq.get(from);
		if (seq == null) {
			seq = new short[2];
			mRegSeq.put(from, seq);
		}
		seq[1] = (short) ((frame.getOSeqNo() + 1) & 0xFF);
		short client = frame.getSourceCallNumber();
		ack((short) 1, client, seq[0], seq[1], frame.getTimestamp(), from);
		String username = frame.getIeString(IaxFrame.IE_USERNAME);
		IaxFrame reply;
		if (frame.getSubclass() == IaxFrame.REGREL) {
			mRegistered.remove(username);
			reply = new IaxFrame((short) 1, IaxFrame.REGACK);
		} else if (frame.getIe(IaxFrame.IE_MD5_RESULT) == null) {
			String challenge = String.valueOf(100000000 + mRandom.nextInt(900000000));
			mChallenges.put(username, challenge);
			reply = new IaxFrame((short) 1, IaxFrame.REGAUTH);
			reply.addIe(IaxFrame.IE_AUTHMETHODS, 2, 2);
			reply.addIe(IaxFrame.IE_CHALLENGE, challenge);
			reply.addIe(IaxFrame.IE_USERNAME, username);
		} else {
			String password = mPasswords.get(username);
			String expected = IaxFrame.md5(mChallenges.get(username) + password);
			if (password == null || expected.equals(frame.getIeString(IaxFrame.IE_MD5_RESULT))) {
				if (!mRegistered.contains(username)) {
					mRegistered.add(username);
				}
				reply = new IaxFrame((short) 1, IaxFrame.REGACK);
				reply.addIe(IaxFrame.IE_USERNAME, username);
				reply.addIe(IaxFrame.IE_REFRESH, 60, 2);
			} else {
				reply = new IaxFrame((short) 1, IaxFrame.REGREJ);
				reply.addIe(IaxFrame.IE_CAUSE, "Registration Refused");
			}
		}
		reply.setDestinationCallNumber(client);
		reply.setOSeqNo(seq[0]);
		reply.setISeqNo(seq[1]);
		seq[0] = (short) ((seq[0] + 1) & 0xFF);
		sendBytes(reply.getBytes(), from);
	}

	private void answer(IaxFrame frame, SocketAddress from) {
		Call call = new Call(frame.getIeString(IaxFrame.IE_CALLED_NUMBER), frame.getIeString(IaxFrame.IE_CALLING_NUMBER),
				frame.getIeString(IaxFrame.IE_USERNAME), mNextNumber++, frame.getSourceCallNumber(), from);
		mCalls.add(call);
		call.iseq = (short) ((frame.getOSeqNo() + 1) & 0xFF);
		ack(call.serverNumber, call.clientNumber, call.oseq, call.iseq, frame.getTimestamp(), from);
		IaxFrame accept = new IaxFrame(call.serverNumber, IaxFrame.ACCEPT);
		// Only u-law is spoken here.
		accept.addIe(IaxFrame.IE_FORMAT, com.quatavex.android.codec.VoiceCodec.ULAW.getValue(), 4);
		send(call, accept);
		send(call, new ControlFrame(call.serverNumber, ControlFrame.RINGING));
		send(call, new ControlFrame(call.serverNumber, ControlFrame.ANSWER));
	}

	/** Sends the caller's voice straight back. */
	private void voice(Call call, byte[] payload) {
		MiniFrame echo = new MiniFrame(call.serverNumber);
		echo.setTimestamp((System.currentTimeMillis() - call.start) & 0xFFFF);
		echo.setPayload(payload);
		sendBytes(echo.encode(), call.address);
	}

	private Call findByServer(short number) {
		for (Call call : mCalls) {
			if (call.serverNumber == number) {
				return call;
			}
		}
		return null;
	}

	private Call findByClient(SocketAddress from, short number) {
		for (Call call : mCalls) {
			if (call.clientNumber == number && call.address.equals(from)) {
				return call;
			}
		}
		return null;
	}

	private void ack(short source, short destination, short oseq, short iseq, long timestamp, SocketAddress to) {
		IaxFrame ack = new IaxFrame(source, IaxFrame.ACK);
		ack.setDestinationCallNumber(destination);
		ack.setTimestamp(timestamp);
		ack.setOSeqNo(oseq);
		ack.setISeqNo(iseq);
		sendBytes(ack.getBytes(), to);
	}

	private void send(Call call, FullFrame frame) {
		frame.setDestinationCallNumber(call.clientNumber);
		frame.setTimestamp(System.currentTimeMillis() - call.start);
		frame.setOSeqNo(call.oseq);
		frame.setISeqNo(call.iseq);
		call.oseq = (short) ((call.oseq + 1) & 0xFF);
		sendBytes(frame.getBytes(), call.address);
	}

	private void sendBytes(byte[] bytes, SocketAddress to) {
		try {
			mSocket.send(new DatagramPacket(bytes, bytes.length, to));
		} catch (IOException e) {
			System.err.println("voip: " + e);
		}
	}
}
