/*
 * Tree folder named "products_model" that stores a category id and an item count, both starting
 * null; only the count can be read back.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeFolder;

/**
 * Model for the products list
 */
public final class ProductsModel extends TreeFolder
{
    private Integer     mCategoryId;
    private Integer     mCount;
    
    public ProductsModel()
    {
        super("products_model");
        mCategoryId = null;
        mCount = null;
    }
    
    public final void setCategoryId(Integer id)
    {
        mCategoryId = id;
    }
    
    public final void setCount(Integer count)
    {
        mCount = count;
    }
    
    public final Integer getCount()
    {
        return mCount;
    }
}
