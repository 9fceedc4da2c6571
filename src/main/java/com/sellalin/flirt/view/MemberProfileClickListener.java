/*
 * Click listener that builds an audio URL from the profile data and toggles playback on the
 * profile screen.
 */
package com.sellalin.flirt.view;

import android.view.View;

import com.sellalin.flirt.model.TimestampedItem;

final class MemberProfileClickListener implements View.OnClickListener
{
	private MemberProfileView view;
	private final TimestampedItem member;
	
	MemberProfileClickListener(MemberProfileView view, TimestampedItem member)
	{
		this.view = view;
		this.member = member;
	}
	
	public final void onClick(View v)
	{
		// The prefix is the profile's language for an operator and its country otherwise, followed
		// by this item's label. For example, prefix "en/" and label "a.mp3" give "en/a.mp3".
		final String memberUrl = new StringBuilder(String.valueOf(view.member.isOperator() ? view.profileData.getLanguage() : view.profileData.getCountry())).append(member.getLabel()).toString();
		MemberProfileView.toggleAudio(view, memberUrl);
	}
}
