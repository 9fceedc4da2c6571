/*
 * Save-button handler of the update-location screen. When the screen is editing neither a user
 * profile nor a venue profile and a location exists, that location is serialized with writeTo into
 * a byte array. The bytes go back to the calling activity as the LOCATION extra together with
 * RESULT_OK. In every case the screen then finishes.
 */
package com.sellalin.flirt.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.ByteArrayOutputStream;

final class LocationSaveClickListener
    implements android.view.View.OnClickListener
{
    private UpdateLocationView view;

    LocationSaveClickListener(UpdateLocationView updatelocationview)
    {
        view = updatelocationview;
    }

    @Override
    public final void onClick(View v)
    {
        // Hand the chosen location back to the caller as serialized bytes
        if(view.userProfile == null && view.venueProfile == null && view.currentLocation != null)
        {
            // An exception while serializing skips setResult. The caller then gets any result set
            // earlier, by default RESULT_CANCELED with no data.
            try
            {
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
                view.currentLocation.writeTo(bytearrayoutputstream);
                bundle.putByteArray("LOCATION", bytearrayoutputstream.toByteArray());
                intent.putExtras(bundle);
                view.setResult(Activity.RESULT_OK, intent);
            }
            catch(Exception exception) { }
        }
        // This runs whether or not a result was set, including when a profile is being edited or
        // no location exists.
        view.finish();
    }
}
