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
		parent.iap = new ProductIapModel();
		parent.iap.setProductId(getAttribute("id"));
		parent.iap.setStatus(getIntAttribute("active"));
		parent.iap.setPrice(getIntAttribute("quantity"));
		parent.iap.setRecurring(getIntAttribute("has_contributor"));
		parent.iap.setConsumable(getIntAttribute("contributor_id"));
		parent.iap.setVerified(getIntAttribute("contributor_status"));
	}
	
	public final void onEnd()
	{
		// Only a product opened by onStart is set on the group. The field is cleared either way,
		// and each later product element calls setProduct again.
		if (parent.iap != null)
			parent.group.setProduct(parent.iap);
		parent.iap = null;
	}

}
