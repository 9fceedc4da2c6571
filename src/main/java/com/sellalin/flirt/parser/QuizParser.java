/*
 * Builds the handler tree for a "quiz" element and fills the registry's QuizModel. The model is
 * cleared in the constructor, not on element start, so each QuizParser instance empties it once,
 * before any parse. question elements carry question_text and answer children. summary elements
 * carry five children. The question, answer and summary fields are per-element slots left for the
 * child handlers.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.AnswerModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.QuestionModel;
import com.sellalin.flirt.model.QuizModel;
import com.sellalin.flirt.model.SummaryModel;

public final class QuizParser extends XmlElementHandler {

	QuizModel quiz = null;
	QuestionModel question = null;
	AnswerModel answer = null;
	SummaryModel summary = null;
	
	public QuizParser( ) {
		super( "quiz" );
		
		quiz = ModelRegistry.getInstance().getQuizModel();
		// Clearing here means that a second parse through the same instance adds to the content of
		// the first.
		quiz.clearChildren();
		
		// Question
		XmlElementHandler questionElement = new QuestionParser( this, "question" );
		XmlElementHandler questionTextElement = new QuestionTextParser( this, "question_text" );
		XmlElementHandler answerElement = new AnswerParser( this, "answer" );
		
		questionElement.addChild( questionTextElement );
		questionElement.addChild( answerElement );
		addChild( questionElement );
		
		// Summary
		XmlElementHandler summaryElement = new SummaryParser( this, "summary" );
		// The element name decides what each handler receives: title goes to SummaryBodyParser,
		// description to SummaryTitleParser, strengths to SummaryNoteParser, weaknesses to
		// SummaryFooterParser and image to SummaryDateParser.
		XmlElementHandler summaryBodyElement = new SummaryBodyParser( this, "title");
		XmlElementHandler summaryTitleElement = new SummaryTitleParser( this, "description");
		XmlElementHandler summaryNoteElement = new SummaryNoteParser( this, "strengths");
		XmlElementHandler summaryFooterElement = new SummaryFooterParser( this, "weaknesses");
		XmlElementHandler summaryDateElement = new SummaryDateParser( this, "image" );
		
		summaryElement.addChild( summaryBodyElement );
		summaryElement.addChild( summaryTitleElement );
		summaryElement.addChild( summaryNoteElement );
		summaryElement.addChild( summaryFooterElement );
		summaryElement.addChild( summaryDateElement );
		
		addChild( summaryElement );
	}
	
}
