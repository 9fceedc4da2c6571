/*
 * Activity for one VoIP call. onCreate reads the user id, password and number to dial from
 * VoipServiceModel and builds a PhoneClient with a VoipStatusListener. It then starts the client
 * and dials, and wires the mute, speaker, hang-up and keypad buttons to listener classes that
 * receive this view. Call state such as hangUpRequested and the call timer sits in package-private
 * fields and static helpers. onPause and onDestroy both end the call through endCall; onPause also
 * finishes the activity unless a hang-up was requested, and onDestroy releases the client.
 * Pressing back during a call asks for confirmation with dialog id 1, and confirming sets
 * hangUpRequested and finishes.
 */
package com.sellalin.flirt.view;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalin.common.cache.ImageCallback;
import com.sellalin.common.codec.CodecMapInitializer;
import com.sellalin.common.widget.CachedImageView;
import com.sellalin.flirt.model.VoipServiceModel;
import com.quatavex.android.PhoneLogger;
import com.quatavex.android.client.PhoneClient;
import com.quatavex.core.PhoneException;
import com.quatavex.core.VoipListener;

/**
 * ImageCallback is implemented only to receive load events for the operator avatar; all three
 * callbacks do nothing.
 */
public class VoipPhoneView
        extends BaseView
        implements ImageCallback
{
    long callTime;

    /**
     * Keypad ids in order 0 to 9, then star, then hash. setupDialButtons gives all twelve one
     * shared VoipDtmfKeyListener.
     */
    private int[] dialButtonIds = {
        R.id.voip_phone_view_dial_0,
        R.id.voip_phone_view_dial_1,
        R.id.voip_phone_view_dial_2,
        R.id.voip_phone_view_dial_3,
        R.id.voip_phone_view_dial_4,
        R.id.voip_phone_view_dial_5,
        R.id.voip_phone_view_dial_6,
        R.id.voip_phone_view_dial_7,
        R.id.voip_phone_view_dial_8,
        R.id.voip_phone_view_dial_9,
        R.id.voip_phone_view_star,
        R.id.voip_phone_view_hash
    };

    /**
     * Set only when onCreate gets past its early return. endCall checks it before calling
     * setDialButtonsEnabled, which dereferences it.
     */
    private ImageView hangupButton = null;
    ImageView muteButton = null;
    ImageView speakerButton = null;
    /**
     * Stays null when onCreate returns early, which is why endCall, onDestroy and onKeyDown check
     * it before use.
     */
    PhoneClient phoneClient = null;
    private CodecMapInitializer callManager = null;
    private VoipListener phoneListener = null;
    private String userId = null;
    private String password = null;
    private String dialNumber = null;
    StringBuffer buffer = new StringBuffer();
    private Integer retryCount = 10;
    private String avatarUrl = null;
    TextView statusView = null;
    TextView chronometerLabel =  null;
    Chronometer callTimer = null;
    /**
     * Set by markHangUpRequested and by onHookBi; onPause reads it to decide whether to finish the
     * activity.
     */
    boolean hangUpRequested = false;
    boolean paused = false;
    boolean connected = false;
    boolean muted = false;
    boolean speakerOn = false;

    /**
     * Sets the flag that onPause checks. Once it is set, a later pause still ends the call but no
     * longer finishes the activity there.
     */
    static void markHangUpRequested(VoipPhoneView view)
    {
        view.hangUpRequested = true;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // When returnToFlirtIfNeeded returns true, the method returns before any view or phone field is
        // assigned, so they all stay null.
        if (returnToFlirtIfNeeded())
        {
            return;
        }

        requestNoTitle();
        // Keeps the screen from turning off while this activity's window is visible during the
        // call.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.setContentView(R.layout.voip_phone_view);
        this.hangupButton = (ImageView)this.findViewById(R.id.voip_phone_view_hangup_button);
        this.muteButton = (ImageView)this.findViewById(R.id.voip_phone_view_mute);
        this.speakerButton = (ImageView)this.findViewById(R.id.voip_phone_view_speaker);
        this.statusView = (TextView)this.findViewById(R.id.voip_phone_view_status);
        this.callTimer = (Chronometer)this.findViewById(R.id.voip_phone_chronometer);
        this.chronometerLabel = (TextView)this.findViewById(R.id.voip_phone_chronometer_text);

        PhoneLogger.getInstance().log("VoipPhoneView");
        PhoneLogger.getInstance().init();

        this.userId = VoipServiceModel.getInstance().getUsername();
        this.password = VoipServiceModel.getInstance().getPassword();
        this.dialNumber = VoipServiceModel.getInstance().getDomain();
        this.avatarUrl = this.getIntent().getStringExtra("AVATAR_URL");
        
        ((ImageView)this.findViewById(R.id.header_info)).
                setOnClickListener(new VoipAboutClickListener(this));
        
        this.muteButton.setOnClickListener(new VoipMuteToggleListener(this));
        this.speakerButton.setOnClickListener(new VoipSpeakerToggleListener(this));
        
        CachedImageView operatorImage =
                (CachedImageView)this.findViewById(R.id.voip_phone_view_operator_image);

        // The avatar URL extra is optional; without it the operator image is hidden rather than
        // loaded.
        if (this.avatarUrl != null)
        {
            operatorImage.loadImage(this.avatarUrl, this);
        }
        else
        {
            operatorImage.setVisibility(View.GONE);
        }

        this.phoneListener = new VoipStatusListener(this);
        this.phoneClient = new PhoneClient();
        this.phoneClient.setServer("sip.voip-service.example");
        // The login name is "vu" followed by the stored user id: user id abc_123 gives vuabc_123.
        this.phoneClient.setUsername("vu" + this.userId);
        this.phoneClient.setPassword(this.password);
        this.phoneClient.setListener(this.phoneListener);
        // The client is started before its codec map initializer is attached, and onDestroy later
        // calls initialize on that same object.
        this.phoneClient.start();
        this.callManager = new CodecMapInitializer();
        this.phoneClient.setCodecMapInitializer(this.callManager);
        // Has to follow the findViewById calls, since setDialButtonsEnabled uses hangupButton to
        // attach the hang-up listener.
        this.setDialButtonsEnabled(true);
        this.setupDialButtons();
        String callingNumber = "";

        // A call is placed only when the domain from VoipServiceModel is non-empty. Otherwise the
        // client is started but nothing is dialled.
        if (this.dialNumber.length() != 0)
        {
            String usersCallingNumber = null;
            // The caller number is everything after the first underscore: abc_123 gives 123 and
            // a_b_c gives b_c. An id with no underscore is used whole.
            int start = this.userId.indexOf('_');

            if (start >= 0)
            {
                usersCallingNumber = this.userId.substring(start + 1);
            }
            else
            {
                usersCallingNumber = this.userId;
            }

            this.phoneClient.dial(this.dialNumber, usersCallingNumber, callingNumber);
        }
    }
    
    /**
     * Ends the call and resets audio. It runs from both onPause and onDestroy, so it can run
     * twice, and its null checks cover an onCreate that returned early. The speakerphone is
     * switched off every time, even when no call was set up.
     */
    final void endCall()
    {
        if (this.phoneClient != null)
        {
            this.phoneClient.hangUp();
        }
        if (this.hangupButton != null)
        {
            this.setDialButtonsEnabled(false);
        }
        AudioManager audioManager = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(false);
        if (this.callTimer != null)
        {
            this.callTimer.stop();
        }
    }

    /**
     * Needs a completed onCreate, since callTimer is null otherwise. The tick listener is attached
     * before start so it sees every tick.
     */
    static void startCallTimer(VoipPhoneView view)
    {
        view.callTimer.setOnChronometerTickListener(new VoipChronometerListener(view));
        view.callTimer.start();
    }

    static void stopCallTimer(VoipPhoneView view)
    {
        // Requires callTimer to be set, as startCallTimer does.
        view.callTimer.stop();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // endCall runs before release, so hangUp reaches the client while it is still alive.
        this.endCall();

        if (this.phoneClient != null)
        {
            this.phoneClient.release();
        }

        if (this.callManager != null)
        {
            try
            {
                // A PhoneException here is printed and swallowed, so it does not stop onDestroy.
                this.callManager.initialize();
            }
            catch (PhoneException e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected  void onPause()
    {
        super.onPause();
        this.endCall();
// Check is the finishing of activity is not because of hanging up a call
        if (! this.hangUpRequested)
        {
            // A pause with no requested hang-up ends the call and closes the screen. When a
            // hang-up was requested, finishing is left to the code that set the flag, such as
            // onHookBi.
            this.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent)
    {
        boolean result = true;

        // Back during an active call shows confirmation dialog id 1 and returns true, consuming
        // the key. Any other key, or back with no call, goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && (this.phoneClient != null) && this.phoneClient.isInCall())
        {
            this.showAlert(
                1,
                this.getString(R.string.app_name),
                this.getString(R.string.voip_close_view_confirmation),
                this.getString(R.string.yes),
                this.getString(R.string.no)
            );
        }
        else
        {
            result = super.onKeyDown(keyCode, keyEvent);
        }

        return result;
    }

    /**
     * Closes the view once the close confirmation dialog (id 1) is confirmed.
     */
    @Override
    protected final void onHookBi(int dialogId)
    {
        // hangUpRequested is set before finish, so the onPause that follows ends the call without
        // calling finish a second time.
        if (dialogId == 1)
        {
            this.hangUpRequested = true;
            this.finish();
        }
    }

    @Override
    public final void onLoaded(final String url)
    {
    }

    @Override
    public final void onProgress(final String url, final int progress) {}

    @Override
    public final void onError(final String url, final Exception exception) {}

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returning true lets the menu show; its single item is rebuilt in onPrepareOptionsMenu
        // each time.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // The menu is cleared and rebuilt on every opening, so item 9 always names the opposite of
        // the current speakerphone state. With the speaker on, it reads menu_speaker_off.
        menu.clear();

        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        boolean isSpeakerOn = audioManager.isSpeakerphoneOn();
        String textString = isSpeakerOn ?
                this.getResources().getString(R.string.menu_speaker_off) :
                this.getResources().getString(R.string.menu_speaker_on);

        menu.add(Menu.NONE, 9, Menu.NONE, textString);

        return true;
    }

    /**
     * Enabling also attaches a new VoipHangUpListener on each call. Disabling only makes the
     * button unclickable and disabled, leaving its listener in place.
     */
    private void setDialButtonsEnabled(boolean enabled)
    {
        this.hangupButton.setClickable(enabled);
        this.hangupButton.setEnabled(enabled);

        if (enabled)
        {
            this.hangupButton.setOnClickListener(new VoipHangUpListener(this));
        }
    }

    private void setupDialButtons()
    {
        // One listener instance serves all twelve keypad buttons, and each button is made
        // clickable and enabled as it is wired.
        VoipDtmfKeyListener dtmfKeyListener = new VoipDtmfKeyListener(this);

        for (int i = 0; i < this.dialButtonIds.length; i++)
        {
            Button dialButton = (Button)this.findViewById(this.dialButtonIds[i]);
            dialButton.setOnClickListener(dtmfKeyListener);
            dialButton.setClickable(true);
            dialButton.setEnabled(true);
        }
    }

}
