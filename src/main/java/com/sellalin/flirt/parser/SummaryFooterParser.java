package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class SummaryFooterParser extends XmlElementHandler 
{
	private QuizParser parent = null;

	/** Sets the current summary's footer from the element body */
	SummaryFooterParser(QuizParser dataModel, String node)
	{
		super(node);
		parent = dataModel;
	}

	public final void onText(String value)
    {
		// Writes to the summary opened by SummaryParser, so it must be nested inside it.
		parent.summary.setFooter(value);
    }
}
