/*
 * Drawable that paints a white, bold, size-14 label centred horizontally on its origin and raised
 * by half the companion icon's height. Alpha and colour filters are ignored, and the text and icon
 * must be non-null when it draws.
 */
package com.sellalin.flirt.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public final class LabelDrawable extends Drawable {

	private String text = null;
	private Drawable icon = null;

	public LabelDrawable(String text, Drawable icon) {
		this.text = text;
		this.icon = icon;
	}

	@Override
	public void draw(Canvas canvas) {
		Paint p = new Paint();
		p.setColor(0xFFFFFFFF);
		p.setTextSize(14); 
		p.setTypeface(Typeface.DEFAULT_BOLD);

		// Measure text
		Rect bounds = new Rect();
		p.getTextBounds(this.text.toCharArray(), 0, this.text.length(), bounds);
		// Unary minus binds before the shift, so x is (-width)>>1, and a width of 21 gives -11.
		// With a text height of 10 and an icon height of 40, y is 5 - 20 = -15.
		canvas.drawText(this.text, -bounds.width() >> 1,
				(bounds.height() >> 1) - (icon.getIntrinsicHeight() >> 1), p);
	}

	@Override
	public void setAlpha(int alpha) {
		// Do nothing
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		// Do nothing
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
