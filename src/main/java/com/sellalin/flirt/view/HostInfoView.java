package com.sellalin.flirt.view;

import android.os.Bundle;

// HostInfoView - Shows the host information.

public class HostInfoView
extends BaseView
{
    // onCreate() - Set up the widgets.

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Layout is set only when the base view is not redirecting elsewhere.
        if(!returnToFlirtIfNeeded())
        {
            requestNoTitle();

	        setContentView(R.layout.host_information);
        }
    }
}
