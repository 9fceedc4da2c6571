/*
 * Builds one answer model per element and takes its text from the id attribute and its explanation
 * from the body. When the element ends, it appends the answer to the answer_list child of the
 * current question.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.AnswerModel;

final class AnswerParser extends XmlElementHandler 
{
	private QuizParser parent = null;

	/** Wrapper for an answer element; each answer is added to the current question */
	AnswerParser(QuizParser root, String node)
	{
		super(node);
		parent = root;
	}
	
	public final void onStart()
   	{
		parent.answer = new AnswerModel();
		parent.answer.setText(getAttribute("id"));
    }
	
	public final void onText(String value)
    {
		parent.answer.setExplanation(value);
    }
	
    public final void onEnd()
    {
    	// Adding is skipped when no answer is open. Clearing the shared field afterwards makes the
    	// next answer start from a fresh model.
    	if (parent.answer != null)
    	{
    		parent.question.findByName("answer_list").
    										addChild(parent.answer);
    		parent.answer = null;
    	}
    }
}
