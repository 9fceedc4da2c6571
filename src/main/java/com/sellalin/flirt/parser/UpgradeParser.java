/*
 * On element start, stores the integer "upgrade_status" attribute as the version and
 * "newest_version" as the token of the ConfigParser's shared initialise object.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

final class UpgradeParser extends XmlElementHandler {
	private ConfigParser parser = null;
	
	UpgradeParser( final ConfigParser parent, final String nodeName ) {
		super( nodeName );
		parser = parent;
	}
	
	@Override
	public final void onStart() {
		parser.initialise.setVersion(getIntAttribute( "upgrade_status" ));
		parser.initialise.setToken(getAttribute( "newest_version" ));
	}
}
