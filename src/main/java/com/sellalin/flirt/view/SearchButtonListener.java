/*
 * Starts a location search from the dialog's text field by URL-encoding the query as UTF-8 into a
 * geolocate path. It then configures a LocationSearchTask with progress and error texts and a
 * DataParser, and starts it. On success the task fills the dialog's results.
 */
package com.sellalin.flirt.view;

import android.view.View;
import android.widget.EditText;

import com.sellalin.flirt.parser.DataParser;
import com.sellalin.flirt.parser.FlirtRequest;

import java.net.URLEncoder;

final class SearchButtonListener implements View.OnClickListener {
    private LocationSearchDialog locationDialog;
    
    SearchButtonListener(LocationSearchDialog lsd) {
        locationDialog = lsd;
    }
    
    public void onClick(View view) {
        try {
            // For example, the query New York becomes utilities/geolocate?query=New+York, because
            // URLEncoder turns spaces into plus signs.
            String url = new StringBuilder()
                .append("utilities/geolocate?query=")
                .append(URLEncoder.encode(((EditText)locationDialog.dialog.findViewById(
                        R.id.search_location)).getText().toString(), "UTF-8"))
                .toString();
            
            // Progress text, error text, URL and parser are all set before start() starts the
            // request.
            FlirtRequest request = new LocationSearchTask(locationDialog,
                    locationDialog.activity);
            request.setProgressMessage(R.string.searching);
            request.setErrorMessage(R.string.error_searching);
            request.setUrl(url);
            request.setParser(new DataParser());
            request.start();
        } catch (Exception e) {
            // Failures are ignored; no search is started.
        }
    }
}
