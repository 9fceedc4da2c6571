// Stand-in for the VoIP client library's call listener (com.quatavex.core.VoipListener). Status
// codes: 1 hung up, 2 answered, 3 ringing.
package com.quatavex.core;

public interface VoipListener {
	int STATUS_HUNGUP = 1;
	int STATUS_ANSWERED = 2;
	int STATUS_RINGING = 3;

	void statusChangedEvent(int status, String detail);
}
