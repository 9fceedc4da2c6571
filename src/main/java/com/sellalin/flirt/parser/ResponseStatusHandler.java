/*
 * Records the status attribute of response_body on the owning FlirtRequest and stops the parse
 * with a SAXException, wrapping an AuthorizationException for 403 or a ServiceException carrying
 * the code for 404, 500 and 503. FlirtRequest.handleError unwraps these to choose the error
 * screen.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;

import org.xml.sax.SAXException;

final class ResponseStatusHandler extends XmlElementHandler {

	private FlirtRequest owner;
	
	ResponseStatusHandler( FlirtRequest owner, String name )
	{
		super( name );
		this.owner = owner;
	}
	
	@Override
	public void onStart() throws SAXException {

		owner.status = getIntAttribute("status");
		if (owner.status == 403)
		{
			AuthorizationException e = new AuthorizationException();
			throw new SAXException(e);
		}
		if (owner.status == 404)
		{
			ServiceException e = new ServiceException("PageNotFoundException", 404);
			throw new SAXException(e);
		}
		if (owner.status == 500)
		{
			ServiceException e = new ServiceException("ServerException", 500);
			throw new SAXException(e);
		}
		if (owner.status == 503)
		{
			ServiceException e = new ServiceException("MaintenanceException", 503);
			throw new SAXException(e);
		}
	}
}
