/*
 * A named, numbered node holding an ordered list of child nodes, which can be searched by name and
 * id and removed by id. The whole subtree is saved and restored with Java object serialization
 * through writeTo and readFrom, so every node type and child in it must be serializable.
 */
package com.sellalin.common.tree;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TreeNode implements Serializable
{
    private List children = null;
    private String name   = "";
    /**
     * Defaults to 0. findChild treats -1 as "any id", so a child whose id is -1 cannot be picked
     * out by id alone.
     */
    private long id       = 0;
    
    public TreeNode(String name)
    {
        this.name     = name;
        this.children = new ArrayList();
    }
    
    public final void setId(long documentId)
    {
        this.id = documentId;
    }
    
    public final long getId()
    {
        return this.id;
    }
    
    public final String getName()
    {
        return this.name;
    }
    
    public final void addChild(TreeNode child)
    {
        this.children.add(child);
    }
    
    public final List getChildren()
    {
        return this.children;
    }
    
    /**
     * Scans children in list order and returns the first whose name equals name and, unless id is
     * -1, whose id matches; it returns null if none match. Example: with children (a,1) and (a,2),
     * findChild("a",2) returns the second and findChild("a",-1) the first.
     */
    public final TreeNode findChild(String name, long id)
    {
        TreeNode node = null;
        
        for (Iterator it = children.iterator(); it.hasNext();)
        {
            TreeNode item = (TreeNode)it.next();
            
            if (item.name.equals(name))
            {
                if (id == -1 || item.id == id)
                {
                    node = item;
                    break;
                }
            }
        }
        
        return node;
    }
    
    public final void removeChildById(long id)
    {
        int i = 0;
        
        // The index advances only when nothing is removed, so adjacent matches are all dropped;
        // for example, removing id 5 from ids 5, 5, 7 leaves only 7.
        while (i < children.size())
        {
            if (((TreeNode)children.get(i)).id == id)
                children.remove(i);
            else
                i++;
        }
    }
    
    public final TreeNode findByName(String name)
    {
        return findChild(name, -1);
    }
    
    public void clearChildren()
    {
        children.clear();
    }
    
    public final void writeTo(OutputStream out) throws IOException
    {
        ObjectOutputStream oos = new ObjectOutputStream(out);
        oos.writeObject  (this);
        oos.flush        ();
        // Closing the ObjectOutputStream also closes the caller's stream.
        oos.close        ();
    }
    
    public static TreeNode readFrom(InputStream in) throws IOException, ClassNotFoundException
    {
        TreeNode node = null;
        
        ObjectInputStream ois = new ObjectInputStream(in);
        node = (TreeNode)ois.readObject();
        ois.close();
        // Closing the ObjectInputStream has already closed in; this second close is a no-op for
        // standard streams.
        in.close();
        
        return node;
    }
}
