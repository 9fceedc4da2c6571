/*
 * Acts as the app's root screen and navigation hub. onCreate sets up shared singletons, loads
 * saved settings or applies defaults, restores the saved login from user.dat, starts the analytics
 * tracker and attaches the status poller. It then either stops on an error passed in its intent or
 * launches the splash screen with request code 0. Each later screen is started for result from
 * here, and onActivityResult picks the next screen from the finished one's DESIRED_VIEW extra, so
 * control keeps coming back to this activity. onDestroy either leaves the cache and poller running
 * or tears both down.
 */
package com.sellalin.flirt.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.sellalin.common.cache.FileCache;
import com.sellalin.common.tree.TreeNode;
import com.sellalin.common.util.CountryCode;
import com.sellalin.flirt.model.LoginModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.SettingsModel;
import com.sellalin.flirt.utils.PreferenceStore;
import com.sellalin.flirt.parser.ServiceController;
import com.sellalin.flirt.parser.StatusPoller;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class FlirtView
extends Activity
{
    /**
     * Static, so it holds this activity until setContext replaces it; getContext lets other code
     * reach a context without one of its own.
     */
    private static Context             currentContext = null;
    /**
     * Set to true in onCreate; it is public so other code can check it.
     */
    public  static boolean             active         = false;
    /**
     * The shared cache instance, initialised with this activity in onCreate and cleared in
     * onDestroy unless the user is logged in with notifications on.
     */
    private FileCache                  fileCache      = null;
    private ModelRegistry              session        = null;
    /**
     * The shared poller; it is given this activity as context and may be stopped and set to null
     * in onDestroy.
     */
    private StatusPoller               navigationHelper = null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Assigned before anything else, so getContext already returns this activity for the rest
        // of onCreate.
        currentContext    = this;
        active            = true;

        setContentView(R.layout.main);

        //  Initiate the File Cache.
        fileCache = FileCache.getInstance();
        // The cache gets this activity as context here; onDestroy later calls clear on the same
        // instance.
        fileCache.init(this);

        PreferenceStore.getInstance().setContext(this);

        // Only the instance this call obtains matters here; the return value is discarded.
        ServiceController.getInstance();

        session = ModelRegistry.getInstance();

        // Defaults apply only when no saved settings could be loaded. The distance unit is 1
        // (metric) unless the detected country is GB or US, which get 0 (imperial).
        if(!session.getSettingsModel().loadSettings(this)){
            session.getSettingsModel().setDistanceUnit(1);

            String cc = CountryCode.detectCountry(this);
            // The last two characters of the detected code are compared. For example "en-GB"
            // becomes "GB" and sets 0, "FR" keeps 1, and a code shorter than two characters keeps
            // the metric default.
            if(cc.length() >= 2){
                cc = cc.substring(cc.length()-2, cc.length());
                if(cc.equals("GB") || cc.equals("US")) {
                    session.getSettingsModel().setDistanceUnit(0);
                }
            }
        }

        boolean locationEnabled = session.getSettingsModel().getLocationEnabled();

        //  Read in the user data if it exists.
        try
        {
            // Any failure in this block lands in the catch, including a missing file, a failed
            // cast or a profile that is null. If getProfile returns null, the loaded model has
            // already been stored, but the catch replaces it with a fresh LoginModel.
            LoginModel loginModel =
                (LoginModel) TreeNode.readFrom(openFileInput("user.dat"));

            session.setLoginModel(loginModel);

            // The saved latitude and longitude are copied only when both are non-empty, so the
            // registry never gets just one of them.
            if (loginModel.getProfile().getLatitude() != null && loginModel.getProfile().getLatitude().length() > 0
                    && loginModel.getProfile().getLongitude() != null && loginModel.getProfile().getLongitude().length() > 0) {
                ModelRegistry.getInstance().setLatitude(loginModel.getProfile().getLatitude());
                ModelRegistry.getInstance().setLongitude(loginModel.getProfile().getLongitude());
            }

        } catch (Exception e) {
            // A fresh LoginModel means the registry always holds a non-null login model after
            // onCreate.
            session.setLoginModel(new LoginModel());
        }

        //  Setup tracker(s)
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key reads as true, so a fresh install counts as the first run.
        boolean firstTime = prefs.getBoolean("PREFS_FIRST_TIME_KEY", true);
        GoogleAnalyticsTracker tracker = GoogleAnalyticsTracker.getInstance();
        tracker.start("UA-00000000-0", this);
        if (firstTime) {
            // The flag is committed before the custom variables are set. Slots 1, 2 and 4 are
            // therefore sent only on the first launch, while slot 3 below is set on every launch.
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean("PREFS_FIRST_TIME_KEY", false);
            edit.commit();
            tracker.setCustomVar(1, "Device_Model", Build.MODEL);
            tracker.setCustomVar(2, "API_Version", Build.VERSION.SDK);
            tracker.setCustomVar(4, "Installation_Source", getString(R.string.installation_source));
        }
        // Slot 3 records the version string from resources on every start, so upgrades show up.
        tracker.setCustomVar(3, "App_Version", getString(R.string.version));
        // Sends what the tracker has queued so far, including the custom variables set above.
        tracker.dispatch();

        navigationHelper = StatusPoller.getInstance();
        navigationHelper.setContext(this);

        //  See if we were redirected here with an error code.
        Bundle bundle = getIntent().getExtras();
        // The ERROR extra picks the path. With 0, the login is reset and saved and the splash
        // still opens. With 1, the blocked-page dialog is shown and onCreate stops. With a code
        // above 1, the fatal error dialog is shown and onCreate stops. A negative code also stops
        // without a dialog.
        if (bundle != null && bundle.containsKey("ERROR")) {
            int errorCode = bundle.getInt("ERROR");
            if (errorCode != 0) {
                if (errorCode == 1) {
                    String errorMessage = bundle.getString("ERROR_MESSAGE");
                    // The dialog is posted through runOnUiThread, and the return skips the splash
                    // screen.
                    runOnUiThread(new BlockedPageDialogRunnable(this, errorMessage));
                    return;
                }
                if (errorCode > 1) {
                    String errorMessage = bundle.getString("ERROR_MESSAGE");
                    if (errorMessage == null) {
                        errorMessage = "";
                    }
                    // For example, ERROR 3 with no ERROR_MESSAGE formats the fatal_server_error
                    // string with 3 and an empty string, so a null message never reaches the
                    // formatter.
                    String dialogMessage = String.format(getString(R.string.fatal_server_error), errorCode, errorMessage);
                    ErrorDialogHelper.showError(this, R.string.server_error, new Exception(dialogMessage),
                            new FatalErrorFinishListener(this));
                }
                //  We are dead-ended here.
                return;
            }
            //  Reset the login and restart.
            session.getLoginModel().reset();
            // The reset login is written to storage straight away, so the next start no longer
            // finds the old user in user.dat.
            BaseView.saveUserData(this);
        }

        //  Show the Splash/Welcome screen.
        BaseView.launchViewForResult(this, SplashView.class, 0, null);
    }

	/**
	 * Replaces the shared context returned by getContext. Nothing in this class restores it to
	 * this activity afterwards.
	 */
	public static void setContext(Context context){
		currentContext = context;
	}

	public static Context getContext(){
		return currentContext;
	}

    @Override
    public void onDestroy()
    {
        super.onDestroy();


        // With a logged-in user and notifications on, the file cache and the poller are left
        // running. Otherwise the cache is cleared and the poller is stopped and dropped.
        LoginModel loginModel = session.getLoginModel();
        SettingsModel settings = session.getSettingsModel();
        // Each model is null-checked before use. If either one is null, the teardown branch runs.
        if (loginModel != null && loginModel.isLoggedIn() 
                && settings != null && settings.getNotificationsEnabled()) {
        } else {
            fileCache.clear();
            navigationHelper.stop();
            navigationHelper = null;
        }
    }

    // onActivityResult() - Process the return value from the valid
    // subactivities.

    @Override
    protected void onActivityResult(
        int requestCode,
        int resultCode,
        Intent data)
    {
        // Check the request code against each valid request
        // depending on the result, begin the new activity or kill
        // the associated activity.

        switch (requestCode)
        {
            // Result from the splash screen. Cancel exits the app. OK goes to the dashboard only
            // when both network and gender are set, and to network selection otherwise.
            case 0:
                
                // Cancelling the splash screen finishes this hub, which ends the app's stack.
                if (resultCode == RESULT_CANCELED) {
                    finish();
                }
                else if (resultCode == RESULT_OK) {
                    SettingsModel settings = ModelRegistry.getInstance().getSettingsModel();
                    // Both values must be non-null to skip network selection. A network set
                    // without a gender still goes to SelectNetworkView.
                    if(settings.getNetwork() != null && settings.getGender() != null){
                        BaseView.launchViewForResult(this, DashboardView.class, 51, null);
                    }
                    else{
                        BaseView.launchViewForResult(this, SelectNetworkView.class, 36, null);
                    }
                }
                break;

            // 28 is the request code of LoginView, launched from DESIRED_VIEW 28. Cancelling the
            // login opens the user gallery with code 2 instead of finishing the hub. RESULT_OK
            // falls through to default.
            case 28:

                if (resultCode == RESULT_CANCELED)
                {
                    BaseView.launchViewForResult(
                        this, UserGalleryView.class, 2, null);
                    break;
                }
                // otherwise handle it like any other view.

            default:

                // For any other request code, a cancel finishes the hub. RESULT_OK opens the
                // screen named by the child's DESIRED_VIEW. Other result codes do nothing.
                if (resultCode == RESULT_CANCELED)
                {
                    finish();
                }
                else if (resultCode == RESULT_OK)
                {
                    // The result must carry extras. A missing DESIRED_VIEW reads as 0, which
                    // matches no case, so nothing is launched.
                    Bundle bundle = data.getExtras();

                    // Each case starts its screen with a request code equal to the DESIRED_VIEW
                    // value, so that screen's result returns here the same way. Values without a
                    // case, such as 9, 17, 20 or anything above 51, launch nothing.
                    switch (bundle.getInt("DESIRED_VIEW"))
                    {
                        case 1:

                            BaseView.launchViewForResult(
                                this,
                                UserMapView.class,
                                1,
                                null);
                            break;

                        case 2:

                            BaseView.launchViewForResult(
                                this,
                                UserGalleryView.class,
                                2,
                                null);
                            break;

                        case 3:

                            BaseView.launchViewForResult(
                                this,
                                UserShoutsView.class,
                                3,
                                null);
                            break;

                        case 4:

                            BaseView.launchViewForResult(
                                this,
                                UserVideoView.class,
                                4,
                                null);
                            break;

                        case 5:

                            BaseView.launchViewForResult(
                                this,
                                UserVoiceView.class,
                                5,
                                null);
                            break;

                        case 6:

                            // The child's result extras are passed on as-is, DESIRED_VIEW
                            // included. The same is done for 14, 28, 33, 34, 35, 41, 50 and 51.
                            BaseView.launchViewForResult(
                                this,
                                PlacesMapView.class,
                                6,
                                bundle);
                            break;

                        case 7:

                            BaseView.launchViewForResult(
                                this,
                                PlacesHotspotView.class,
                                7,
                                null);
                            break;

                        case 8:

                            BaseView.launchViewForResult(
                                this,
                                PlacesAddPlaceView.class,
                                8,
                                null);
                            break;

                        case 10:

                            BaseView.launchViewForResult(
                                this,
                                LivePhoneChatView.class,
                                10,
                                null);
                            break;

                        case 11:

                            BaseView.launchViewForResult(
                                this,
                                ChatView.class,
                                11,
                                null);
                            break;

                        case 12:

                            BaseView.launchViewForResult(
                                this,
                                ChatVoicemailView.class,
                                12,
                                null);
                            break;

                        case 13:

                            BaseView.launchViewForResult(
                                this,
                                UserHotlistView.class,
                                13,
                                null);
                            break;

                        case 14:

                            BaseView.launchViewForResult(
                                this,
                                UserProfileView.class,
                                14,
                                bundle);
                            break;

                        case 15:

                            BaseView.launchViewForResult(
                                this,
                                CallsView.class,
                                15,
                                null);
                            break;

                        case 16:

                            BaseView.launchViewForResult(
                                this,
                                InfoView.class,
                                16,
                                null);
                            break;

                            case 19:
                                BaseView.launchViewForResult(
                                        this,
                                        SettingsView.class,
                                        19,
                                        null);
                        break;

                            case 21:
                                BaseView.launchViewForResult(this, PhotoGalleryView.class, 21, null);
                                break;

                            case 22:
                                BaseView.launchViewForResult(this, PhotoCameraView.class, 22, null);
                                break;

                            case 24:
                                BaseView.launchViewForResult(this, VideoGalleryView.class, 24, null);
                                break;

                            case 25:
                                BaseView.launchViewForResult(this, VideoCamcorderView.class, 25, null);
                                break;

                            case 28:
                                // Code 28 brings the login screen's result back to case 28 above,
                                // where a cancel opens the gallery.
                                BaseView.launchViewForResult(this, LoginView.class, 28, bundle);
                                break;

                            case 31:
                                BaseView.launchViewForResult(this, LovescopeView.class, 31, null);
                                break;

                            case 32:
                                BaseView.launchViewForResult(this, LovescopeQuestionView.class, 32, null);
                                break;

                            case 33:
                                BaseView.launchViewForResult(this, LovescopeEndView.class, 33, bundle);
                                break;

                            case 34:
                                BaseView.launchViewForResult(this, OnlineView.class, 34, bundle);
                        break;

                            case 35:
                                BaseView.launchViewForResult(this, PsychicProfileView.class, 35, bundle);
                        break;

                            case 36:
                                // Uses the same class and code as the splash path above, when
                                // network or gender is missing.
                                BaseView.launchViewForResult(this, SelectNetworkView.class, 36, null);
                        break;

                            case 37:
                                BaseView.launchViewForResult(this, MyPointsView.class, 37, null);
                        break;

                            case 38:
                                BaseView.launchViewForResult(this, BuyPointsView.class, 38, null);
                        break;

                            case 39:
                                BaseView.launchViewForResult(this, EarnPointsView.class, 39, null);
                        break;

                            case 40:
                                BaseView.launchViewForResult(this, UsePointsView.class, 40, null);
                        break;
                            case 41:
                                BaseView.launchViewForResult(this, BuyPointsViaTextView.class, 41, bundle);
                        break;
                            case 50:
                                BaseView.launchViewForResult(this, AccountNoView.class, 50, bundle);
                        break;
                            case 51:
                                // Unlike the splash path, the dashboard here gets the child's
                                // result extras.
                                BaseView.launchViewForResult(this, DashboardView.class, 51, bundle);
                        break;

                    }
                }
                break;
        }
    }
}
