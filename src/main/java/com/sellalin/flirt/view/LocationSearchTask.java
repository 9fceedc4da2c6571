/*
 * Completes a geolocate request by copying the children of the registry's GeolocateModel into a
 * new list of LocationModel. It then hands that list to the search dialog and posts a
 * LocationListNotifier to the UI thread to redraw the results.
 */
package com.sellalin.flirt.view;

import android.content.Context;

import com.sellalin.common.tree.TreeNode;
import com.sellalin.flirt.model.GeolocateModel;
import com.sellalin.flirt.model.LocationModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.parser.FlirtRequest;

import java.util.ArrayList;
import java.util.List;

final class LocationSearchTask extends FlirtRequest {
    private LocationSearchDialog locationDialog;
    
    /* package*/ LocationSearchTask(LocationSearchDialog lsd, Context context) {
        super(context);
        locationDialog = lsd;
    }
    
    protected final void onSuccess(int transactionId) {
        GeolocateModel geolocate = ModelRegistry.getInstance().getGeolocateModel();
        ArrayList locations = new ArrayList(geolocate.getChildren().size());
        // Each child is cast to LocationModel, so a child of another type throws
        // ClassCastException.
        for (TreeNode node : (List<TreeNode>) geolocate.getChildren()) {
            locations.add((LocationModel) node);
        }
        // A fresh list replaces the dialog's field instead of being filled in place.
        locationDialog.locations = locations;
        locationDialog.activity.runOnUiThread(new LocationListNotifier(locationDialog));
    }
}
