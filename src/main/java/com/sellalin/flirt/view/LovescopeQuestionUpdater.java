/*
 * Shows the current Lovescope question on one of the page layouts of LovescopeQuestionView. It
 * binds that layout's list to a new answer adapter, writes the one-based page number and the
 * question count, sets the question title, and installs an answer click listener. It reads
 * questionIndex, testData and currentQuestion from the view, so those must be set before it runs.
 */
package com.sellalin.flirt.view;

import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellalin.flirt.view.R;

final class LovescopeQuestionUpdater implements Runnable
{
   final LovescopeQuestionView lovescopeQuestionView;
   private final boolean hasPreviousPage;

   LovescopeQuestionUpdater(LovescopeQuestionView lovescopeQuestionView, boolean hasPreviousPage)
   {
      this.lovescopeQuestionView = lovescopeQuestionView;
      this.hasPreviousPage = hasPreviousPage;
   }

   public final void run()
   {
      RelativeLayout layout;
      // With a previous page the current layout is reused; otherwise the next layout is used.
      if (hasPreviousPage)
         layout = lovescopeQuestionView.getCurrentLayout();
      else
         layout = lovescopeQuestionView.getNextLayout();
      lovescopeQuestionView.answerList = null;
      // answerList now points at the list inside the chosen layout, and the adapter and listener
      // set below go onto that list.
      lovescopeQuestionView.answerList = ((ListView)layout.findViewById(android.R.id.list));
      lovescopeQuestionView.answerList.setDividerHeight(0);
      lovescopeQuestionView.answerList.setSmoothScrollbarEnabled(true);
      lovescopeQuestionView.answerList.setAdapter(new LovescopeQuestionAdapter(lovescopeQuestionView));
      TextView currentPageText = (TextView)layout.findViewById(R.id.current_page_text);
      TextView totalPagesText = (TextView)layout.findViewById(R.id.total_pages_text);
      // questionIndex counts from zero, so index 0 is shown as page 1; with index 2 and 5
      // questions the page reads 3 and the total reads 5.
      currentPageText.setText(new StringBuilder().append(lovescopeQuestionView.questionIndex.intValue() + 1).toString());
      totalPagesText.setText(new StringBuilder().append(lovescopeQuestionView.testData.getQuestions().size()).toString());
      ((TextView)layout.findViewById(R.id.lovescope_test_question_title)).setText(lovescopeQuestionView.currentQuestion.getText());
      // The listener is given this runnable; lovescopeQuestionView is package-visible, so the
      // listener can read the view through it.
      lovescopeQuestionView.answerList.setOnItemClickListener(new LovescopeAnswerClickListener(this));
   }
}
