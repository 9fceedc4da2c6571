package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class BalanceParser extends XmlElementHandler 
{
	private PaymentParser parent = null;

	/** Reads the balance, cost, duration and unit attributes into the payment details */
	BalanceParser(PaymentParser root, String node)
	{
		super(node);
		parent = root;
	}
	
	public final void onStart()
   	{
		// Each attribute is read as an int into the parent's payment details. A later balance
		// element overwrites them.
		parent.details.setBalance(getIntAttribute("balance"));
		parent.details.setCost(getIntAttribute("cost"));
		parent.details.setMaxDuration(getIntAttribute("max_duration"));
		parent.details.setMinBalance(getIntAttribute("min_balance"));
		parent.details.setMinDuration(getIntAttribute("min_duration"));
		parent.details.setPossibleDuration(getIntAttribute("possible_duration"));

		parent.details.setMinUnits(getIntAttribute("min_units"));
		parent.details.setPossibleUnits(getIntAttribute("possible_units"));
    }
}
