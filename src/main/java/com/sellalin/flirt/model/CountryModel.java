/*
 * Holds a country's code and a selection flag, with its networks kept under a "network_list" child
 * that the constructor creates.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;

import java.util.ArrayList;
import java.util.List;

public final class CountryModel extends TreeNode {

	private String countryName = null;
	private Integer sortOrder = null;
	private boolean selected = false;
	
	public CountryModel() {
		super("country_model");
		addChild(new TreeNode("network_list"));
	}
	
	/**
	 * The code is stored in the countryName field, which getCountryCode returns.
	 */
	public final void setCountryCode(final String countryCode) {
		this.countryName = countryCode;
	}
	
	public final String getCountryCode() {
		return countryName;
	}
	
	public final void setNetworkSelection(final boolean networkSelection) {
		this.selected = networkSelection;
	}
	
	public final boolean isNetworkSelection() {
		return selected;
	}
	
	/**
	 * Builds a new list from the network_list child's children, each cast to NetworkModel, so
	 * adding to the result leaves the tree unchanged; the capacity taken from getChildren() only
	 * sizes the list.
	 */
	@SuppressWarnings("unchecked")
	public final List getNetworks() {
		final List<TreeNode> children = getChildren();
		final ArrayList networks = new ArrayList(children.size());
		final List<TreeNode> networkList = findByName("network_list").getChildren();
		for (TreeNode network : networkList) {
			networks.add((NetworkModel) network);
		}
		return networks;
	}
}
