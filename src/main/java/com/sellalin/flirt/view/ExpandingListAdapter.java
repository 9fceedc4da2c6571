package com.sellalin.flirt.view;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.UserModel;

import java.util.List;

/**
 * Adapter implementation for populating an ExpandingListView UI.
 */
final class ExpandingListAdapter extends BaseAdapter {
    /** Host ExpandingListView */
    final ExpandingListView listView;

    /**
     * Creates a new ExpandingListAdapter populating views for
     * the specified ExpandingListView.
     * 
     * @param host
     *            Host ExpandingListView
     */
    ExpandingListAdapter(ExpandingListView host) {
        listView = host;
    }

    /** Implementation of OnClickListener for row clicks. */
    private View.OnClickListener rowClickListener = new ExpandingListClickListener(this);

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        View row;

        if (convertView == null) {
            LayoutInflater inflater = listView.getLayoutInflater();
            row = inflater.inflate(R.layout.expanding_row, parent, false);
        } else {
            row = convertView;
        }

        // Rows before rowOffset hold operators, four per row; later rows hold users, shifted back
        // by rowOffset. E.g. with 2 operator rows, row 3 shows users 4 to 7.
        int rowOffset = getExpandedCount();
        if (pos < rowOffset) {
            // populate operator row, ensure that there is a corresponding
            // "imageList" element by adding in the operator offset
            populateRow(row, pos * 4,
                    listView.operators, true);
        } else {
            // populate regular user row
            populateRow(row, (pos - rowOffset) * 4,
                    listView.users, false);
        }

        View button = row.findViewById(R.id.more_button);

        // Only show this button should be on the last row, it should have
        // some imageUrls left to show, the host view should be allowed to
        // show it, and it should be in the proper over state (e.g. when
        // the list is expanded and tintBackground is true, don't show
        // the button)
        if (pos == getCount() - 1 &&
                listView.hasMore &&
                !(listView.tintBackground && listView.expanded)) {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new ChatClickListener(this));
        } else {
            button.setVisibility(View.GONE);
        }

        return row;
    }

    /**
     * Private helper method for populating a single row.
     * 
     * @param row
     *            The row to populate with view elements
     * @param start
     *            Index of the first item of this row in the source list
     * @param source
     *            The list to use as the source for this range
     * @param isOperator
     *            Boolean indicating whether to use operator color/style
     */
    private void populateRow(View row, int start, List source,
            boolean isOperator) {
        // imageUrls and cell tags use one combined index, operators first then users. E.g. with 6
        // operators, the first cell of the user row starting at 4 uses index 10.
        int operatorOffset = isOperator ? 0 : listView.operators.size();
        int start_position = start + operatorOffset;
        // Items left from start, capped at 4, e.g. 10 users and start 8 leave 2 visible cells, and
        // the other 2 are hidden.
        int end_index = source.size() - start;
        int slice_count = end_index > 4 ? 4
                : end_index;

        // populate users for current row
        for (int i = 0; i < 4; i++) {
            // first find the friend view on the current row
            View cell = row.findViewById(ExpandingListView.cellIds[i]);

            if (i < slice_count) {
                cell.setVisibility(View.VISIBLE);

                UserModel user = (UserModel) source.get(start + i);
                String imageUrl = (String) listView.imageUrls.get(start_position + i);

                TextView usernameView = 
                        (TextView) cell.findViewById(R.id.username);
                LinearLayout status = 
                        (LinearLayout) cell.findViewById(R.id.status_layout);
                ImageView userImage = 
                        (ImageView) cell.findViewById(R.id.avatar_image);
                usernameView.setVisibility(View.VISIBLE);
                status.setVisibility(View.VISIBLE);

                Bitmap bitmap = null;
                // Cached bitmaps are keyed by the URL's hash code; no URL means a placeholder.
                if (imageUrl != null) {
                    bitmap = (Bitmap) listView.bitmapCache.get(imageUrl.hashCode());
                }

                if (bitmap != null) {
                    userImage.setImageBitmap(bitmap);
                } else if (bitmap == null && user != null) {
                    // Without a gender on the user, fall back to the gender
                    // from the current settings.
                    boolean gender_male;
                    if (user.getGender() != null) {
                        gender_male = user.getGender().equalsIgnoreCase("m");
                    } else {
                        // User gender is compared with "m", but the settings gender with "male".
                        String currentUserGender = ModelRegistry.getInstance().getSettingsModel().getGender();
                        gender_male = currentUserGender.equalsIgnoreCase("male");
                    }
                    if (gender_male) {
                        userImage.setImageResource(R.drawable.thumbnail_male);
                    } else {
                        userImage.setImageResource(R.drawable.thumbnail_female);
                    }
                } else {
                    userImage.setImageResource(R.drawable.thumbnail_unisex);
                }

                usernameView.setText(user.getProfileName());

                ImageView onlineView = 
                        (ImageView) cell.findViewById(R.id.online);
                if (user.getOnline() != null && user.getOnline().intValue() > 0) {
                    onlineView.setVisibility(View.VISIBLE);
                } else {
                    onlineView.setVisibility(View.GONE);
                }

                ImageView isAvailable = 
                        (ImageView) cell.findViewById(R.id.taking_calls);
                // Status 3 shows the taking-calls icon; every other value shows the host voicemail
                // icon.
                if (user.getCallStatus().intValue() == 3) {
                    isAvailable.setImageResource(R.drawable.taking_calls_icon);
                } else {
                    isAvailable.setImageResource(R.drawable.voicemail_icon_host);
                }

                // Note that the tag index MUST be unique
                cell.setTag(new Integer(start_position + i));
                cell.setOnClickListener(rowClickListener);
            } else {
                // extra cells should not be showing
                cell.setVisibility(View.GONE);
            }
        }

        // Hide additional row attributes by default
        TextView title = (TextView) row.findViewById(R.id.title_text);
        LinearLayout hostOverlay = 
                (LinearLayout) row.findViewById(R.id.host_overlay);
        LinearLayout userLayout = 
                (LinearLayout) row.findViewById(R.id.user_layout);
        // Overlay, unexpand, info and locate-me are hidden on every bind, so a recycled row
        // carries none of another row's extras.
        hostOverlay.setVisibility(View.GONE);

        ImageView unexpand = (ImageView) row.findViewById(R.id.unexpand_button);
        unexpand.setVisibility(View.GONE);

        ImageView info_button = (ImageView) row.findViewById(R.id.info_button);
        info_button.setVisibility(View.GONE);

        Button locate_me = (Button) row.findViewById(R.id.locateme_button);
        locate_me.setVisibility(View.GONE);

        // set the background (allows cell selection to be handled natively)
        int background_color = isOperator ? listView.selectedColor :
                listView.unselectedColor;
        // Operator rows use the selected color and user rows the unselected one.
        row.setBackgroundResource(background_color);

        // Ensure header is made visible when needed
        if (start == 0) {
            // Only a section's first row has start 0, so each section gets one header.
            title.setVisibility(View.VISIBLE);
            int title_id = isOperator ? listView.titleRes :
                    listView.subtitleRes;
            title.setText(title_id);
            int background = isOperator ? listView.titleBackground :
                    listView.extraRes;
            title.setBackgroundResource(background);

            // This is for padding at head of operator list
            if (isOperator && !listView.expanded) {
                // unexpand layout (for operator list)
                userLayout.setPadding(0, 4, 0, 4);
            } else {
                // for other lists or expanded operator list
                userLayout.setPadding(0, 4, 0, 0);
            }

            // Operators always get the info button; user sections get locate-me only when
            // showTitle is set.
            if (isOperator) {
                // Info button is always shown for operators
                info_button
                        .setVisibility(View.VISIBLE);
                info_button.setOnClickListener(new ChatRefreshClickListener(this));
            } else if (listView.showTitle) {
                locate_me
                        .setVisibility(View.VISIBLE);
                locate_me.setOnClickListener(new LocationUpdateClickListener(this));
            }

            // Collapsed operator section: the overlay is shown with its click handler. Expanded:
            // the overlay is hidden and the unexpand button is shown instead.
            if ((isOperator) && !listView.expanded) {
                hostOverlay.setVisibility(View.VISIBLE);
                hostOverlay.setBackgroundResource(listView.overlayDrawable);
                hostOverlay.setOnClickListener(new EnableFlagClickListener(this));
            } else if (isOperator && listView.expanded) {
                hostOverlay.setVisibility(View.GONE);

                unexpand.setVisibility(View.VISIBLE);
                unexpand.setOnClickListener(new DisableFlagClickListener(this));
            }
        } else {
            // Later rows drop the header extras and the top padding.
            title.setVisibility(View.GONE);
            hostOverlay.setVisibility(View.GONE);
            unexpand.setVisibility(View.GONE);
            info_button.setVisibility(View.GONE);
            userLayout.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Helper method to determine the number of rows used by the operators
     * in this ExpandingListView.
     * 
     * @return Integer representing the number of rows used by operators
     */
    private int getExpandedCount() {
        // (size + 3) >> 2 rounds size / 4 up, since + binds tighter than >>. E.g. 9 operators give
        // 12 >> 2 = 3 rows.
        return listView.operators != null ? listView.expanded ?
                // the expanded count is guaranteed to be at least 1, if
                // there are any operators in the list, we always have one
                // row.
                // So if you have 1 operator through 4 operators, you get
                // a single row, 5 through 8 operators and you get two rows
                listView.operators.size() + 3 >> 2 :
                // If we aren't expanded, only ever return 1, so we only
                // show 1 row, the operator row. If there are no operators,
                // just return 0 (there is no operator row in this case)
                listView.operators.size() > 0 ? 1 : 0 : 0;
    }

    @Override
    public int getCount() {
        // Number of rows of operators = ((num_op + 3) / 4) when expanded.
        // Num rows of users is just same * with users
        int operator_rows = getExpandedCount();
        // Users get no rows while tintBackground and expanded are both set, or when the list is
        // null. Otherwise rounding is the same, e.g. 5 users give 2 rows.
        int user_rows = (listView.tintBackground && listView.expanded) ||
                ((ExpandingListView) listView).users == null ? 0
                : (((ExpandingListView) listView).users.size() +
                        3) >> 2;
        return operator_rows + user_rows;
    }

    @Override
    public Object getItem(int position) {
        // No item objects or stable IDs; getView binds rows by position from the host's lists.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
