/*
 * Pairs a group id with an optional wallet product and an optional in-app product, and orders
 * groups by that id. isPurchasable asks the wallet first and then the product whether it is
 * available, while isSelectable only needs a wallet and a positive group id.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;

public final class ProductGroupModel extends TreeNode
        implements Comparable
{
    private Integer         mGroupId;
    private ProductWalletModel  mWallet;
    private ProductIapModel     mProduct;

    @Override
    public final int compareTo(Object another)
    {
        ProductGroupModel that = (ProductGroupModel)another;
        int result = 0;

        // The reference test catches two null ids, which compare equal. If only one id is null,
        // the unboxing in the next test throws NullPointerException. Ids 3 and 7 give -1.
        if (mGroupId == that.mGroupId || (mGroupId != null && mGroupId.equals(that.mGroupId)))
        {
            result = 0;
        }
        else if (mGroupId > that.mGroupId)
        {
            result = 1;
        }
        else
        {
            result = -1;
        }

        return result;
    }

    public ProductGroupModel()
    {
        super("product_group_model");
        mGroupId = null;
        mWallet = null;
        mProduct = null;
    }

    public final void setGroupId(Integer id)
    {
        mGroupId = id;
    }

    public final void setWallet(ProductWalletModel wallet)
    {
        mWallet = wallet;
    }

    public final ProductWalletModel getWallet()
    {
        return mWallet;
    }

    public final void setProduct(ProductIapModel product)
    {
        mProduct = product;
    }

    public final ProductIapModel getProduct()
    {
        return mProduct;
    }

    public final boolean isPurchasable()
    {
        boolean selectable = mWallet != null && mWallet.isAvailable();

        if (!selectable)
        {
            selectable = mProduct != null && mProduct.isAvailable();
        }

        return selectable;
    }

    public final boolean isSelectable()
    {
        boolean selectable = mWallet != null && mGroupId != null && mGroupId > 0;
        return selectable;
    }
}
