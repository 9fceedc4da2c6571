package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.FaqModel;

final class TopicQuestionParser extends XmlElementHandler 
{
	private FaqParser parent = null;

	/** Creates a question and adds it to the current topic once the element ends */
	TopicQuestionParser(FaqParser dataModel, String node)
	{
		super(node);
		parent = dataModel;
	}
	
	public final void onStart()
   	{
		parent.faq = new FaqModel();
		// question_id must be present, since longValue() is called on it.
		parent.faq.setId(getLongAttribute("question_id").longValue());
		parent.faq.setSequence(getLongAttribute("topic_id"));
		parent.faq.setOrder(getIntAttribute("question_order"));
    }
	
    public final void onEnd()
    {
    	// Needs an open topic. The question joins it when its own element ends.
    	parent.topic.addChild(parent.faq);
    	parent.faq = null;
    }
}
