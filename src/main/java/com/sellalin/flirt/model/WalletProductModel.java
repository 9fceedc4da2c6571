/*
 * Describes one wallet product by quantity, price, bonus and name, all starting null, in a node
 * named "wallet_product_model". Price and name can only be written here, and toString is the one
 * place that reads them.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;

public final class WalletProductModel extends TreeNode
{
    private Integer     mQuantity;
    private Integer     mPrice;
    private Integer     mBonus;
    private String      mName;
    
    
    public WalletProductModel()
    {
        super("wallet_product_model");
        mQuantity = null;
        mPrice = null;
        mBonus = null;
        mName = null;
    }
    
    public final void setQuantity(Integer quantity)
    {
        mQuantity = quantity;
    }
    
    public final Integer getQuantity()
    {
        return mQuantity;
    }
    
    public final void setPrice(Integer price)
    {
        mPrice = price;
    }
    
    public final void setBonus(Integer bonus)
    {
        mBonus = bonus;
    }
    
    public final Integer getBonus()
    {
        return mBonus;
    }
    
    public final void setName(String name)
    {
        mName = name;
    }
    
    @Override
    public final String toString()
    {
        // Null parts print as "null": name "Gold", price 499, quantity 100 and no bonus give "Gold
        // 499 100 null".
        String label = mName + " " + mPrice + " " + mQuantity + " " + mBonus;
        return label;
    }
}
