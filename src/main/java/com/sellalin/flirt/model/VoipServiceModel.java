/*
 * Holds the one VoIP service configuration for the process: host, port, credentials, realm, domain
 * and audio and session tuning values, on top of the BaseModel fields. The private constructor and
 * getInstance make it a lazily created single instance. clearInstance drops it, so the next
 * getInstance starts again from all-null values. Most tuning values can only be written here, and
 * isConfigured decides whether the host, user name and domain are enough to use the configuration.
 */
package com.sellalin.flirt.model;

public final class VoipServiceModel extends BaseModel
{
    /**
     * Null until the first getInstance call, and null again after clearInstance.
     */
    private static VoipServiceModel instance = null;

    private Integer 	mServiceType;
    private String		mServiceName;
    private String      mServiceUrl;
    private Integer 	mSampleRate;
    private Integer 	mBitrate;
    private Integer 	mTimeout;
    private Integer 	mRetryCount;
    private Integer 	mJitterBuffer;
    private Integer 	mMaxSessions;
    private Integer 	mPort;
    private Integer		mPriority;
    private String		mHost;

    private String 		mUsername;
    private String 		mPassword;
    private String 		mRealm;
    private String 		mDomain;

    private VoipServiceModel()
    {
        super("voip_service_model");

        mServiceType = null;
        mSampleRate = null;
        mBitrate = null;
        mTimeout = null;
        mRetryCount = null;
        mJitterBuffer = null;
        mMaxSessions = null;
        mPort = null;
        mPriority = null;
        mHost = null;

        mServiceName = null;
        mUsername = null;
        mPassword = null;
        mRealm = null;
        mDomain = null;
    }

    /**
     * Creates the instance on first use and then returns that same object, so a value written
     * through one caller is seen by every other caller until clearInstance runs.
     */
    public static VoipServiceModel getInstance()
    {
        if (instance == null)
        {
            instance = new VoipServiceModel();
        }

        return instance;
    }

    public final void setSampleRate(Integer sampleRate)
    {
        mSampleRate = sampleRate;
    }
    
    public final void setBitrate(Integer bitrate)
    {
        mBitrate = bitrate;
    }
    
    public final void setTimeout(Integer timeout)
    {
        mTimeout = timeout;
    }
    
    public final void setRetryCount(Integer count)
    {
        mRetryCount = count;
    }
    
    public final void setJitterBuffer(Integer jitterBuffer)
    {
        mJitterBuffer = jitterBuffer;
    }
    
    public final void setMaxSessions(Integer sessions)
    {
        mMaxSessions = sessions;
    }
    
    public final void setPort(Integer port)
    {
        mPort = port;
    }
    
    public final void setPriority(Integer priority)
    {
        mPriority = priority;
    }
    
    public final void setHost(String host)
    {
        mHost = host;
    }
    
    public final String getHost()
    {
        return mHost;
    }
    
    public final void setUsername(String username)
    {
        mUsername = username;
    }
    
    public final String getUsername()
    {
        return mUsername;
    }
    
    public final void setPassword(String password)
    {
        mPassword = password;
    }
    
    public final String getPassword()
    {
        return mPassword;
    }
    
    public final void setRealm(String realm)
    {
        mRealm = realm;
    }
    
    public final String getDomain()
    {
        return mDomain;
    }
    
    public final void setDomain(String domain)
    {
        mDomain = domain;
    }

    /**
     * Checks the minimum values that must be set
     * 
     * Returns false if the host or username is blank or the domain is missing.
     * 
     * @return
     */
    public final boolean isConfigured()
    {
        boolean configured = true;

        // Check to make sure a host is specified
        if (mHost == null || mHost.length() <= 0)
        {
            configured = false;
        }

        // Check to make sure a user ID is specified
        if (configured && (mUsername == null || mUsername.length() <= 0))
        {
            configured = false;
        }

        // Check to make sure a domain is specified
        if (configured && mDomain == null)
        {
            // Reached only for a null domain, so an empty domain "" still counts as configured,
            // unlike an empty host or user name.
            configured = false;
        }

        return configured;
    }
    
    /**
     * Callers that still hold the old instance can keep using it, but it is no longer the object
     * getInstance returns.
     */
    public static void clearInstance()
    {
        instance = null;
    }
}
