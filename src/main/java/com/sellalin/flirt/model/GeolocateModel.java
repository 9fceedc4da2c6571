/*
 * Base-model node named "geolocate_model" that adds nothing beyond BaseModel.
 */
package com.sellalin.flirt.model;

public final class GeolocateModel extends BaseModel
{
	public GeolocateModel()
	{
		super("geolocate_model");
	}
}
