package com.sellalin.common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Bitmap helpers for avatars, list thumbnails and previews. Each returns a new bitmap and leaves
 * the source alone; a null source gives null.
 */
public final class BitmapUtils {

	/** Edge of a square avatar, in pixels. */
	private static final int AVATAR_SIZE = 96;
	/** Corner radius of an avatar, in pixels. */
	private static final float AVATAR_CORNER = 8f;
	/** Longest edge of a list thumbnail, in pixels. */
	private static final int THUMBNAIL_SIZE = 120;
	/** Longest edge of a preview, in pixels. */
	private static final int DISPLAY_SIZE = 320;

	/**
	 * Crops the centre square, scales it to the avatar size and rounds its corners.
	 */
	public static Bitmap toAvatar(Bitmap source) {
		if (source == null) {
			return null;
		}
		int edge = Math.min(source.getWidth(), source.getHeight());
		int left = (source.getWidth() - edge) / 2;
		int top = (source.getHeight() - edge) / 2;
		Bitmap avatar = Bitmap.createBitmap(AVATAR_SIZE, AVATAR_SIZE, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(avatar);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		RectF bounds = new RectF(0, 0, AVATAR_SIZE, AVATAR_SIZE);
		canvas.drawRoundRect(bounds, AVATAR_CORNER, AVATAR_CORNER, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(source, new Rect(left, top, left + edge, top + edge), bounds, paint);
		return avatar;
	}

	/**
	 * Scales so that the longer edge is the thumbnail size, keeping the aspect ratio.
	 */
	public static Bitmap scaleBitmap(Bitmap source) {
		return scaleToFit(source, THUMBNAIL_SIZE);
	}

	/**
	 * Scales so that the longer edge is the preview size, keeping the aspect ratio.
	 */
	public static Bitmap scaleForDisplay(Bitmap source) {
		return scaleToFit(source, DISPLAY_SIZE);
	}

	/**
	 * Redraws the bitmap with bitmap filtering and anti-aliasing, at the same size.
	 */
	public static Bitmap applyFilter(Bitmap source) {
		if (source == null) {
			return null;
		}
		Bitmap filtered = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		new Canvas(filtered).drawBitmap(source, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
		return filtered;
	}

	private static Bitmap scaleToFit(Bitmap source, int longestEdge) {
		if (source == null) {
			return null;
		}
		float scale = (float) longestEdge / Math.max(source.getWidth(), source.getHeight());
		int width = Math.max(1, Math.round(source.getWidth() * scale));
		int height = Math.max(1, Math.round(source.getHeight() * scale));
		return Bitmap.createScaledBitmap(source, width, height, true);
	}
}
