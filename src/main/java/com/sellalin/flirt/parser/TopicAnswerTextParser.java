package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class TopicAnswerTextParser extends XmlElementHandler 
{
	private FaqParser parent = null;

	/** Sets the current question's answer from the element body */
	TopicAnswerTextParser(FaqParser dataModel, String node)
	{
		super(node);
		parent = dataModel;
	}
	
	public final void onText(String value)
   	{
		// Sets the answer of the FAQ question opened by TopicQuestionParser.
		parent.faq.setAnswer(value);
    }
}
