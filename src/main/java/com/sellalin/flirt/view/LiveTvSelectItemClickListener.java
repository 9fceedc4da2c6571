package com.sellalin.flirt.view;

import android.content.DialogInterface;

import com.sellalin.flirt.model.LiveTvOperatorModel;

final class LiveTvSelectItemClickListener implements DialogInterface.OnClickListener
{
    private LiveTvBaseView liveTvBaseView;

    LiveTvSelectItemClickListener(LiveTvBaseView liveTvBaseView)
    {
        this.liveTvBaseView = liveTvBaseView;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
        // which is the tapped row index, so the dialog rows must be in the same order as
        // session.copyChildren().
        LiveTvOperatorModel operator =
            (LiveTvOperatorModel) ((LiveTvBaseView)this.liveTvBaseView).
                    session.copyChildren().get(which);
        this.liveTvBaseView.openOperator(operator);
    }
}
