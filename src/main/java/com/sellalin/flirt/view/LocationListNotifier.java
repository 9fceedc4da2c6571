/*
 * Tells the location dialog's result list adapter that its data changed so the list redraws;
 * posted to the UI thread.
 */
package com.sellalin.flirt.view;

final class LocationListNotifier implements Runnable {
    private LocationSearchDialog locationDialog;
    
    LocationListNotifier(LocationSearchDialog lsd) {
        locationDialog = lsd;
    }
    
    public void run() {
        ((LocationListAdapter)locationDialog.resultList.getAdapter()).notifyDataSetChanged();
    }
}
