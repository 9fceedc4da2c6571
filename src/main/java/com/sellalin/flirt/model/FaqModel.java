/*
 * Holds one FAQ entry in a node named "faq_model": a question and answer pair plus a numeric
 * sequence and order. The sequence and order can only be written here, and all four fields start
 * null, so the getters return null until set.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;

public final class FaqModel extends TreeNode
{
    private Long    mSequence;
    private Integer mOrder;
    private String mQuestion;
    private String mAnswer;

    public FaqModel()
    {
        super("faq_model");
        mSequence = null;
        mOrder = null;
        mQuestion = null;
        mAnswer = null;
    }

    public final void setSequence(Long seq)
    {
        mSequence = seq;
    }
    
    public final void setOrder(Integer order)
    {
        mOrder = order;
    }
    
    public final void setQuestion(String question)
    {
        mQuestion = question;
    }
    
    public final String getQuestion()
    {
        return mQuestion;
    }
    
    public final void setAnswer(String answer)
    {
        mAnswer = answer;
    }
    
    public final String getAnswer()
    {
        return mAnswer;
    }
}
