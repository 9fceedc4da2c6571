/*
 * Keeps gifts in a "gift_list" folder created at construction; clearChildren empties that folder
 * rather than removing it, so getGiftList still finds it afterwards.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeFolder;

public final class GiftsModel extends BaseModel {
	
	public GiftsModel() {
		super("gifts_model");
		// add a default Gift List Node
		addChild(new TreeFolder("gift_list"));
	}
	
	public TreeFolder getGiftList() {
		return (TreeFolder)findChild("gift_list", 0L);
	}
	
	@Override
	public void clearChildren() {
		getGiftList().clearChildren();
	}

}
