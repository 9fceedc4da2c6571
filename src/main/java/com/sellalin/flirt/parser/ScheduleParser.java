package com.sellalin.flirt.parser;

import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.BaseModel;
import com.sellalin.flirt.model.LiveTvOperatorModel;
import com.sellalin.flirt.model.ScheduleChannelModel;
import com.sellalin.flirt.model.ScheduleEntryModel;
import com.sellalin.flirt.model.ScheduleModel;
import com.sellalin.flirt.model.UserModel;

/**
 * A parser handler that processes data streams
 * retrieved from the operator service api
 */
public final class ScheduleParser extends BaseDataParser implements MessageListener
{
    // the models updated by this parser
    ScheduleModel schedule = null;
    /**
     * These hold the channel and show being parsed. ChannelParser and ShowParser set them and
     * clear them at their end tags.
     */
    ScheduleChannelModel channel = null;
    ScheduleEntryModel entry = null;

    private LiveTvOperatorModel liveTvOperator = null;

    /**
     * Initialises the handler with the model provided
     *
     * @param model The model to update with parsed data
     */
    public ScheduleParser(ScheduleModel model)
    {
        // The base parser gets its own data model; parsed channels go to schedule instead.
        super(new BaseModel("data"));

        // caches local references
        schedule = model;

        // the hierarchy is defined here
        XmlElementHandler parent = new XmlElementHandler("schedule");
        XmlElementHandler channelHandler = new ChannelParser(this, "channel");

        parent.addChild(channelHandler);

        // Shows are children of a channel. Each show's operator element is parsed as a user and
        // passed to onOperator.
        XmlElementHandler showHandler = new ShowParser(this, "show");

        showHandler.addChild(new UserHandler(this, "operator"));
        channelHandler.addChild(showHandler);
        addChild(channelHandler);
    }

    /**
     * Called when a new operator is parsed
     *
     * @param model The parsed operator model
     */
    @Override
    public final void onOperator(UserModel model)
    {
        // Operators parsed outside a show find no entry and are skipped.
        if (entry != null)
            entry.addAttendee(model);
    }
}
