/*
 * Holds one answer's text and its explanation in a tree node named "answer_model"; both start
 * null, and the accessors store and return them unchanged.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;

public final class AnswerModel extends TreeNode
{
    private String  mText;
    private String  mExplanation;
    
    public AnswerModel()
    {
        super("answer_model");
        mText = null;
        mExplanation = null;
    }
    
    public final void setText(String text)
    {
        mText = text;
    }
    
    public final String getText()
    {
        return mText;
    }
    
    public final void setExplanation(String explanation)
    {
        mExplanation = explanation;
    }
    
    public final String getExplanation()
    {
        return mExplanation;
    }
}
