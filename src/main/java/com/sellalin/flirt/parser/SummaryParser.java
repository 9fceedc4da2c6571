package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.SummaryModel;

final class SummaryParser extends XmlElementHandler 
{
	private QuizParser parent = null;

	/** Wrapper for an answer summary element; each summary is added to the quiz's summary list */
	SummaryParser(QuizParser dataModel, String node)
	{
		super(node);
		parent = dataModel;
	}
	
	public final void onStart()
   	{
		parent.summary = new SummaryModel();
		parent.summary.setTime(getAttribute("mode"));
    }
	
    public final void onEnd()
    {
    	// Child text handlers fill the summary only between start and end. After that it is added
    	// to the list and cleared.
    	if (parent.summary != null)
    	{
    		parent.quiz.findByName("summary_list").
    							addChild(parent.summary);
    		parent.summary = null;
    	}
    }
}
