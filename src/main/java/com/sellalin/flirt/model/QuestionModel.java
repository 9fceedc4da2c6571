/*
 * Holds a quiz question's id and text, with its answers under an "answer_list" child made by the
 * constructor.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;

import java.util.ArrayList;
import java.util.List;

public final class QuestionModel extends TreeNode {

	private Integer questionId = null;
	private String text = null;

	public QuestionModel() {
		super("question_model");
		addChild(new TreeNode("answer_list"));
	}
	
	public final void setQuestionId(final Integer questionId) {
		this.questionId = questionId;
	}
	
	public final void setText(final String text) {
		this.text = text;
	}
	
	public final String getText() {
		return text;
	}
	
	/**
	 * Copies the answer_list children into a new list, each cast to AnswerModel; a child of any
	 * other type throws ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	public final List getAnswers() {
		final List<TreeNode> children = getChildren();
		final ArrayList answers = new ArrayList(children.size());
		final List<TreeNode> answerList = findByName("answer_list").getChildren();
		for (TreeNode answer : answerList) {
			answers.add((AnswerModel) answer);
		}
		return answers;
	}
}
