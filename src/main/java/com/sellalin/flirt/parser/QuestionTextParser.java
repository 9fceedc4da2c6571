package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class QuestionTextParser extends XmlElementHandler 
{
	private QuizParser parent = null;

	/** Sets the current question's text from the element body */
	QuestionTextParser(QuizParser root, String node)
	{
		super(node);
		parent = root;
	}

	public final void onText(String value)
    {
		// Needs a question opened by QuestionParser. Outside one, question is null here.
		parent.question.setText(value);
    }
}
