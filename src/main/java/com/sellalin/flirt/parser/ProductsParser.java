package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.ProductGroupModel;

/** Handle the &lt;products&gt; XML response. Each parsed product group
 * is added to the products model.
 */
public final class ProductsParser extends XmlElementHandler implements ProductListener
{
	/** Model receiving the parsed products */
	private com.sellalin.flirt.model.ProductsModel account = null; 
	
	public ProductsParser(com.sellalin.flirt.model.ProductsModel model)
	{
		super("products");
		account = model;
		addChild(new ProductGroupParser(this));
	}

	// XML callbacks
	
	public final void onStart()
	{ 	
		// current_balance is stored as the category id and reference_id as the count.
		account.setCategoryId(getIntAttribute("current_balance"));
		account.setCount(getIntAttribute("reference_id"));
	}
	
	/** Adds a parsed product group to the model */
	@Override
	public final void onProductGroup(ProductGroupModel group)
	{
		// Null groups are ignored, so only parsed groups reach the model.
		if (group != null) account.addChild(group);
	}
}
