package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class SummaryBodyParser extends XmlElementHandler 
{
	private QuizParser parent = null;

	/** Sets the current summary's subtitle from the element body */
	SummaryBodyParser(QuizParser dataModel, String node)
	{
		super(node);
		parent = dataModel;
	}
	
	public final void onText(String value)
    {
		// Writes to the summary opened by SummaryParser, so it must be nested inside it.
		parent.summary.setSubtitle(value);
    }
}
