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
        // Orders VenueModel items by ascending check-in count, and a null count counts as 0.
        // Throws ClassCastException for any other type.
        VenueModel firstItem = (VenueModel)first;
        VenueModel secondItem = (VenueModel)second;
        int firstCount = firstItem.getCheckinCount() != null ? firstItem.getCheckinCount() : 0;
        int secondCount = secondItem.getCheckinCount() != null ? secondItem.getCheckinCount() : 0;
        return firstCount - secondCount;
    }	
}
