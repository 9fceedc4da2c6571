package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.FaqModel;
import com.sellalin.flirt.model.FaqsModel;
import com.sellalin.flirt.model.TopicModel;

/**
 * Fills the given FaqsModel from data/faqs/topic/question. The "data" root and its path_config
 * handling come from BaseDataParser.
 */
public final class FaqParser extends BaseDataParser {

	FaqsModel faqs = null;
	TopicModel topic = null;
	FaqModel faq = null;
	
	public FaqParser( FaqsModel faqs ) {
		// Passing faqs to super makes it the model that BaseDataParser.onEnd registers as current.
		super( faqs );
	
		this.faqs = faqs;
		
		// A plain handler with no callbacks; it only routes its "topic" children.
		XmlElementHandler faqsElement = new XmlElementHandler( "faqs" );
		addChild( faqsElement );
		
		// Topic
		XmlElementHandler topicElement = new TopicParser( this, "topic" );
		faqsElement.addChild( topicElement );
		
		// Question
		XmlElementHandler questionElement = new TopicQuestionParser( this, "question" );
		topicElement.addChild( questionElement );
		questionElement.addChild(new TopicQuestionTextParser( this, "title" ) );
		questionElement.addChild(new TopicAnswerTextParser( this, "answer" ) );
	}
	
}
