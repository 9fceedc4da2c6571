package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class TopicQuestionTextParser extends XmlElementHandler 
{
	private FaqParser parent = null;

	/** Sets the current question's text from the element body */
	TopicQuestionTextParser(FaqParser dataModel, String node)
	{
		super(node);
		parent = dataModel;
	}
	
	public final void onText(String value)
   	{
		// Sets the text of the FAQ question opened by TopicQuestionParser.
		parent.faq.setQuestion(value);
    }
}
