/*
 * XML element handler that turns each error element into a field error on the compose screen,
 * mapping the name attribute to the matching error label.
 */
package com.sellalin.flirt.view;

import com.sellalin.common.xml.XmlElementHandler;

final class ComposeErrorParser extends XmlElementHandler
{
	private ComposeMessageView view;
	
	ComposeErrorParser(ComposeMessageView view, String itemName)
	{
		super(itemName);
		this.view = view;
	}
	
	@Override public final void onStart()
	{
		final String fieldParamValue = getAttribute("name");
		final String errorMsgValue = getAttribute("message");
		
		// Names other than subject and body keep fieldId at 0. For example, name "recipient" posts
		// its message with id 0.
		int fieldId = 0;
		if (fieldParamValue.equals("subject"))
			fieldId = R.id.subject_error;
		else if (fieldParamValue.equals("body"))
			fieldId = R.id.body_error;
		
		ComposeMessageView.postSendResult(view, fieldId, true, errorMsgValue);
	}
}
