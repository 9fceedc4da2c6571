/*
 * Base for popup-style screens: the options menu gets no items, and the popup's width is
 * recomputed on each configuration change.
 */
package com.sellalin.flirt.view;

import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

public class BaseCustomPopupView extends BaseView {

	private View popupView;
	private int screenWidth = 0;
	private float density;
	
	/**
	 * Returning true with no items added leaves nothing to show.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		//do not display options menu
		return true;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		density = getResources().getDisplayMetrics().density;

		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics ();
		display.getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		
		if (popupView != null) {
			ViewGroup.LayoutParams params = popupView.getLayoutParams();
			// For example, a 1080 px screen at density 2.0 gives (int)(1600.5) = 1600 px, while a
			// 480 px screen gives 480 - 24 = 456 px, 95 percent of its width.
			if (screenWidth > 900){
				params.width = (int) (800.0f * density + 0.5f);
			}
			else{
				params.width = screenWidth - screenWidth / 20;
			}
			popupView.setLayoutParams(params);
		}
	}
	
}
