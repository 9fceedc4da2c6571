package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.PsychicOperatorModel;

/**
 * A parser handler that processes data streams
 * retrieved from the operator service api
 */
final class OperatorParser extends XmlElementHandler
{
	private CallNowForListener owner;

	OperatorParser(CallNowForListener listener, String path)
	{
		super(path);

		owner = listener;
	}

	/**
	 * Each element starts a fresh operator in owner.operator, replacing any earlier one. Other
	 * handlers sharing this owner, such as PhotoUrlsParser and CreatedOnParser, write into it
	 * until the end tag.
	 */
	@Override
	public final void onStart()
			{
//				adds the new operator
				owner.operator = new PsychicOperatorModel();

//				sets the basic operator attributes
				owner.operator.setOperatorId(getLongAttribute("operator_live_code"));
				owner.operator.setName(getAttribute("profile_name"));
				owner.operator.setRating(getIntAttribute("specialism_tarot"));
				owner.operator.setReviewCount(getIntAttribute("specialism_love"));
				owner.operator.setExperienceYears(getIntAttribute("specialism_angel_cards"));
				owner.operator.setLanguageId(getIntAttribute("specialism_clairvoyants"));
				owner.operator.setCategoryId(getIntAttribute("specialism_healers"));
				owner.operator.setPriceTier(getIntAttribute("specialism_mediums"));
				owner.operator.setMaxCallMinutes(getIntAttribute("specialism_spirit_guides"));
				owner.operator.setMinAge(getIntAttribute("specialism_astrology"));
				owner.operator.setMaxAge(getIntAttribute("operator_sort"));
				owner.operator.setResponseTime(getIntAttribute("online_status_psychic_phone"));
			}

			/**
			 * Nothing is added when no operator is pending. Clearing it after adding stops a
			 * second end tag from adding the same operator twice.
			 */
			@Override
			public final void onEnd()
			{
//				adds the newly created operator to the model
				if (owner.operator != null)
				{
					owner.listModel.addOperator(owner.operator);
					owner.operator = null;
				}
			}
}
