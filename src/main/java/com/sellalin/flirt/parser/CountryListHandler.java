package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.CountryModel;

/*
 *  handle the following message for creating each country in the list
 * 
<country_list code="GBR" network-selection="true">
         <country>UNITED KINGDOM PHONE</country>
</country_list>
 */
final class CountryListHandler extends XmlElementHandler {

	CountryListHandler( NasParser owner, String name ) {
		super(name);
		this.owner = owner;
	}

	private NasParser owner;

	/**
	 * Each element starts a new country with its code and network-selection flag.
	 */
	@Override
	public void onStart() {
		owner.rates = new CountryModel();
		owner.rates.setCountryCode(getAttribute("code"));
		owner.rates.setNetworkSelection(getBooleanAttribute("network-selection"));
	}
	@Override
	public void onEnd(){ 
		// Added under the service node country_list, then cleared.
		owner.service.findByName("country_list").addChild(owner.rates);
		owner.rates = null;
	}
}
