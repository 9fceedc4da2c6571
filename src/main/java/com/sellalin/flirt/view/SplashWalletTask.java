/*
 * Cached XML request in the splash sequence. After its response it copies countries into the
 * splash screen and chains a second request to config/wallet, parsed into the wallet model.
 * SplashConfigTask then completes that request by selecting a country.
 */
package com.sellalin.flirt.view;

import java.net.ProtocolException;

import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.parser.CachedXmlRequest;
import com.sellalin.flirt.parser.WalletParser;
import com.sellalin.flirt.parser.ServiceController;

final class SplashWalletTask extends CachedXmlRequest
{
	private SplashView splashView;
	private final String url;
	
	SplashWalletTask(SplashView splashView, String url)
	{
		this.splashView = splashView;
		this.url = url;
	}

	protected final void parse()
	{
		splashView.countries = splashView.countrySettings.getCountries();

		// The wallet url is the service base url plus config/wallet; a base of api/ gives
		// api/config/wallet.
		final String noPageDestinationUrl = ServiceController.getInstance().getBaseUrl() + "config/wallet";
		// The chained task gets the wallet url, so a redirect error there posts that url rather
		// than this task's.
		final CachedXmlRequest noPageDestinationTask = new SplashConfigTask(splashView, noPageDestinationUrl);
		noPageDestinationTask.setHandler(new WalletParser(ModelRegistry.getInstance().getWalletModel()));
		noPageDestinationTask.setUrl(noPageDestinationUrl);
		noPageDestinationTask.start();
	}
	
	protected final void onError(Exception e)
	{
		// Only a ProtocolException with the redirect message posts this task's url; other failures
		// post a splash update.
		if (e instanceof ProtocolException && e.getMessage().equalsIgnoreCase("Redirect not supported"))
			splashView.postMessage(url);
		else
			splashView.postSplashUpdate();
	}
}
