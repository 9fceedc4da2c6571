/*
 * Chronometer tick listener that stores the call's elapsed whole seconds in callTime and writes
 * them to chronometerLabel as minutes and seconds.
 */
package com.sellalin.flirt.view;

import android.os.SystemClock;
import android.widget.Chronometer;

final class VoipChronometerListener
    implements android.widget.Chronometer.OnChronometerTickListener
{
    private VoipPhoneView view;

    VoipChronometerListener(VoipPhoneView voipphoneview)
    {
        view = voipphoneview;
    }

    @Override
    public final void onChronometerTick(Chronometer chronometer)
    {
        // Elapsed seconds shown as mm:ss
        view.callTime = (SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000L;
        // 125 seconds gives 125 / 60 = 2 minutes and 125 % 60 = 5 seconds, each passed through
        // padTwoDigits. Minutes never wrap into hours, so 3725 seconds shows 62 minutes.
        String s = (new StringBuilder(String.valueOf(BaseView.padTwoDigits((int)(view.callTime / 60L))))).append(":").append(BaseView.padTwoDigits((int)(view.callTime % 60L))).toString();
        view.chronometerLabel.setText(s);
    }
}
