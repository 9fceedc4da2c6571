/*
 * Adapts the gift catalog to a list that shows two gifts per row. getCount halves the catalog
 * size, rounding up, and getView binds gift 2*position on the left and 2*position+1 on the right,
 * hiding the right cell when that index is past the end. Each cell shows a bitmap from the gift
 * view's pathMap or a default icon, the name, the price in points, and view and send buttons
 * tagged with the gift index, so the shared listeners can tell which gift was clicked.
 */
package com.sellalin.flirt.view;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalin.flirt.model.GiftModel;

import java.util.List;

public final class GiftAdapter extends BaseAdapter {

    /**
     * One listener instance serves every view button and one every send button, so the Integer
     * index tag is what tells clicks apart.
     */
    private View.OnClickListener viewClickListener = new GiftRemoveListener(this);
	private View.OnClickListener sendClickListener = new GiftSelectListener(this);
	final GiftView giftView;

	public GiftAdapter(GiftView giftView) {
        this.giftView = giftView;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
            LayoutInflater inflater = this.giftView.getLayoutInflater();
            convertView = inflater.inflate(R.layout.gifts_row, null);
		}

        // Gifts from the catalog, two per row
        List<GiftModel> gifts = this.giftView.giftCatalog.getGiftList().copyChildren();

        // Draw the left gift on the row
        View giftRow = convertView.findViewById(R.id.gift_left);
        // position << 1 is position * 2: row 3 binds gift 6 on the left and gift 7 on the right.
        bindGiftRow(giftRow, (GiftModel) gifts.get(position << 1), position << 1);

        giftRow = convertView.findViewById(R.id.gift_right);
        // With 5 gifts, row 2 has left gift 4 and would need index 5, which 5 > 5 rejects, so the
        // right cell is hidden.
        if (gifts.size() > (position << 1) + 1) {
            giftRow.setVisibility(View.VISIBLE);
            // Draw the right gift on the row
            bindGiftRow(giftRow, (GiftModel) this.giftView.giftCatalog.getGiftList().copyChildren().get((position << 1) + 1), (position << 1) + 1);
        } else {
            // INVISIBLE keeps the cell's space in the row layout.
            giftRow.setVisibility(View.INVISIBLE);
        }

        return convertView;
	}

    private void bindGiftRow(View viewRow, GiftModel gift, int giftIndex) {
        Bitmap bitmap = (Bitmap) this.giftView.pathMap.get(giftIndex);
        ImageView imageView = (ImageView) viewRow.findViewById(R.id.gift_icon);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(R.drawable.gift_button_icon);
        }

        TextView giftName = (TextView) viewRow.findViewById(R.id.gift_name_text);
        giftName.setText(gift.getGiftName());

        TextView giftPoints = (TextView) viewRow.findViewById(R.id.gift_points_text);
		giftPoints.setText(gift.getPrice() + " " + this.giftView.getString(R.string.points));

        Button viewButton = (Button) viewRow.findViewById(R.id.view_button);
        viewButton.setTag(new Integer(giftIndex));
        viewButton.setOnClickListener(this.viewClickListener);

        Button sendButton = (Button) viewRow.findViewById(R.id.send_button);
        sendButton.setTag(new Integer(giftIndex));
        sendButton.setOnClickListener(this.sendClickListener);
        // When the gift view will finish with a result, the send button is relabelled Attach.
        if (this.giftView.finishWithResult) {
            sendButton.setText(R.string.attach);
        }
    }

    @Override
    public final int getCount() {
		int cellCount = this.giftView.giftCatalog.getGiftList().copyChildren().size() + 1;
		// Adding 1 before the shift rounds up: 5 gifts give (5+1)>>1 = 3 rows, 4 gifts give 2.
		return cellCount >> 1;
	}

}
