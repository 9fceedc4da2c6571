/*
 * Describes one wallet product: index, availability count, title, amount text, description, points
 * and label, all starting null. Products sort by their amount parsed as a double, isAvailable
 * needs a positive availability count, and getDescription returns "" instead of null.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;

public final class ProductWalletModel extends TreeNode
    implements Comparable
{
	private Integer		mIndex;
	private Integer		mAvailable;
	private String		mTitle;
	private String 		mAmount;
	private String		mDescription;
	private Integer		mPoints;
	private String		mLabel;
	
    @Override
    public final int compareTo(Object another)
    {
        ProductWalletModel that = (ProductWalletModel)another;
        int result = 0;

        // Both amounts are parsed on every comparison, so "4.99" sorts before "10" as numbers
        // rather than as text. A null amount throws NullPointerException, and non-numeric text
        // throws NumberFormatException.
        double thisAmount = Double.valueOf(mAmount);
        double thatAmount = Double.valueOf(that.mAmount);

        if (thisAmount == thatAmount)
        {
            result = 0;
        }
        else if (thisAmount > thatAmount)
        {
            result = 1;
        }
        else
        {
            result = -1;
        }

        return result;
    }
    
	public ProductWalletModel()
	{
		super("product_wallet_model");
		mIndex = null;
		mAvailable = null;
		mTitle = null;
		mAmount = null;
		mDescription = null;
		mPoints = null;
		mLabel = null;
	}
	
	public final void setTitle(String title)
	{
		mTitle = title;
	}
	
	public final void setAmount(String amount)
	{
		mAmount = amount;
	}
	
	public final String getAmount()
	{
		return mAmount;
	}
	
	public final void setDescription(String description)
	{
		mDescription = description;
	}
	
	public final String getDescription()
	{
		return (mDescription != null)? mDescription : "";
	}
	
	public final void setPoints(Integer points)
	{
		mPoints = points;
	}
	
	public final Integer getPoints()
	{
		return mPoints;
	}
	
	public final void setAvailable(Integer available)
	{
		mAvailable = available;
	}
	
	/**
	 * A null or zero count means unavailable; 1 or more means available.
	 */
	public final boolean isAvailable()
	{
		boolean available = (mAvailable != null && mAvailable > 0);
		return available;
	}
	
	public final void setLabel(String label)
	{
		mLabel = label;
	}
	
	public final String getLabel()
	{
		return mLabel;
	}
}
