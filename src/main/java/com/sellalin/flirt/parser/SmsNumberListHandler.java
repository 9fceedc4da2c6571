package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.NumberModel;

/*
 * handle the following message for creating each number in the list
 * 
<number_list code="58372" is_sms="true">
	...
</number_list>

 */
final class SmsNumberListHandler extends XmlElementHandler {
	private NasParser owner;

	SmsNumberListHandler( NasParser owner, String name ) {
		super(name);
		this.owner = owner;
	}

	/**
	 * Each element starts a new number, filled in by the handlers that write to owner.numbers.
	 */
	@Override
	public void onStart() {
		owner.numbers = new NumberModel();
		owner.numbers.setNasCode( getAttribute("code") );
		owner.numbers.setSms( getBooleanAttribute("is_sms") );
	}
	
	@Override
	public void onEnd() {
		NumberModel numbers = owner.numbers;
		// Attached under the tariffs node named number_list before the field is cleared.
		owner.tariffs.findByName("number_list").addChild( numbers );
		// done with numbers
		owner.numbers = null;
	}
}
