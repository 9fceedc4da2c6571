package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class SummaryTitleParser extends XmlElementHandler 
{
	private QuizParser parent = null;

	/** Sets the current summary's title from the element body */
	SummaryTitleParser(QuizParser dataModel, String node)
	{
		super(node);
		parent = dataModel;
	}

	public final void onText(String value)
    {
		// Needs the summary opened by SummaryParser. Outside one, it is null.
		parent.summary.setTitle(value);
    }
}
