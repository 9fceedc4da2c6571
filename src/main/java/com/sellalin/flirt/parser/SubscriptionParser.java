package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.ProductIapModel;

/** Parses a product element and sets it on the current product group
 */
final class SubscriptionParser extends XmlElementHandler 
{
	// Component references
	private ProductGroupParser parent = null;
	
	/** Child handler of parent - bound together */
	SubscriptionParser(ProductGroupParser handler, String path)
	{
		super(path);
		parent = handler;
	}
	 
	//-----------------------------------------------------------------------
	// XML callbacks
	//-----------------------------------------------------------------------
		
	public final void onStart()
	{
		// Each element creates a new product. Attributes map to fields by this list, for example
		// quantity is stored as the price.
		parent.product = new ProductIapModel();
		parent.product.setProductId(getAttribute("id"));
		parent.product.setStatus(getIntAttribute("active"));
		parent.product.setPrice(getIntAttribute("quantity"));
		parent.product.setRecurring(getIntAttribute("has_contributor"));
		parent.product.setConsumable(getIntAttribute("contributor_id"));
		parent.product.setVerified(getIntAttribute("contributor_status"));
	}
	
	public final void onEnd()
	{
		// Only a product opened by onStart is set on the group. The field is cleared either way,
		// and each later product element calls setProduct again.
		if (parent.product != null)
			parent.group.setProduct(parent.product);
		parent.product = null;
	}

}
