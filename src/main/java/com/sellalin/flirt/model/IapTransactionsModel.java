/*
 * Collects IapTransaction objects in insertion order under the node name "iap_transactions_model";
 * getTransactions returns that same list, so callers see its contents and can change them.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;
import com.sellalin.flirt.iap.IapTransaction;

import java.util.ArrayList;

public final class IapTransactionsModel extends TreeNode
{
	private ArrayList	mPendingTransactions;
	private ArrayList	mTransactions;
	
	public IapTransactionsModel()
	{
		super("iap_transactions_model");
		
		mPendingTransactions = new ArrayList();
		mTransactions = new ArrayList();
	}
	
	public final void addTransaction(IapTransaction transaction)
	{
		mTransactions.add(transaction);
	}
	
	public final ArrayList getTransactions()
	{
		return mTransactions;
	}
}
