/*
 * Holds one message as a tree folder named "message_model": body, subject, sender, recipient, sent
 * time and a read flag. The read flag starts false and every other field starts null; setRead also
 * accepts null. Body, recipient and the read flag can only be written here, while sender, subject
 * and sent time have getters.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeFolder;

import java.util.Date;

/**
 * Model class for messages
 */
public final class MessageModel extends TreeFolder
{
    private Boolean mRead;
    private String  mBody;
    private Date    mSentAt;
    private String  mSender;
    private String  mRecipient;
    private String  mSubject;
    
    public MessageModel()
    {
        super("message_model");
        mRead = false;
        mBody = null;
        mSentAt = null;
        mSender = null;
        mRecipient = null;
        mSubject = null;
    }

    public final void setBody(String body)
    {
        mBody = body;
    }

    public final void setSender(String sender)
    {
        mSender = sender;
    }
    
    public final String getSender()
    {
        return mSender;
    }
    
    public final void setSentAt(Date date)
    {
        mSentAt = date;
    }
    
    public final Date getSentAt()
    {
        return mSentAt;
    }
    
    public final void setRecipient(String recipient)
    {
        mRecipient = recipient;
    }
    
    public final void setSubject(String subject)
    {
        mSubject = subject;
    }
    
    public final String getSubject()
    {
        return mSubject;
    }
    
    public final void setRead(Boolean read)
    {
        mRead = read;
    }
}
