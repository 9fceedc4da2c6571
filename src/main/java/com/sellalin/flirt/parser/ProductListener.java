package com.sellalin.flirt.parser;

import com.sellalin.flirt.model.ProductGroupModel;

/**
 * Listener interface for a model instance
 * that will receive a parsed product
 */
public interface ProductListener
{
	/**
	 * Called when a product instance is parsed
	 *
	 * @param product The parsed product model
	 */
	public void onProductGroup(ProductGroupModel product);
}
