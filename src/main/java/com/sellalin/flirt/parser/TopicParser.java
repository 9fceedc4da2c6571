/*
 * Starts a topic model for each element from its id, title and topic_order attributes. When the
 * element ends, it appends the topic to the topics of the parent's FAQ model.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.TopicModel;

final class TopicParser extends XmlElementHandler 
{
	private FaqParser parent = null;
	
	TopicParser(FaqParser dataModel, String node)
	{
		super(node);
		parent = dataModel;
	}

	public final void onStart()
    {
		parent.topic = new TopicModel();
    	parent.topic.setId(getLongAttribute("id").longValue());		
		parent.topic.setTitle(getAttribute("title"));
		// The topic_order attribute is stored through setReplyCount.
		parent.topic.setReplyCount(getIntAttribute("topic_order"));
    }
	
    public final void onEnd()
    {
    	parent.faqs.getTopics().addChild(parent.topic);
    	// Cleared so that the next topic element starts with a fresh model.
    	parent.topic = null;
    }
}
