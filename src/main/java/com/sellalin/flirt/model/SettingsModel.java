/*
 * Holds the app's user settings in one tree node and persists them as a serialized object in the
 * private file "settings". saveSettings writes the whole node through the TreeNode writeTo method.
 * loadSettings reads a SettingsModel back with readFrom and copies its fields into this instance,
 * so existing references to this object stay valid after a load. Several fields hold a setting
 * other than the one their name says, so reach each value only through the accessor pair named
 * after it; for example, the distance unit lives in mRefreshInterval.
 */
package com.sellalin.flirt.model;

import android.content.Context;
import android.widget.Toast;

import com.sellalin.common.tree.TreeNode;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * User settings and preferences
 */
public final class SettingsModel extends TreeNode
{
    private Integer         mRefreshInterval;
    private Boolean         mSoundEnabled;
    private Boolean         mVibrateEnabled;
    private String          mUsername;
    private String          mServer;
    private String          mLanguage;
    private Boolean         mAutoLogin;
    private NetworkModel    mAccount;
    private String          mTheme;
    private Boolean         mAdsEnabled;
    
    /**
     * Defaults: distance unit 0 and toggles false. VoIP starts null, which getVoipEnabled reads as
     * true.
     */
    public SettingsModel()
    {
        super("settings_model");
        mRefreshInterval = 0;
        mSoundEnabled = false;
        mVibrateEnabled = false;
        mUsername = null;
        mServer = null;
        mLanguage = null;
        mAutoLogin = false;
        mAccount = null;
        mTheme = null;
        mAdsEnabled = null;
    }

    /**
     * Sets the distance unit: 0 for imperial, 1 for metric.
     * 
     * @param unit
     */
    public final void setDistanceUnit(Integer unit)
    {
        mRefreshInterval = unit;
    }

    /**
     * Returns the distance unit: 0 for imperial, 1 for metric.
     * 
     * @return mRefreshInterval
     */
    public final Integer getDistanceUnit()
    {
        return mRefreshInterval;
    }

    public final void saveSettings(Context context)
    {
        FileOutputStream settingsFileOutputStream = null;
        try
        {
            // MODE_PRIVATE creates or replaces the file in the app's own storage, so each save
            // overwrites the previous settings.
            settingsFileOutputStream = context.openFileOutput("settings", Context.MODE_PRIVATE);
            ObjectOutputStream settingsObjectOutputStream = new ObjectOutputStream(settingsFileOutputStream);
            this.writeTo(settingsObjectOutputStream);
            settingsObjectOutputStream.flush();
            // Closing the object stream also closes the file stream beneath it. On any failure
            // only the file stream is closed and a long toast reports it, so callers get neither
            // an exception nor a result.
            settingsObjectOutputStream.close();
        }
        catch (Exception e)
        {
            closeQuietly(settingsFileOutputStream);
            Toast.makeText(context, "Failed to save settings!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true after a full read. It returns false without a message when no settings file
     * exists yet, and false with a toast when reading fails. Fields are assigned only after the
     * read and the cast succeed, so a failed read or cast leaves the previous values in place.
     */
    public final boolean loadSettings(Context context)
    {
        FileInputStream settingsFileInputStream = null;
        try
        {
            settingsFileInputStream = context.openFileInput("settings");
            ObjectInputStream settingsObjectInputStream = new ObjectInputStream(settingsFileInputStream);
            SettingsModel read = (SettingsModel)readFrom(settingsObjectInputStream);
            mRefreshInterval = read.mRefreshInterval;
            this.mAccount = read.mAccount;
            this.mSoundEnabled = read.mSoundEnabled;
            this.mVibrateEnabled = read.mVibrateEnabled;
            this.mUsername = read.mUsername;
            this.mServer = read.mServer;
            this.mLanguage = read.mLanguage;
            this.mAutoLogin = read.mAutoLogin;
            this.mTheme = read.mTheme;
            // Goes through getVoipEnabled, so a stored null comes back as true and the loaded VoIP
            // setting is never null.
            this.mAdsEnabled = read.getVoipEnabled();
            settingsObjectInputStream.close();
            return true;
        }
        catch (FileNotFoundException fnf)
        {
            return false;
        }
        catch (Exception e)
        {
            closeQuietly(settingsFileInputStream);
            Toast.makeText(context, "Failed to load settings!", Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Swallows the close error so the caller's own failure handling goes on; a null stream means
     * the file was never opened.
     */
    private static void closeQuietly(Closeable stream)
    {
        if (stream == null)
        {
            return;
        }
        try
        {
            stream.close();
        }
        catch (IOException ignored)
        {
        }
    }

    public final void setLocationEnabled(Boolean enabled)
    {
        mSoundEnabled = enabled;
    }

    public final Boolean getLocationEnabled()
    {
        return mSoundEnabled;
    }

    public final void setRememberCredentials(Boolean enabled)
    {
        mVibrateEnabled = enabled;
    }

    public final Boolean getRememberCredentials()
    {
        return mVibrateEnabled;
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
        mServer = password;
    }

    public final String getPassword()
    {
        return mServer;
    }

    public final void setDeviceCountry(String country)
    {
        mTheme = country;
    }

    public final String getDeviceCountry()
    {
        return mTheme;
    }


    public final void setGender(String gender)
    {
        mLanguage = gender;
    }

    public final String getGender()
    {
        return mLanguage;
    }

    public final void setNotificationsEnabled(Boolean enabled)
    {
        mAutoLogin = enabled;
    }

    public final Boolean getNotificationsEnabled()
    {
        return mAutoLogin;
    }
    
    public final void setNetwork(NetworkModel network)
    {
        mAccount = network;
    }
    
    public final NetworkModel getNetwork()
    {
        return mAccount;
    }
    
    public final void setVoipEnabled(Boolean enabled)
    {
        mAdsEnabled = enabled;
    }
    
    public final Boolean getVoipEnabled()
    {
        // Null reads as enabled, while a stored false stays false.
        return (mAdsEnabled != null)? mAdsEnabled : (Boolean)true;
    }
}
