/*
 * Moves the advert ViewFlipper on the member profile screen forward by one child with a vertical
 * slide. Each run builds fresh in and out animations, so the same runnable can be posted again and
 * again.
 */
package com.sellalin.flirt.view;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import com.sellalin.flirt.view.R;

final class AdvertFlipperRunnable implements Runnable {

	private MemberProfileView profileView;

	AdvertFlipperRunnable(final MemberProfileView profileView) {
		this.profileView = profileView;
	}

	@Override
	public final void run() {
		final ViewFlipper flipper = (ViewFlipper) this.profileView.findViewById(R.id.advert_view_flipper);
		// Y moves from 1.0 to 0.0 parent heights and X stays at 0, so the incoming child slides up
		// from just below the flipper into place.
		final TranslateAnimation in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, 1.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
		in.setDuration(500L);
		in.setInterpolator(new AccelerateInterpolator());
		flipper.setInAnimation(in);
		// Y goes from 0 to -1 parent height, so the old child leaves upward in step with the new
		// one, and both take 500 ms with an accelerating curve.
		final TranslateAnimation out = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, -1.0f);
		out.setDuration(500L);
		out.setInterpolator(new AccelerateInterpolator());
		flipper.setOutAnimation(out);
	    flipper.showNext();
	}
}
