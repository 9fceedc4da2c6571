/*
 * Holds the country list of the nas response as a child node named "country_list", along with a
 * selected country and an account reference. clearChildren empties that list but keeps the list
 * node, the selection and the account. getCountries returns the list's children cast to
 * CountryModel.
 */
package com.sellalin.flirt.model;

import com.sellalin.common.tree.TreeNode;

import java.util.ArrayList;
import java.util.List;

public final class NasModel extends TreeNode
{
	private Integer			mCountryCount;
	private Boolean			mLoaded;
	private CountryModel	mSelectedCountry;
	private NetworkModel	mAccount;
	
	public NasModel()
	{
		super("nas_model");
		mCountryCount = null;
		mLoaded = false;
		mSelectedCountry = null;
		mAccount = null;
		addChild(new TreeNode("country_list"));
	}
	
	@Override
	public final void clearChildren()
	{
		TreeNode countryList = findByName("country_list");
		countryList.clearChildren();
	}
	
	public final List getCountries()
	{
		TreeNode countryList = findByName("country_list");
		List children = countryList.getChildren();
		ArrayList countries = new ArrayList(getChildren().size());
		
		for (TreeNode child : (List<TreeNode>)children)
		{
			// A child that is not a CountryModel throws ClassCastException.
			countries.add((CountryModel)child);
		}
		
		return countries;
	}
	
	public final NetworkModel getAccount()
	{
		return mAccount;
	}

	public final void setSelectedCountry(CountryModel country)
	{
		mSelectedCountry = country;
	}
	
	public final CountryModel getSelectedCountry()
	{
		return mSelectedCountry;
	}
}
