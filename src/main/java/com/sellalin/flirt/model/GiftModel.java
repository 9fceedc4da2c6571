/*
 * Holds one gift's id, name, image URL and price as a tree node; values are set one by one, and
 * the id has no getter here.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;

public final class GiftModel extends TreeNode {

	private Long giftId = null;
	private String giftName = null;
	private String imageUrl = null;
	private Integer price = null;
	
	public GiftModel() {
		super("gift_model");
	}
	
	public final void setGiftId(Long giftId) {
		this.giftId = giftId;
	}
	
	/**
	 * setName writes giftName, which getGiftName returns.
	 */
	public final void setName(String giftName) {
		this.giftName = giftName;
	}
	
	public final String getGiftName() {
		return giftName;
	}
	
	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	public final String getImageUrl() {
		return imageUrl;
	}
	
	public final void setPrice(Integer price) {
		this.price = price;
	}
	
	public final Integer getPrice() {
		return price;
	}
}
