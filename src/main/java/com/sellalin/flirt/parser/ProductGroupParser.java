/*
 * Parses one "product_group" element into a new ProductGroupModel and hands it to the
 * ProductListener when the element ends. There are two child branches. product_iap covers title,
 * discount and description. product_wallet covers discount_description and discount. Their
 * handlers reach the shared iap and wallet fields through this parser.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.ProductGroupModel;
import com.sellalin.flirt.model.ProductIapModel;
import com.sellalin.flirt.model.ProductWalletModel;

public final class ProductGroupParser extends XmlElementHandler {
	
	ProductGroupModel group = null;
	ProductIapModel iap = null;
	ProductWalletModel wallet = null;
	private ProductListener listener = null;
	
	public ProductGroupParser( final ProductListener parent ) {
		super( "product_group" );
		listener = parent;
		
		XmlElementHandler subscriptionElement = new SubscriptionParser( this, "product_iap" );
		XmlElementHandler subscriptionTitleElement = new TextHandler( this, "title" );
		XmlElementHandler subscriptionDiscountElement = 
			new IntegerTextHandler( this, "discount" );		
		XmlElementHandler subscriptionDescriptionElement = 
			new NonEmptyTextHandler( this, "description" );
		
		subscriptionElement.addChild( subscriptionTitleElement );
		subscriptionElement.addChild( subscriptionDiscountElement );
		subscriptionElement.addChild( subscriptionDescriptionElement );
		addChild( subscriptionElement );
		
		XmlElementHandler walletElement = new PurchaseHandler( this, "product_wallet" );
		XmlElementHandler targetElement = new TargetParser( this, "discount_description" );
		// The name "discount" is also registered under product_iap, with a different handler.
		XmlElementHandler discountElement = new DiscountParser( this, "discount" );		
		
		walletElement.addChild( targetElement );
		walletElement.addChild( discountElement );
		addChild( walletElement );
	}
	
	@Override
	public final void onStart() {
		group = new ProductGroupModel();
		// A fresh group is made at each start, so each product_group yields its own model. The
		// "quantity" attribute is stored as the group id.
		group.setGroupId(getIntAttribute( "quantity" ));
	}
	
	@Override
	public final void onEnd() {
		// Called once per element end, with the group built since the matching start.
		listener.onProductGroup(group);
	}
}
