package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.GiftModel;

/** Parser for &lt;gift&gt; elements. Each parsed gift is passed to the listener.
 */
public final class GiftParser extends XmlElementHandler 
{	
	// Component references
	private GiftModel gift = null;
	private GiftListener callback = null;

	/** Create a new handler for &lt;gift&gt; tags.
	 * @param listener Receives each parsed gift
	 */
	public GiftParser(GiftListener listener)
	{
    	super("gift");
    	callback = listener;
	}
	
	//-----------------------------------------------------------------------
	// XML callbacks
	//-----------------------------------------------------------------------

    public final void onStart()
    {
    	gift = new GiftModel();
    	// A missing id attribute makes longValue() throw. product_id is stored as the returned
    	// Long.
    	gift.setId(getLongAttribute("id").longValue());	
    	gift.setGiftId(getLongAttribute("product_id"));
    	gift.setImageUrl(getAttribute("path"));
    	gift.setPrice(getIntAttribute("points"));
    }
    
    public final void onText(String value)
    {
    	// The element body is the gift name.
    	gift.setName(value);
    }
    
    public final void onEnd()
    {
    	// The gift is handed over at element end and the field is cleared, so each element yields
    	// a new object.
    	callback.accept(gift);
    	gift = null;
    }
}
