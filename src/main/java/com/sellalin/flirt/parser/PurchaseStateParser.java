/*
 * Builds an IapTransaction from the purchase attributes of each element and leaves it in
 * owner.iapClient, where OrderStatusParser adds it to the transaction list at the end tag.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.iap.IapTransaction;
import com.sellalin.flirt.iap.PurchaseState;

final class PurchaseStateParser extends XmlElementHandler
{
	private TransactionsParser owner;

	PurchaseStateParser(TransactionsParser listener, String path)
	{
		super(path);

		owner = listener;
	}

	@Override
	public final void onStart()
	{
		// The numeric purchaseState is mapped through PurchaseState.fromCode; the constructor
		// takes state, notification id, product id, order id, then time, which is not the order
		// the attributes are read in.
		PurchaseState purchaseState = PurchaseState.fromCode(getIntAttribute("purchaseState"));
		String productID = getAttribute("productId");
		Long purchaseTime = getLongAttribute("purchaseTime");
		String orderID = getAttribute("orderId");
		String notificationID = getAttribute("notificationId");

		String log = "purchaseState: " + purchaseState + ", productId: " + productID + ", purchaseTime: " + purchaseTime
				+ ", orderId: " + orderID + ", notificationId: " + notificationID;

//		creates the transaction from the parsed attributes
		owner.iapClient = new IapTransaction(purchaseState, notificationID, productID, orderID, purchaseTime);
	}
}
