/*
 * Shows the information menu: a header with a share button and the version line, followed by six
 * rows. onCreate builds the header before setting the adapter, and fills the row ids. A click
 * arrives with the header counted as position 0, so logListItemClick shifts it down by one and
 * opens help, support or feedback email, about, a web page or call charges.
 */
package com.sellalin.flirt.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sellalin.flirt.model.LoginModel;
import com.sellalin.flirt.model.ModelRegistry;

import java.util.Arrays;
import java.util.List;

// InfoView - application information such as help, support,
// about, etc...

public class InfoView
extends BaseListView
{
    /**
     * Set in onCreate to the six row ids, 0 to 5.
     */
    List items = null;

    /**
     * These ids match the cases in logListItemClick.
     */
    private static final Integer[] itemIds =
    {
        0, 1, 2, 3, 4, 5
    };

    private View.OnClickListener shareClickListener = new InfoShareClickListener(this);

    // onCreate() - Set up the list and its header.

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (!returnToFlirtIfNeeded())
        {
            // set up the layout.

            requestNoTitle();

            setContentView(R.layout.info);
            
            LayoutInflater inflater = getLayoutInflater(); 
            View shareHeader = inflater.inflate(R.layout.info_header, null); 
            // The header is added before setListAdapter below, because older Android versions
            // reject addHeaderView once an adapter is set.
            getListView().addHeaderView(shareHeader);
            
            Button shareButton = (Button) shareHeader.findViewById(R.id.share_button); 
            shareButton.setOnClickListener(shareClickListener);
            TextView versionText = (TextView) shareHeader.findViewById(R.id.version_text);
            
            String versionTextString = "<b>Meetly version " + getString(R.string.version) + "</b> \u00a9 meetly.example 2011";
            versionText.setText(Html.fromHtml(versionTextString));

            setListAdapter(new InfoRowAdapter(this));
            
            // hide the divider

            removeDivider();

            // fill in the items.

            Integer[] internalIds = itemIds;

            // Arrays.asList returns a fixed-size list backed by the static array.
            items = Arrays.asList(internalIds);
        }
    }

    // onCreateOptionsMenu() - Adds the settings menu item.

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // add the menu items

        menu.add(
            0,
            1,
            0,
            getString(R.string.settings)).setIcon(
                android.R.drawable.ic_menu_preferences);

        // Returning true makes Android show the menu.
        return true;
    }

    @Override
    public final void logListItemClick(int position)
    {
        // Account for header view offset
        position -= 1;
        
        // After the shift, the first row arrives as 0 and opens help. A tap on the header becomes
        // -1 and falls to default.
        switch (position)

        {

            case 0:
                launchView(HelpView.class, null);

                break;

            case 1:

                sendFeedbackEmail(R.string.support_email_address);
                break;

            case 2:

                sendFeedbackEmail(R.string.feedback_email_address);

                break;

            case 3:

                launchView(AboutView.class, null);
                break;

            case 4:

            	final String WORK_URL = "http://www.studio.example/jobs";
            	// ACTION_VIEW hands the page address to whichever app handles web links.
            	Intent i = new Intent(Intent.ACTION_VIEW);
            	i.setData(Uri.parse(WORK_URL));
            	startActivity(i);

            break;

            case 5:
                launchView(CallChargesView.class, null);

                break;

            default:

                break;
        }
    }

	/**
	 * Builds the email body from three parts: the opening prompt, the improvement prompt and the
	 * user and device details. The feedback address selects the "tell us what you think" prompt;
	 * any other address selects "describe the issue".
	 */
	private void sendFeedbackEmail(int resId) {
		StringBuffer body = new StringBuffer();
		if (resId == R.string.feedback_email_address) {
			body.append(getString(R.string.please_tell_us_what_you_think));
		} else {
			body.append(getString(R.string.please_describe_the_issue));
		}
		body.append(getString(R.string.how_else_can_we_improve));

		// add the user name (if logged in), network and device details.
		String username = "";
		LoginModel loginData = ModelRegistry.getInstance().getLoginModel();
		if (loginData != null && loginData.isLoggedIn()) {
			String userLoggedIn = loginData.getProfile().getUsername();
			username = userLoggedIn;
		}
		// The username stays empty when no one is logged in. The settings must already hold a
		// network, since its id is read directly.
		body.append(String.format(getString(R.string.please_leave_this_text_formatter), username, ModelRegistry.getInstance()
				.getSettingsModel().getNetwork().getNetworkName(), getDeviceInfo()));

		// The same resource id gives the recipient address and decides the subject, feedback for
		// the feedback address and support otherwise.
		sendEmail(getString(resId), getString(resId == R.string.feedback_email_address ? R.string.feedback : R.string.support), body
				.toString());
	}

    @Override
    public final void onError(Exception e)
    {
        dismissProgress();
        showError(e);
    }
}
