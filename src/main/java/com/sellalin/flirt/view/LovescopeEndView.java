/*
 * Shows the lovescope result for the letter passed in the ANSWER_KEY extra. The letter is matched
 * against the items under "summary_list" in the quiz model. A match is shown as HTML, with its
 * title, its footer as weaknesses and its description as strengths, plus a banner chosen by the
 * letter. When no item matches, navigateFlirt() is called instead. The back key opens section 31
 * instead of the default back handling.
 */
package com.sellalin.flirt.view;

import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalin.common.tree.TreeNode;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.QuizModel;
import com.sellalin.flirt.model.SummaryModel;

import java.util.Iterator;

/**
 * Shows the lovescope test summary for the given answer.
 */
public class LovescopeEndView extends BaseView {

    private QuizModel summary = null;
    private SummaryModel matchingSummary = null;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (returnToFlirtIfNeeded()) {
          return;
        }
        
        requestNoTitle();
        
        setContentView(R.layout.lovescope_test_end_view);
        final ModelRegistry registry = ModelRegistry.getInstance();
        summary = registry.getQuizModel();

        final Bundle b = getIntent().getExtras();
        final String answer = b.getString("ANSWER_KEY");

        // The first child whose getTime() equals the answer wins; the break stops the search
        // there.
        for (final Iterator iterator = summary.findByName("summary_list").getChildren().iterator(); iterator.hasNext();) {
            final SummaryModel tmpSummary = (SummaryModel) (TreeNode) iterator.next();
            if (tmpSummary.getTime().equals(answer)) {
                matchingSummary = tmpSummary;
                break;
            }
        }
        
        if (matchingSummary != null) {
            String text = matchingSummary.getTitle() + "<br><br><b>Weaknesses: </b>" + matchingSummary.getFooter() + "<br><br>" +
                    "<b>Strengths: </b>" + matchingSummary.getDescription();
            TextView view = (TextView) findViewById(R.id.lovescope_test_end_text);
            view.setText(Html.fromHtml(text));
            
            ImageView img = (ImageView) findViewById(R.id.lovescope_test_end_banner_image);
            // Only answers a to d set a banner; any other letter leaves the layout's own image.
            if (answer.equals("a")) img.setImageResource(R.drawable.summary_a);
            else if (answer.equals("b")) img.setImageResource(R.drawable.summary_b);
            else if (answer.equals("c")) img.setImageResource(R.drawable.summary_c);
            else if (answer.equals("d")) img.setImageResource(R.drawable.summary_d);
        } else {
            navigateFlirt();
        }
        
        trackPage("/LovescopeEndView");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Returning true consumes the back key, so the activity is not simply finished.
            BaseView.openSectionById(this, 31);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
