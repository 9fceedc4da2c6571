/*
 * Tells the calls list's ArrayAdapter that its data changed so the list redraws; meant for the UI
 * thread.
 */
package com.sellalin.flirt.view;

import android.widget.ArrayAdapter;

final class CallsAdapterNotifier implements Runnable {
    private CallsView callsView;
    
    CallsAdapterNotifier(CallsView cv) {
        callsView = cv;
    }
    
    public void run() {
        ((ArrayAdapter)callsView.getListView().getAdapter()).notifyDataSetChanged();
    }
}
