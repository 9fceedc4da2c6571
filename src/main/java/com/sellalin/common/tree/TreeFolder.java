/*
 * A named tree node that can return a snapshot of its children.
 */
package com.sellalin.common.tree;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TreeFolder extends TreeNode
{
    public TreeFolder(String name)
    {
        super(name);
    }
    
    /**
     * Returns a new list holding the same child objects, so adding or removing entries in the
     * result leaves the folder unchanged; the nodes themselves are shared. A non-TreeNode element
     * makes the cast throw ClassCastException.
     */
    public final List copyChildren()
    {
        final ArrayList children = new ArrayList();
        
        for (Iterator it = getChildren().iterator(); it.hasNext();)
        {
            children.add((TreeNode)it.next());
        }
        
        return children;
    }
}
