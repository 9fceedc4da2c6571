package com.sellalin.flirt.model;

import java.util.Comparator;

final class ItemIdComparator
    implements Comparator
{
	/*
	 * (non-Javadoc)
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
    @Override
    public final int compare(Object first, Object second)
    {
        // Orders VenueModel items by ascending item id, and a null id counts as 0. Throws
        // ClassCastException for any other type.
        VenueModel firstItem = (VenueModel)first;
        VenueModel secondItem = (VenueModel)second;
        int firstId = firstItem.getVenueId() != null ? firstItem.getVenueId() : 0;
        int secondId = secondItem.getVenueId() != null ? secondItem.getVenueId() : 0;
        return firstId - secondId;
    }	
}
