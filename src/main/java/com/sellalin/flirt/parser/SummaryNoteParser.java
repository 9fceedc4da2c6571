package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class SummaryNoteParser extends XmlElementHandler 
{
	private QuizParser parent = null;

	/** Sets the current summary's description (the strengths) from the element body */
	SummaryNoteParser(QuizParser dataModel, String node)
	{
		super(node);
		parent = dataModel;
	}

	public final void onText(String value)
    {
		// Needs the summary opened by SummaryParser. Outside one, it is null.
		parent.summary.setDescription(value);
    }
}
