/*
 * Fills six cost labels. Two chat prices come from numbers looked up by name in the network stored
 * in settings. The other four come from product bonuses in the wallet, with a per-minute suffix
 * for one and a per-message suffix for the rest. A label keeps its layout text whenever the
 * network, number, product or bonus it needs is missing.
 */
package com.sellalin.flirt.view;

import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.NetworkModel;
import com.sellalin.flirt.model.SettingsModel;
import com.sellalin.flirt.model.WalletModel;
import com.sellalin.flirt.model.WalletProductModel;

/**
 * Shows point costs taken from the chosen network's numbers and the wallet's products.
 */
public class UsePointsView extends BaseView
{   	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{		
		super.onCreate(savedInstanceState);
		if(returnToFlirtIfNeeded())
		{
			return;
		}
		requestNoTitle();
		setContentView(R.layout.use_points);
		
		ModelRegistry registry  = ModelRegistry.getInstance();
		setupSubnav(POINTS_TABS, 22);
		getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		  
		TextView liveFlirtHostsCost = (TextView)findViewById(R.id.live_flirt_host_chat_cost_text);
		TextView membersVirtualChatCost = (TextView)findViewById(R.id.members_virtual_chat_cost_text);
		TextView liveLoveScopeCost = (TextView)findViewById(R.id.live_lovescope_chat_cost_text);
		SettingsModel settingsModel= ModelRegistry.getInstance().getSettingsModel();
		NetworkModel network = settingsModel.getNetwork();
		// Each number is looked up twice, once to test and once to read the price. The label is
		// set only when a network is stored and has a number with that name.
		if(network != null &&  network.findNumberByName("NAS_FLX_IPHONE_MAIN_REDEEM")!=null)
		{
			liveFlirtHostsCost.setText(network.findNumberByName("NAS_FLX_IPHONE_MAIN_REDEEM").getPrice());
		}
		// Product 174 is the same for every user; the three products below depend on gender.
		WalletProductModel product = registry.getWalletModel().findProductById(174);
		if(product != null && product.getBonus() != null)
		{
			membersVirtualChatCost.setText(product.getBonus().toString() + getString(R.string.pts_per_min));
		}
		if(network != null &&  network.findNumberByName("NAS_PSYCHIC_MAIN_REDEEM")!=null)
		{
			liveLoveScopeCost.setText(network.findNumberByName("NAS_PSYCHIC_MAIN_REDEEM").getPrice());
		}
		
		TextView membersWomenCost = (TextView)findViewById(R.id.to_members_women_cost_text);
		TextView membersMenCost = (TextView)findViewById(R.id.to_members_men_cost_text);
		TextView hostMembersCost = (TextView)findViewById(R.id.to_flirt_hosts_cost_text);
		
		//PRODUCT IDS DEPEND ON THE USER'S GENDER
		boolean isMale = registry.getLoginModel().getProfile().getGender().equalsIgnoreCase("m");
		WalletModel walletModel = registry.getWalletModel();
		// For example, this label shows product 261's bonus for a male user and product 263's
		// otherwise, followed by the per-message suffix.
		product = walletModel.findProductById(isMale ? 261 : 263);
		if(product != null && product.getBonus() != null)
		{
			membersWomenCost.setText(product.getBonus().toString()  + getString(R.string.pts_per_msg));
		}
		
		product = walletModel.findProductById(isMale ? 264 : 259);
		if(product != null && product.getBonus() != null)
		{
			membersMenCost.setText(product.getBonus().toString()  + getString(R.string.pts_per_msg));
		}
		
		product = walletModel.findProductById(isMale ? 260 : 265);
		if(product != null && product.getBonus() != null)
		{
			hostMembersCost.setText(product.getBonus().toString()  + getString(R.string.pts_per_msg));
		}
		trackPage("/UsePointsView");  
	}
	
}
