/*
 * Shows each answer's text for the host LovescopeQuestionView, one inflated row per answer,
 * reusing recycled rows. getView and getCount both read the host's answers field, so a null field
 * shows no rows. The host reference is set only after the superclass constructor returns.
 */
package com.sellalin.flirt.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sellalin.flirt.model.AnswerModel;

final class LovescopeQuestionAdapter extends ArrayAdapter<AnswerModel> {
    public LovescopeQuestionAdapter(LovescopeQuestionView questionView) {
        super(questionView, R.layout.lovescope_test_question_row, questionView.answers);
        this.questionView = questionView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row;
        if (convertView == null) {
            LayoutInflater inflater = questionView.getLayoutInflater();
            row = inflater.inflate(R.layout.lovescope_test_question_row, parent, false);
        } else {
            row = convertView;
        }

        TextView answerText = (TextView) row.findViewById(
                R.id.lovescope_test_question_row_question_text);
        // The position indexes the host's answers list directly, so it must stay within getCount.
        answerText.setText(((AnswerModel) questionView.answers.get(position)).getText());

        return row;
    }

    @Override
    public int getCount() {
        return questionView.answers != null ? questionView.answers.size() : 0;
    }

    /** Host question view */
    private LovescopeQuestionView questionView;
}
