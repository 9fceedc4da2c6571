/*
 * Closes each order: at the end tag, the transaction that PurchaseStateParser left in
 * owner.iapClient is added to owner.transactionList.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class OrderStatusParser extends XmlElementHandler
{
	private TransactionsParser owner;

	OrderStatusParser(TransactionsParser listener, String path)
	{
		super(path);

		owner = listener;
	}

	@Override
	public final void onStart()
	{
		String orderID = getAttribute("id");
		Integer status = getIntAttribute("status");
		String message = getAttribute("message");

		String log = "orderID: " + orderID + ", Status: " + status + ", Message: " + message;
	}

	/**
	 * Clearing iapClient afterwards means that an order element with no purchase state adds
	 * nothing, rather than adding the previous transaction again.
	 */
	@Override
	public final void onEnd()
	{
//		adds the transaction to the list
		if (owner.iapClient != null)
			owner.transactionList.addTransaction(owner.iapClient);

//		clears the local transaction
		owner.iapClient = null;
	}
}
