/*
 * Keeps two user lists, "hotlist_list" and "hotlisted_list", as named child nodes created in the
 * constructor, and finds each one by name to read or fill it. Its clearChildren empties both lists
 * and resets the inherited fields instead of removing the list nodes.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;

import java.util.ArrayList;
import java.util.List;

public final class HotlistModel extends BaseModel
{
	public HotlistModel()
	{
		super("hotlist_model");
		addChild(new TreeNode("hotlist_list"));
		addChild(new TreeNode("hotlisted_list"));
	}
	
	/**
	 * Does not call the BaseModel version, so the two list nodes stay attached and later lookups
	 * by name still find them; only their contents are cleared.
	 */
	@Override
	public final void clearChildren()
	{		
		setTitle(null);
		setName(null);
		setAddress(null);
		setCity((String)null);
		setState(null);
		setActive(false);
		setCountry(null);
		setLanguage(null);
		setDescription((String)null);
		setWebsite(null);
		setPrimaryFilter((VodStreamModel)null);
		setSecondaryFilter((VodStreamModel)null);
		
		TreeNode activityList = findByName("hotlist_list");
		activityList.clearChildren();
		activityList = findByName("hotlisted_list");
		activityList.clearChildren();
	}
	
	/**
	 * Builds a new list of the named list's children, each cast to UserModel; a child of another
	 * type throws ClassCastException. Later adds do not change a list already returned.
	 */
	private ArrayList getUsersFromList(String listName)
	{
		TreeNode hotlist = findByName(listName);
		List children = hotlist.getChildren();
		ArrayList hotlistList = new ArrayList(children.size());

		for (TreeNode child : (List<TreeNode>)children)
		{
			hotlistList.add((UserModel)child);
		}
		
		return hotlistList;
	}
	
	private void addUserToList(UserModel user, String listName)
	{
		TreeNode hotlist = findByName(listName);
		hotlist.addChild(user);		
	}
	
	public final List getHotlist()
	{
		return getUsersFromList("hotlist_list");
	}
	
	public final void addToHotlist(UserModel user)
	{
		String message = "addHotlistUser() " + user.getUsername();
		addUserToList(user, "hotlist_list");
	}
	
	public final List getHotlisted()
	{
		return getUsersFromList("hotlisted_list");
	}
	
	public final void addToHotlisted(UserModel user)
	{
		String message = "addHotlistedUser() " + user.getUsername();
		addUserToList(user, "hotlisted_list");
	}
	
}
