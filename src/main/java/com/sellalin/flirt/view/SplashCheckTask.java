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
		if (splashView.configLoader.getUpgradeState() == null || (splashView.configLoader.getUpgradeState().intValue() != 3 && splashView.configLoader.getUpgradeState().intValue() != 5))
			splashView.resetAflDirectory();
		else
			splashView.runOnUiThread(new SplashUpgradeRunnable(splashView));
	}
	
	protected final void onError(Exception e)
	{
		if (e instanceof ProtocolException && e.getMessage().equalsIgnoreCase("Redirect not supported"))
			splashView.reportBlocked(url);
		else
			splashView.onConnectionFailure();
	}
}
