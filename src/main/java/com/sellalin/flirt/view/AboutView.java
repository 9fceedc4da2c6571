/*
 * Shows the about screen with the version from the version string resource; setup stops early when
 * returnToFlirtIfNeeded returns true.
 */
package com.sellalin.flirt.view;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

public class AboutView extends BaseView {

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        if (returnToFlirtIfNeeded()) {
			return;
		}
        
        requestNoTitle();
        
        setContentView(R.layout.about);
        TextView versionText = (TextView)findViewById(R.id.version_text);
        // Html.fromHtml renders the bold tag and the &copy; entity.
        versionText.setText(Html.fromHtml("<b>flirtXchange version "+getString(R.string.version)+"</b> &copy; voicedate.example 2011"));
	}
}
