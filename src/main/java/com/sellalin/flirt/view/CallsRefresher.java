package com.sellalin.flirt.view;

import android.widget.ArrayAdapter;

/**
 * Reloads the latest or all calls, as showingAll selects. Then it refreshes the list and reports
 * completion. It touches views, so it is for the UI thread.
 */
final class CallsRefresher implements Runnable {
    private CallsView callsView;
    
    CallsRefresher(CallsView cv) {
        callsView = cv;
    }
    
    public void run() {
        
        if(callsView.showingAll == false) {
            callsView.calls = callsView.callsModel.getLatestCalls().getEntries();
        } else {
            callsView.calls = callsView.callsModel.getAllCalls().getEntries();
        }
        
        ((ArrayAdapter)callsView.getList().getAdapter()).notifyDataSetChanged();
        
        callsView.onCallsLoaded();
    }
}
