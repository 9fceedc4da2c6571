package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.CountryModel;
import com.sellalin.flirt.model.NetworkModel;

final class NetworkParser extends XmlElementHandler
{
	private NasParser owner;

	NetworkParser(NasParser parent, String path)
	{
		super(path);

		owner = parent;
	}

	@Override
	public final void onStart()
	{
//		adds the network to the model
		owner.tariffs = new NetworkModel();

//		sets the network name
		owner.tariffs.setNetworkName(getAttribute("name"));
	}

	@Override
	public final void onEnd()
	{
//		adds the tariff to the rates model
		CountryModel c = owner.rates;
		NetworkModel t = owner.tariffs;

		c.findByName("network_list").addChild(t);
		owner.tariffs = null;
	}
}
