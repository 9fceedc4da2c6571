/*
 * Describes one in-app purchase product as a tree node: id, status, price, flags for recurring,
 * consumable and verified, and text fields. Two checks are derived from the flags.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;

public final class ProductIapModel extends TreeNode {

	private String productId = null;
	private Integer status = null;
	private Integer price = null;
	private Integer recurring = null;
	private Integer consumable = null;
	private Integer verified = null;
	private String currency = null;
	private Integer quantity = null;
	private String description = null;
	
	public ProductIapModel() {
		super("product_iap_model");
	}
	
	public final void setProductId(final String productId) {
		this.productId = productId;
	}
	
	public final String getProductId() {
		return productId;
	}
	
	public final void setStatus(final Integer status) {
		this.status = status;
	}
	
	/**
	 * Any positive status counts, so a status of 2 is available even though isActivated would
	 * reject it.
	 */
	public final boolean isAvailable() {
		return status != null && status.intValue() > 0;
	}
	
	public final void setPrice(final Integer price) {
		this.price = price;
	}
	
	public final Integer getPrice() {
		return price;
	}
	
	public final void setRecurring(final Integer recurring) {
		this.recurring = recurring;
	}
	
	public final void setConsumable(final Integer consumable) {
		this.consumable = consumable;
	}
	
	public final void setVerified(final Integer verified) {
		this.verified = verified;
	}
	
	/**
	 * The title is kept in the currency field, and setDiscount below writes quantity.
	 */
	public final void setTitle(final String title) {
		this.currency = title;
	}
	
	public final void setDiscount(final Integer discount) {
		this.quantity = discount;
	}
	
	public final void setDescription(final String description) {
		this.description = description;
	}
	
	/**
	 * Needs status, recurring and verified each to be exactly 1. A null or any other value in one
	 * of them gives false, and the result is never null.
	 */
	public final Boolean isActivated() {
		Boolean ret = false;
		if (status != null && status.intValue() == 1 
				&& recurring != null &&  recurring.intValue() == 1
				&& verified != null && verified.intValue() == 1) {
			ret = true;
		}
		return ret;
	}
}
