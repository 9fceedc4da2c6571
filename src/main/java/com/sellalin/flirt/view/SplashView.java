package com.sellalin.flirt.view;

import android.os.Bundle;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;

import com.sellalin.flirt.model.CountryModel;
import com.sellalin.flirt.model.InitialiseModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.NasModel;
import com.sellalin.flirt.model.NetworkModel;
import com.sellalin.flirt.model.SettingsModel;
import com.sellalin.flirt.parser.CachedXmlRequest;
import com.sellalin.flirt.parser.ConfigParser;
import com.sellalin.flirt.parser.NasParser;
import com.sellalin.flirt.parser.ServiceController;

import java.util.List;

/**
 * Full-screen, untitled splash screen that starts the config request as soon as it is created.
 */
public class SplashView extends BaseView 
{
	NasModel countrySettings=null;
	List countries=null; 
	private SettingsModel settings = null;
	InitialiseModel configLoader=null;
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // When a redirect happens, return before any window setup or request is made.
        if(returnToFlirtIfNeeded())
    	{
    		return;
    	}        
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash);
        countrySettings = ModelRegistry.getInstance().getNasModel();
	 	settings = ModelRegistry.getInstance().getSettingsModel();
        configLoader = new InitialiseModel();
 	 	loadConfig();        
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
        return true;
    }
	
	
	
    final void loadConfig()
	{
		String url = ServiceController.getInstance().getBaseUrl() + "config/initialize";
		CachedXmlRequest request = new SplashCheckTask(this, url);
		request.setHandler(new ConfigParser(configLoader));
		request.setUrl(url);
		request.start();
	}
    
    final void loadNasSettings()
	{
		String url = ServiceController.getInstance().getBaseUrl() + "utilities/nas_xml";
		CachedXmlRequest request = new SplashWalletTask(this, url);
		request.setHandler(new NasParser(countrySettings));
		request.setUrl(url);
		request.start();
	}
    
    final void postSplashUpdate()
    {
    	runOnUiThread(new SplashRetryRunnable(this));
    }
    
    final void postMessage(String message)
    {
    	runOnUiThread(new SplashBlockedDialogRunnable(this, message));
    }
    
    @Override
    public void onDestroy()
    {
    	super.onDestroy();
		// Removes the fullscreen flag that onCreate set.
		getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    
    //SELECT COUNTRY MATCHING THE DEVICE COUNTRY CODE, FALLING BACK TO THE DEFAULT, ZZ, IF IT IS NOT FOUND
    protected final void selectCountry()
	{
    	//Selects Country/Region for country Code provided in getCountryCode() and setup related member variables
    	ModelRegistry.getInstance().getWalletModel().getProducts().toString();
    	String deviceCountry= getCountryCode();
    	// Stores the device country and clears the network whenever the stored country is missing or
    	// differs from it, so the network is picked again below.
    	if (settings.getDeviceCountry() == null)
		{
    		settings.setDeviceCountry(deviceCountry);
    		settings.setNetwork(null);
		}
    	else if(!deviceCountry.equals(settings.getDeviceCountry()))
    	{
    		settings.setDeviceCountry(deviceCountry);
    		settings.setNetwork(null);
    	}
    	// An exact match ends the scan. The "ZZ" entry is taken without stopping, so a later exact
    	// match still replaces it. With neither, the earlier selection is kept.
    	for (int i=0; i<countries.size(); i++)
		{
			
			if (((CountryModel) countries.get(i)).getCountryCode().equals(deviceCountry))
			{
				countrySettings.setSelectedCountry( (CountryModel)countries.get(i));
				break;
			}
			else if (((CountryModel) countries.get(i)).getCountryCode().equals("ZZ"))
			{
				String s = ("Using default Country Code: " + deviceCountry);	//country code not found ,so use default NAS settings
				countrySettings.setSelectedCountry( (CountryModel)countries.get(i));
			}
		}
    	if(countrySettings.getSelectedCountry()!=null&& !countrySettings.getSelectedCountry().isNetworkSelection()
    			&& !countrySettings.getSelectedCountry().getNetworks().isEmpty())
    	{
    		// Uses the first network of the selected country; an empty network list sets none.
    		settings.setNetwork(((NetworkModel) countrySettings.getSelectedCountry().getNetworks().get(0)));

    	}
    	// Saves the settings, reports RESULT_OK to the caller and closes the splash.
    	settings.saveSettings(this);
		setResult(RESULT_OK);
		finish();
	}
  };
