package com.sellalin.flirt.view;

import android.os.Bundle;
import android.text.Html;
import android.view.Menu;

import com.sellalin.flirt.model.FaqModel;
import com.sellalin.flirt.model.FaqsModel;
import com.sellalin.flirt.model.TopicModel;
import com.sellalin.flirt.parser.ErrorListener;
import com.sellalin.flirt.parser.FaqParser;
import com.sellalin.flirt.parser.ServiceController;

import java.util.ArrayList;
import java.util.List;

public class HelpView
extends BaseListView
implements ErrorListener
{
	/**
	 * Flat rows for the FAQ list, built in onText and set on the UI thread.
	 */
	ArrayList displayItems = null;
    private FaqsModel helpContent  = null;

    // onCreate() - Set up the view and request the FAQs.

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (!returnToFlirtIfNeeded())
        {
            // set up the layout components.

            requestNoTitle();

            setContentView(R.layout.help);

            setListAdapter(new HelpAdapter(this));
            // hide the divider
            removeDivider();
            
            helpContent = new FaqsModel();

            ServiceController.getInstance().requestStatus(
                this,
                this,
                "utilities/faqs",
                new FaqParser(helpContent));

            showProgressOnUiThread();
        }
    }

    // onText() - Callback that handles the loaded FAQs and builds
    // the list items from them.

    @Override
    public final void onText(String text)
    {
        dismissProgress();

        // if the parser completed, then the net session will have loaded
        // all of the FAQ's and we can get them from model.
        
        List<TopicModel> topics = helpContent.getTopics().getChildren();
        ArrayList items = new ArrayList<CharSequence>();
        for(TopicModel topic : topics){
        	// start with the topic title in bold
        	String stringedUrl = "<b>" + topic.getTitle() + "</b>";
        	items.add(Html.fromHtml(stringedUrl));
        	
        	// add in each question and answer
        	List<FaqModel> faqs = topic.getChildren();
        	for(FaqModel faq : faqs){
        		String question = "<i>" + faq.getQuestion() + "</i>";
        		items.add(Html.fromHtml(question));
        		items.add(faq.getAnswer());
        	}
        }
        
        // The rows are handed over and the adapter refreshed on the UI thread because this
        // callback comes from the request.
        runOnUiThread(new HelpAdapterRefresher(this, items));
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		super.onCreateOptionsMenu(menu);

		// Menu item id 5 adds the shout action on top of the base menu.
		menu.add(0, 5, 0,
				getString(R.string.menu_add_shout)).setIcon(
				R.drawable.icon_menu_shout);

		return true;
	}

    // onError() - Called when an error occurs.  It will display the
    // error.

    @Override
    public final void onError(Exception e)
    {
        dismissProgress();

        showError(e);
    }
}
