/*
 * A tree node named "quiz_model" with "question_list" and "summary_list" children. clearChildren
 * empties only the question list and keeps both nodes; getQuestions returns a fresh list each
 * call, casting every question child to QuestionModel.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class QuizModel extends TreeNode {
	
	public QuizModel() {
		super("quiz_model");
		// add a default Question List Node
		addChild(new TreeNode("question_list"));
		addChild(new TreeNode("summary_list"));
	}

	@Override
	public void clearChildren() {
		findByName("question_list").clearChildren();
	}
	
	public List getQuestions() {
		final List result = new ArrayList(this.getChildren().size());
		final List questions = findByName("question_list").getChildren();
		final Iterator i = questions.iterator();
		while(i.hasNext()) {
			result.add((QuestionModel)(TreeNode)i.next());
		}
		return result;
	}
}
