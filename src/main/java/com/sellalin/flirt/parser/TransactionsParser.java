/*
 * Sets up handlers for a transactions element: transaction children go to an OrderStatusParser
 * with a nested order handler, and both receive this parser to reach its package-private
 * transaction list model.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.iap.IapTransaction;
import com.sellalin.flirt.model.IapTransactionsModel;
import com.sellalin.flirt.model.ModelRegistry;

public final class TransactionsParser extends XmlElementHandler {

	IapTransactionsModel transactionList = null;
	IapTransaction iapClient = null;

	public TransactionsParser() {
		super( "transactions" );

		transactionList = ModelRegistry.getInstance().getIapTransactionsModel();

		XmlElementHandler transaction = new OrderStatusParser( this, "transaction" );
		XmlElementHandler order = new PurchaseStateParser( this, "order" );

		transaction.addChild( order );

		addChild( transaction );
	}
}
