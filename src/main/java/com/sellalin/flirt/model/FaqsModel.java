/*
 * Base-model node named "faqs_model" that creates its TopicsModel once and keeps it as a field
 * rather than as a child.
 */
package com.sellalin.flirt.model;

public final class FaqsModel extends BaseModel
{
    private TopicsModel mTopics;

    public FaqsModel()
    {
        super("faqs_model");
        mTopics = new TopicsModel();
    }

    public final TopicsModel getTopics()
    {
        return mTopics;
    }
}
