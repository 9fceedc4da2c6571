package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeFolder;

import java.util.Iterator;
import java.util.List;

public final class WalletModel extends BaseModel {
	
	private TreeFolder products = null;
	private TreeFolder contributors = null;

	public WalletModel() {
		super("wallet_model");
		// Both folders are fields only and are not added as children of this model.
		products = new TreeFolder("products_model");
		contributors = new TreeFolder("contributors_model");		
	}
	
	public void addProduct(final WalletProductModel model) {
		products.addChild(model);
	}

	public void addContributor(final WalletProductModel model) {
		contributors.addChild(model);
	}

	public List getProducts() {
		return products.copyChildren();
	}
	
	/**
	 * Compares id with each product's getQuantity() value, which holds its content_id, and returns
	 * the first match. Returns null when nothing matches or there are no products.
	 */
	public WalletProductModel findProductById(final int id) {
		Iterator i = products.copyChildren().iterator();
		while (i.hasNext()) {
			WalletProductModel model = (WalletProductModel)i.next();
			if (Integer.valueOf(id).equals(model.getQuantity()))
				return model;
		}
		return null;
	}
}
