/*
 * Builds the handler tree for an "operator_list" element and fills the registry's OperatorsModel.
 * Direct children read the operator count, the video stream config and the path config. Each
 * operators/operator element gets five child handlers: about, picture, audio, video and shout.
 * operatorModel is a current-operator slot left for those child handlers.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.OperatorsModel;
import com.sellalin.flirt.model.PsychicOperatorModel;

public final class OperatorListParser extends XmlElementHandler {
	
	OperatorsModel operatorsModel = null;
	PsychicOperatorModel operatorModel = null;
	
	public OperatorListParser( ) {
		super( "operator_list" );
		
		// The reference is taken once at construction, so every later parse through this instance
		// writes to this same model object.
		operatorsModel = ModelRegistry.getInstance().getOperatorsModel();
		addChild( new PageCountParser( this, "operators_count" ) );
		addChild(new VideoParser( this, "vod_stream_config" ));
		addChild(new MediaUrlsParser( this, "path_config" ));
		
		XmlElementHandler operatorsElement = new XmlElementHandler( "operators"  );
		XmlElementHandler operatorElement = new OperatorParser( this, "operator" );
		XmlElementHandler aboutElement = new TextParser( this, "about" );
		XmlElementHandler pictureElement = new PhotoUrlsParser( this, "operator_picture" );
		XmlElementHandler audioElement = new PhotoParser( this, "operator_audio" );
		XmlElementHandler videoElement = new PhotoSizesParser( this, "operator_video" );
		// The element name, not the handler's class name, decides which element each handler
		// receives.
		XmlElementHandler shoutElement = new CreatedOnParser( this, "operator_shout" );
		
		operatorElement.addChild(aboutElement);
		operatorElement.addChild(pictureElement);
		operatorElement.addChild(audioElement);
		operatorElement.addChild(videoElement);
		operatorElement.addChild(shoutElement);
		
		operatorsElement.addChild( operatorElement );
		addChild( operatorsElement );
	}
	
}
