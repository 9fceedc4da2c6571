/*
 * A tree node named "network_model" with a network name and a "number_list" child created at
 * construction; findNumberByName searches that child's NumberModel entries, and toString returns
 * the name, which stays null until setNetworkName is called.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NetworkModel extends TreeNode {
	
	private String networkName = null;
	
	public NetworkModel() {
		super("network_model");
		// add a Number List Node
		addChild(new TreeNode("number_list"));
	}
	
	public void setNetworkName(final String name) {
		this.networkName = name;
	}
	
	public String getNetworkName() {
		return networkName;
	}

	public NumberModel findNumberByName(final CharSequence name) {
		// Copies the number list first, then scans the copy; any child of number_list that is not
		// a NumberModel makes the cast throw ClassCastException.
		final List result = new ArrayList(this.getChildren().size());
		final List numbers = findByName("number_list").getChildren();
		final Iterator i = numbers.iterator();
		while(i.hasNext()) {
			result.add((NumberModel)(TreeNode)i.next());
		}
		final Iterator j = result.iterator();
		while(j.hasNext()) {
			final NumberModel numberModel = (NumberModel)j.next();
			// Returns the first number whose getNasCode() equals name, or null when none does.
			if (numberModel.getNasCode() != null && numberModel.getNasCode().equals(name)) {
				return numberModel;
			}
		}
		return null;
	}
	

	@Override
	public String toString() {
		return this.networkName;
	}
}
