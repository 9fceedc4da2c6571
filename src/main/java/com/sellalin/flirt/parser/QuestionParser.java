package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.QuestionModel;

final class QuestionParser extends XmlElementHandler 
{
	private QuizParser parent = null;

	/** Wrapper for a question element; each question is added to the quiz's question list */
	QuestionParser(QuizParser root, String node)
	{
		super(node);
		parent = root;
	}

	public final void onStart()
   	{
		parent.question = new QuestionModel();
		parent.question.setQuestionId(getIntAttribute("id"));
    }
	
    public final void onEnd()
    {
    	// Adds the finished question to the quiz's question list, then clears it so a repeated end
    	// adds nothing.
    	if (parent.question != null)
    	{
    		parent.quiz.findByName("question_list").
    													addChild(parent.question);
    		parent.question = null;
    	}
    }
}
