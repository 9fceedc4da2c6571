/*
 * Cached XML request whose parse step copies the parsed countries into the splash screen and then
 * selects a country.
 */
package com.sellalin.flirt.view;

import java.net.ProtocolException;

import com.sellalin.flirt.parser.CachedXmlRequest;

final class SplashConfigTask extends CachedXmlRequest
{
	private SplashView splashView;
	private final String url;
	
	SplashConfigTask(SplashView splashView, String url)
	{
		this.splashView = splashView;
		this.url = url;
	}

	protected final void parse()
	{
		splashView.countries = splashView.countrySettings.getCountries();
        splashView.selectCountry();
	}
	
	protected final void onError(Exception e)
	{
		// Only a ProtocolException with the redirect message posts the url; other failures post a
		// splash update.
		if (e instanceof ProtocolException && e.getMessage().equalsIgnoreCase("Redirect not supported"))
			splashView.postMessage(url);
		else
			splashView.postSplashUpdate();
	}
}
