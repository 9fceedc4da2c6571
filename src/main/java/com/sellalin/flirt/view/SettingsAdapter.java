/*
 * Fills the settings list with six fixed rows, each pairing a label with the current value read
 * from the settings view's settings object. The networkOptions array is passed to ArrayAdapter,
 * but getCount fixes the size at 6 and getView chooses its text by position alone, so the array's
 * contents never appear in these rows.
 */
package com.sellalin.flirt.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;


final class SettingsAdapter extends ArrayAdapter {

	private SettingsView settingsView;

	SettingsAdapter(final SettingsView settingsView) {
		super(settingsView, R.layout.settings_row, settingsView.networkOptions);
		this.settingsView = settingsView;
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		// Rows are recycled: a null convertView is inflated from settings_row, and otherwise the
		// old row is reused with both texts written over.
		if (convertView == null) {
			convertView = this.settingsView.getLayoutInflater().inflate(R.layout.settings_row, parent, false);
		}
		final TextView name = (TextView) convertView.findViewById(R.id.setting_name);
		final TextView value = (TextView) convertView.findViewById(R.id.setting_value);
		convertView.setVisibility(View.VISIBLE);
		switch (position) {
			case 0: {
				name.setText(R.string.imperial_or_metric);
				// A distance unit of 0 shows imperial, and any other value shows metric.
				value.setText(this.settingsView.settings.getDistanceUnit().intValue() == 0 ? R.string.imperial : R.string.metric);
				break;
			}
			case 1: {
				name.setText(R.string.operator);
				value.setText(this.settingsView.settings.getNetwork().getNetworkName());
				break;
			}
			case 2: {
				name.setText(R.string.save_username);
				value.setText(this.settingsView.settings.getRememberCredentials().booleanValue() ? R.string.yes : R.string.no);
				break;
			}
			case 3: {
				name.setText(R.string.looking_for);
				// The gender is compared with "male" ignoring case, and any other value shows
				// women.
				value.setText(this.settingsView.settings.getGender().equalsIgnoreCase("male") ? R.string.men : R.string.women);
				break;
			}
			case 4: {
				name.setText(R.string.notifications);
				value.setText(this.settingsView.settings.getNotificationsEnabled().booleanValue() ? R.string.enabled : R.string.disabled);
				break;
			}
			case 5: {
				name.setText(R.string.preferred_voice_connection);
				value.setText(this.settingsView.settings.getVoipEnabled().booleanValue() ? R.string.internet_call : R.string.phone_call);
				break;
			}
		}
		return convertView;
	}

	@Override
	public final int getCount() {
		// This count must match the switch, which has a case for each of positions 0 to 5. A
		// position with no case would keep whatever text the inflated or recycled row already had.
		return 6;
	}
}
