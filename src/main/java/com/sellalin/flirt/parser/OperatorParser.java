package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.PsychicOperatorModel;

/**
 * A parser handler that processes data streams
 * retrieved from the operator service api
 */
final class OperatorParser extends XmlElementHandler
{
	private OperatorListParser owner;

	OperatorParser(OperatorListParser listener, String path)
	{
		super(path);

		owner = listener;
	}

	/**
	 * Each element starts a fresh operator in owner.operatorModel, replacing any earlier one. Other
	 * handlers sharing this owner, such as PhotoUrlsParser and CreatedOnParser, write into it
	 * until the end tag.
	 */
	@Override
	public final void onStart()
			{
//				adds the new operator
				owner.operatorModel = new PsychicOperatorModel();

//				sets the basic operator attributes
				owner.operatorModel.setOperatorId(getLongAttribute("operator_live_code"));
				owner.operatorModel.setName(getAttribute("profile_name"));
				owner.operatorModel.setRating(getIntAttribute("specialism_tarot"));
				owner.operatorModel.setReviewCount(getIntAttribute("specialism_love"));
				owner.operatorModel.setExperienceYears(getIntAttribute("specialism_angel_cards"));
				owner.operatorModel.setLanguageId(getIntAttribute("specialism_clairvoyants"));
				owner.operatorModel.setCategoryId(getIntAttribute("specialism_healers"));
				owner.operatorModel.setPriceTier(getIntAttribute("specialism_mediums"));
				owner.operatorModel.setMaxCallMinutes(getIntAttribute("specialism_spirit_guides"));
				owner.operatorModel.setMinAge(getIntAttribute("specialism_astrology"));
				owner.operatorModel.setMaxAge(getIntAttribute("operator_sort"));
				owner.operatorModel.setResponseTime(getIntAttribute("online_status_psychic_phone"));
			}

			/**
			 * Nothing is added when no operator is pending. Clearing it after adding stops a
			 * second end tag from adding the same operator twice.
			 */
			@Override
			public final void onEnd()
			{
//				adds the newly created operator to the model
				if (owner.operatorModel != null)
				{
					owner.operatorsModel.addChild(owner.operatorModel);
					owner.operatorModel = null;
				}
			}
}
