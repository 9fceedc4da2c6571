package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.GeolocateModel;
import com.sellalin.flirt.model.ModelRegistry;

/**
 * A parser handler that processes data streams
 * retrieved from the third party
 */
public final class DataParser extends XmlElementHandler
{
    // the available model lists
    GeolocateModel geolocate = null;

    /**
     * Initialises the handler with the parent and path provided
     */
    public DataParser()
    {
        super("data");

        // caches local references
        geolocate = ModelRegistry.getInstance().getGeolocateModel();

        // the hierarchy is defined here
        XmlElementHandler parent = new XmlElementHandler("locations");

        // Location elements are handled only as children of locations. Each one appends to the
        // geolocate model.
        parent.addChild(new GeolocationParser(this, "location"));
        addChild(parent);
    }

    /**
     * Each data element clears the previous results first, so locations from one response never
     * mix with those from the last.
     */
    @Override
    public final void onStart()
    {
        // clears the existing results
        geolocate.clearChildren();

        // sets the query and response text
        geolocate.setCity(getAttribute("query"));
        geolocate.setState(getAttribute("response"));
}
}
