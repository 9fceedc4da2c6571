/*
 * Cached XML request run during splash. After parsing it checks the config version and either
 * continues loading settings or shows the upgrade popup on the UI thread.
 */
package com.sellalin.flirt.view;

import java.net.ProtocolException;

import com.sellalin.flirt.parser.CachedXmlRequest;

final class SplashCheckTask extends CachedXmlRequest
{
	private SplashView splashView;
	private final String url;
	
	SplashCheckTask(SplashView splashView, String url)
	{
		this.splashView = splashView;
		this.url = url;
	}
	
	protected final void parse()
	{
		// Versions 3 and 5 lead to the upgrade popup. A null version or any other, such as 4,
		// continues with loadNasSettings.
		if (splashView.configLoader.getVersion() == null || (splashView.configLoader.getVersion().intValue() != 3 && splashView.configLoader.getVersion().intValue() != 5))
			splashView.loadNasSettings();
		else
			splashView.runOnUiThread(new SplashUpgradeRunnable(splashView));
	}
	
	protected final void onError(Exception e)
	{
		// A ProtocolException with the redirect message posts the url to the splash screen; any
		// other error posts a splash update.
		if (e instanceof ProtocolException && e.getMessage().equalsIgnoreCase("Redirect not supported"))
			splashView.postMessage(url);
		else
			splashView.postSplashUpdate();
	}
}
