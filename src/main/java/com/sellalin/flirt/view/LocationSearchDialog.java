/*
 * Wraps an AlertDialog for searching locations. The constructor inflates the layout, pre-fills the
 * query, wires the search button and the result list, and creates the dialog, which show() then
 * displays. The search button starts a request whose result fills locations and refreshes the
 * list. Clicking a row dismisses the dialog and passes the chosen LocationModel to
 * onLocationSelected, which is empty here so a subclass can override it.
 */
package com.sellalin.flirt.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sellalin.flirt.model.LocationModel;

import java.util.List;

public class LocationSearchDialog implements AdapterView.OnItemClickListener {
    /* package */Activity activity = null;

    /* package */List locations = null;

    /* package */ListView resultList = null;

    /* package */AlertDialog dialog = null;

    public LocationSearchDialog(Activity activity, String search) {
        EditText editText;
        
        this.activity = activity;
        View layout = 
            this.activity.getLayoutInflater().inflate(R.layout.search_location_dialog, null);
        
        editText = (EditText)layout.findViewById(R.id.search_location);
        editText.setText(search);
        
        Button button = (Button)layout.findViewById(R.id.search_button);
        button.setOnClickListener(new SearchButtonListener(this));
        
        resultList = (ListView)layout.findViewById(R.id.location_list);
        resultList.setAdapter(new LocationListAdapter(this));
        resultList.setOnItemClickListener(this);
        TextView noHits = (TextView)layout.findViewById(android.R.id.empty);
        // The TextView with android.R.id.empty is shown by the ListView whenever the adapter
        // reports no rows.
        resultList.setEmptyView(noHits);
        
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setView(layout);

        dialog = builder.create();
    }

    public final void show() {
        dialog.show();
    }
    
    public void onLocationSelected(LocationModel lm) {
    }

    /**
     * Position i is used directly as an index into locations, which assumes the adapter shows rows
     * in that list's order.
     */
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Dismissal comes before the callback, so onLocationSelected runs with the dialog already
        // closed.
        dialog.dismiss();
        onLocationSelected((LocationModel)locations.get(i));
    }
}
