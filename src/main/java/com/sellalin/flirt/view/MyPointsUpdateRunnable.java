package com.sellalin.flirt.view;

import android.widget.TextView;

import com.sellalin.flirt.model.ModelRegistry;

final class MyPointsUpdateRunnable implements Runnable {

	MyPointsUpdateRunnable(MyPointsView view) {
		this.pointsView = view;
	}
	
	@Override
	public final void run() {	
		// The login profile is read on every run, so each post shows the value held at that moment.
		Integer points = ModelRegistry.getInstance().getLoginModel().getProfile().getPoints();
		TextView pointsText = (TextView) this.pointsView.findViewById(R.id.points_text);
		// A user with no points value shows "0" instead of an empty field.
		if (points != null) {
			pointsText.setText(points.toString());
		} else {
			pointsText.setText("0");
		}
	}
	
	private MyPointsView pointsView;
	
}
