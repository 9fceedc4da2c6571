/*
 * Empty tree folder named "topics_model" that FaqsModel creates and holds.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeFolder;

public final class TopicsModel extends TreeFolder
{
    public TopicsModel()
    {
        super("topics_model");
    }
}
