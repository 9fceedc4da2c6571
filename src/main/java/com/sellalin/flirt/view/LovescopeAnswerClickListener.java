/*
 * Item click handler for the lovescope quiz: it adds the chosen answer to one of four scores on
 * the question view and then moves to the next question.
 */
package com.sellalin.flirt.view;

import android.view.View;
import android.widget.AdapterView;

import com.sellalin.flirt.model.AnswerModel;

final class LovescopeAnswerClickListener implements AdapterView.OnItemClickListener {

	private LovescopeQuestionUpdater holder;

	LovescopeAnswerClickListener(LovescopeQuestionUpdater holder) {
		this.holder = holder;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget
	 * .AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {

		AnswerModel selectedAnswer = (AnswerModel) this.holder.lovescopeQuestionView.answers
				.get(position);
		String selectedText = selectedAnswer.getText();
		// Matching on the answer text is exact and case-sensitive. "A" or any other text adds to
		// no score, but showNextQuestion still runs.
		if (selectedAnswer.getText().equals("a")) {
			this.holder.lovescopeQuestionView.scoreA++;
		} else if (selectedAnswer.getText().equals("b")) {
			this.holder.lovescopeQuestionView.scoreB++;
		} else if (selectedAnswer.getText().equals("c")) {
			this.holder.lovescopeQuestionView.scoreC++;
		} else if (selectedAnswer.getText().equals("d")) {
			this.holder.lovescopeQuestionView.scoreD++;
		}
		this.holder.lovescopeQuestionView.showNextQuestion();

	}

}
