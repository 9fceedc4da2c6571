package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.InitialiseModel;

/**
 * A parser handler that processes data streams
 * retrieved from the configuration service api
 */
public final class ConfigParser extends XmlElementHandler
{
	// the available model lists
	InitialiseModel initialise = null;

	/**
	 * Initialises the handler with the parent and path provided
	 */
	public ConfigParser(InitialiseModel model)
	{
		super("config");

		// caches local references
		initialise = model;

		// the hierarchy is defined here
		XmlElementHandler parent = new UpgradeParser(this, "version");

		// The app_location and release_notes handlers are children of the version handler, not of
		// config.
		addChild(parent);
		parent.addChild(new VersionParser(this, "app_location"));
		parent.addChild(new CandidateParser(this, "release_notes"));
	}
}
