/*
 * Click handler that opens the programme schedule screen through an explicit Intent started from
 * the owning live TV screen. That screen is not finished here, so it stays underneath.
 */
package com.sellalin.flirt.view;

import android.content.Intent;
import android.view.View;

final class OpenProgrammeScheduleListener implements View.OnClickListener
{
    private LiveTvBaseView liveTvBaseView;

    OpenProgrammeScheduleListener(LiveTvBaseView liveTvBaseView)
    {
        this.liveTvBaseView = liveTvBaseView;
    }

    @Override
    public final void onClick(final View v)
    {
        Intent programmeScheduleViewIntent =
            new Intent(this.liveTvBaseView, ProgrammeScheduleView.class);
        this.liveTvBaseView.startActivity(programmeScheduleViewIntent);
    }
}
