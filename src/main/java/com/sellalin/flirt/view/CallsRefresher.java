package com.sellalin.flirt.view;

import android.widget.ArrayAdapter;

/**
 * Reloads the calls to or from the user, as showCallsTo selects. Then it refreshes the list and sets
 * the empty view. It touches views, so it is for the UI thread.
 */
final class CallsRefresher implements Runnable {
    private CallsView callsView;
    
    CallsRefresher(CallsView cv) {
        callsView = cv;
    }
    
    public void run() {
        
        if(callsView.showCallsTo == false) {
            callsView.calls = callsView.callsModel.getCallsFrom().copyChildren();
        } else {
            callsView.calls = callsView.callsModel.getCallsTo().copyChildren();
        }
        
        ((ArrayAdapter)callsView.getListView().getAdapter()).notifyDataSetChanged();
        
        CallsView.showNoCalls(callsView);
    }
}
