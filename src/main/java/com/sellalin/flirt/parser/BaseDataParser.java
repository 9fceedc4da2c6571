/*
 * Handles a "data" root element and fills a BaseModel that the caller passes in. The constructor
 * builds a fixed tree under path_config. user_source and operator_source each get handlers for the
 * same six element names. gifts_source and voicemail_source are direct children of path_config.
 * Every child handler receives this parser as its parent. onStart copies two root attributes into
 * the model. onEnd makes the model the registry's current one, so it becomes current only after
 * the whole element has been parsed.
 */
package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.BaseModel;
import com.sellalin.flirt.model.ModelRegistry;

public class BaseDataParser extends XmlElementHandler {

	protected BaseModel model = null;
	
	public BaseDataParser( final BaseModel model ) {
		super( "data" );
		
		this.model = model;
				
		XmlElementHandler pathElement = new XmlElementHandler( "path_config" );
		addChild( pathElement );
		
		XmlElementHandler userElement = new XmlElementHandler( "user_source" );
		pathElement.addChild( userElement );
		
		userElement.addChild(new VideoFormatsHandler( this, "vod_stream" ) );
		userElement.addChild(new DocumentPathHandler( this, "audio_stream" ) );
		userElement.addChild(new AvatarPathHandler( this, "photos" ) );
		userElement.addChild(new AudioPathHandler( this, "attachment_audio" ) );
		userElement.addChild(new VideoUrlHandler( this, "attachment_video" ) );
		userElement.addChild(new FilePathHandler( this, "attachment_photo" ) );
		
		// operator_source uses EmptyHandler where user_source uses a plain XmlElementHandler, and
		// the same six child names map to different handler classes here.
		XmlElementHandler operatorElement = new EmptyHandler( this, "operator_source" );
		pathElement.addChild( operatorElement );
		
		operatorElement.addChild(new VideoSourcesHandler( this, "vod_stream" ) );
		operatorElement.addChild(new GalleryPathHandler( this, "audio_stream" ) );
		operatorElement.addChild(new ImagePathHandler( this, "photos" ) );
		operatorElement.addChild(new VideoPathHandler( this, "attachment_audio" ) );
		operatorElement.addChild(new VideoProgressiveHandler( this, "attachment_video" ) );
		operatorElement.addChild(new PhotoPathHandler( this, "attachment_photo" ) );
		
		pathElement.addChild(new ImageSizesHandler( this, "gifts_source" ) );
		pathElement.addChild(new StreamHandler( this, "voicemail_source" ) );
	}
	
	@Override
	public void onStart() {
		// The "query" attribute is stored as the city and "response" as the state, exactly as
		// mapped here.
		model.setCity(getAttribute( "query" ));
		model.setState(getAttribute( "response" ));	
	}
	
	@Override
	public final void onEnd() {
		// Runs at the end of the data element, after every child handler has finished writing into
		// the model.
		ModelRegistry.getInstance().setCurrentModel( model );
	}
}
