// Stand-in for the VoIP client library's event-side listener type (com.quatavex.event.VoipListener),
// the same callback as com.quatavex.core.VoipListener.
package com.quatavex.event;

public interface VoipListener extends com.quatavex.core.VoipListener {
}
