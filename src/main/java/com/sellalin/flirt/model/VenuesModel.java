/*
 * A tree node named "venues_model" keeping venues in a "venue_list" child and bubbles in a
 * "bubble_list" child, along with rating bounds, a page count and a has-more flag for paging.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class VenuesModel extends TreeNode {
	
	/**
	 * Static, so one comparator instance is shared by every VenuesModel.
	 */
	private static Comparator venueComparator = new ItemIdComparator(); 
	
	private Integer minRating = null;
	private Integer maxRating = null;
	private Integer pageCount = null;
	private boolean hasMore = false;
	
	public VenuesModel() {
		super("venues_model");
		// add a default Venue List Node
		addChild(new TreeNode("venue_list"));
		addChild(new TreeNode("bubble_list"));
	}

	@Override
	public void clearChildren() {
		// Empties the two list nodes instead of removing them, so addVenue and addBubble keep
		// working after a clear; the rating bounds, page count and has-more flag are reset along
		// with them.
		findByName("venue_list").clearChildren();
		findByName("bubble_list").clearChildren();
		minRating = null;
		maxRating = null;
		pageCount = null;
		hasMore = false;
	}

	public void setMinRating(final Integer minRating) {
		this.minRating = minRating;
	}

	public void setMaxRating(final Integer maxRating) {
		this.maxRating = maxRating;
	}
	
	public void setHasMore(final boolean hasMore) {
		this.hasMore = hasMore;
	}
	
	public boolean isHasMore() {
		return hasMore;
	}
	
	public void addVenue(final VenueModel venueModel) {
		findByName("venue_list").addChild(venueModel);
	}
	
	public List getVenues() { 
		// Returns a new list each call; any child of venue_list that is not a VenueModel makes the
		// cast throw ClassCastException.
		final List result = new ArrayList(getChildren().size());
		final List venues = findByName("venue_list").getChildren();
		final Iterator i = venues.iterator();
		while(i.hasNext()) {
			result.add((VenueModel)(TreeNode)i.next());
		}
		return result;
	}
	
	public void addBubble(final BubbleModel bubbleModel) {
		findByName("bubble_list").addChild(bubbleModel);		
	}
	
	public List getBubbles() {
		final List result = new ArrayList();
		final List bubbles = findByName("bubble_list").getChildren();
		final Iterator i = bubbles.iterator();
		while(i.hasNext()) {
			result.add((BubbleModel)(TreeNode)i.next());
		}
		return result;
	}	
}
