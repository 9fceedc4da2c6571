/*
 * Builds each row of the programme schedule list from the schedule view's programmes. A row shows
 * up to two attendee avatars loaded through the view's request queue, a host line, and the start
 * time on a background that alternates by row. One attendee fills the first avatar and names them;
 * two or more show the first two avatars with a divider and "A & B"; none shows the default
 * picture and "To Be Confirmed". getCount returns 0 while the programmes list is null.
 */
package com.sellalin.flirt.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellalin.common.widget.CachedImageView;
import com.sellalin.flirt.model.BaseModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.ScheduleEntryModel;
import com.sellalin.flirt.model.UserModel;

import java.util.List;

final class ScheduleAdapter extends ArrayAdapter {

	private ProgrammeScheduleView scheduleView;

	public ScheduleAdapter(ProgrammeScheduleView scheduleView) {
		// The superclass gets the programmes list as it is now, while getCount and getView read
		// scheduleView.programmes again on each call, so replacing that field is seen by these two
		// methods.
		super(scheduleView, R.layout.schedule_row, scheduleView.programmes);
		this.scheduleView = scheduleView;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
            final LayoutInflater inflater = this.scheduleView.getLayoutInflater();
            convertView = (RelativeLayout) inflater.inflate(R.layout.schedule_row, null);
		}

        final RelativeLayout rowView = (RelativeLayout) convertView;
        final CachedImageView avatar1 = (CachedImageView) rowView.findViewById(R.id.avatar1);
        // Listeners are set on every bind, so recycled rows also load through the request queue.
        avatar1.setListener(this.scheduleView.requestQueue);
        final CachedImageView avatar2 = (CachedImageView) rowView.findViewById(R.id.avatar2);
        avatar2.setListener(this.scheduleView.requestQueue);
        final View divider = rowView.findViewById(R.id.avatar2_border);
        final TextView host = (TextView) rowView.findViewById(R.id.hostname);
        // The current model's description is the prefix of thumbnail URLs; while the model is
        // null, every URL stays empty.
        final BaseModel model = ModelRegistry.getInstance().getCurrentModel();

        final ScheduleEntryModel entry = (ScheduleEntryModel) this.scheduleView.programmes.get(position);
        final List<UserModel> attendees = entry.getAttendees();
        if (attendees.size() == 1) {
        	final UserModel attendee = attendees.get(0);
            String url = "";
            // Example: description "base" and thumbnail "a.jpg" give "base/a.jpg"; a null or empty
            // thumbnail leaves the URL empty.
            if (model != null && attendee.getPhotosModel().getThumbnailUrl() != null &&
            	attendee.getPhotosModel().getThumbnailUrl().length() > 0) {
                url = model.getDescription() + "/" + attendee.getPhotosModel().getThumbnailUrl();
            }
            avatar1.loadImageWithPlaceholder(url, R.drawable.default_profile, this.scheduleView);
            // Clearing the second avatar matters because convertView may be a recycled row that
            // showed two attendees.
            avatar2.setImageBitmap(null);
            divider.setVisibility(View.GONE);
            host.setText(attendee.getProfileName());
        } else if (attendees.size() > 1) {
            // With two or more attendees the avatars of the first two attendees are loaded.
            final UserModel first = attendees.get(0);
            String firstUrl = "";
            if (model != null && first.getPhotosModel().getThumbnailUrl() != null &&
            	first.getPhotosModel().getThumbnailUrl().length() > 0) {
                firstUrl = model.getDescription() + "/" + first.getPhotosModel().getThumbnailUrl();
            }
            avatar1.loadImageWithPlaceholder(firstUrl, R.drawable.default_profile, this.scheduleView);
            UserModel attendee = attendees.get(1);
            String url = "";
            if (model != null && attendee.getPhotosModel().getThumbnailUrl() != null &&
            	attendee.getPhotosModel().getThumbnailUrl().length() > 0) {
                url = model.getDescription() + "/" + attendee.getPhotosModel().getThumbnailUrl();
            }
            avatar2.loadImageWithPlaceholder(url, R.drawable.default_profile, this.scheduleView);
            divider.setVisibility(View.VISIBLE);
            // Attendees after the second are neither shown nor named.
            final String hostname = attendees.get(0).getProfileName() + " & " + attendees.get(1).getProfileName();
            host.setText(hostname);
        } else {
            // With no attendees the first avatar gets the default picture directly, without going
            // through the loader.
            avatar1.setImageResource(R.drawable.default_profile);
            avatar2.setImageBitmap(null);
            divider.setVisibility(View.GONE);
            host.setText("To Be Confirmed");
        }

        LinearLayout timeLayout = (LinearLayout) rowView.findViewById(R.id.start_time_layout);
        // (position & 1) tests parity: even rows get schedule1, odd rows schedule2.
        timeLayout.setBackgroundColor(this.scheduleView.getResources().getColor(
        		((position & 1) == 0) ? R.color.schedule1 : R.color.schedule2
            )
        );
        // The start time is formatted with the schedule view's shared static formatter.
        final String time = ProgrammeScheduleView.timeFormat.format(entry.getStartTime());
        final TextView timeText = (TextView) rowView.findViewById(R.id.start_time);
        timeText.setText(time);

        return rowView;
	}

	@Override
	public final int getCount() {
		return this.scheduleView.programmes != null ? this.scheduleView.programmes.size() : 0;
	}
	
}
