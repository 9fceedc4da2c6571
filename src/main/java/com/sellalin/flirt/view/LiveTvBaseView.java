package com.sellalin.flirt.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import com.sellalin.flirt.model.CountryModel;
import com.sellalin.flirt.model.LiveTvOperatorModel;
import com.sellalin.flirt.model.LivetvModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.NetworkModel;
import com.sellalin.flirt.model.NumberModel;
import com.sellalin.flirt.parser.ErrorListener;
import com.sellalin.flirt.parser.OperatorsParser;
import com.sellalin.flirt.parser.ServiceController;

import java.util.Iterator;

public abstract class LiveTvBaseView extends BaseView implements ErrorListener {
    
    protected boolean landscape;
    LivetvModel session = null;
    private float density;
    protected boolean videoPlaying = false;
    private int screenWidth = 0;
    private int screenHeight = 0;

    /**
     * Called when the activity is first created.
     * 
     * @param savedInstanceState
     *            If the activity is being re-initialized after previously being
     *            shut down then this Bundle contains the data it most recently
     *            supplied in onSaveInstanceState(Bundle). Note: Otherwise it is
     *            null.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new LivetvModel();
        
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscape = true;
        } else {
            landscape = false;
        }
        
        calculateVideoSize();
    }

    /**
     * Calculates the size of the embedded video from the screen size. In
     * portrait mode the video is limited to 356 x 200, otherwise a screen
     * larger than 640 x 360 is scaled down to fit it. On small screens a
     * margin is subtracted from the width.
     */
    protected final void calculateVideoSize() {
        final int maxHeight = 360;
        final int maxWidth = 640;
        final int minHeight = 200;
        final int minWidth = 356;

        density = getResources().getDisplayMetrics().density;
        final DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        
        if (!landscape && screenHeight > minHeight) {
            screenHeight = minHeight;
            screenWidth = minWidth;
        }

        if ((screenHeight > maxHeight) && (screenWidth > maxWidth)) {
            screenHeight = maxHeight;
            screenWidth = maxWidth;
        } else {
            if (screenHeight > maxHeight) {
                final int extra = screenHeight - maxHeight;
                int newHeight = maxHeight;
                screenWidth *= newHeight / (float) (maxHeight + extra);
                screenHeight = newHeight;
            }

            if (screenWidth > maxWidth) {
                final int extra = screenWidth - maxWidth;
                int newWidth = maxWidth;
                screenHeight *= newWidth / (float) (maxWidth + extra);
                screenWidth = newWidth;
            }
        }
        
        int triggerWidth = 480;
        if (landscape) {
            triggerWidth = 800;
        }
        if (dm.widthPixels <= triggerWidth) {
            int extra = 36;
            if (landscape) {
                extra = 60;
            }
            int newWidth = screenWidth - extra;
            screenHeight *= newWidth / (float) (screenWidth - extra + extra);
            screenWidth = newWidth;
        }
    }

    /**
     * Called when the activity will start interacting with the user.
     */
    @Override
    protected void onResume() {
        super.onResume();
        
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    protected final LivetvModel getSession() {
        return session;
    }

    /**
     * Checks if Flash player is installed 
     * 
     * @return true when Flash Player is installed otherwise false
     */
    private boolean isFlashPlayerInstalled() {
        boolean flashPlayerInstalled = false;
        try {
            flashPlayerInstalled = (getPackageManager().getApplicationInfo("com.adobe.flashplayer", 0) != null);
        } catch (PackageManager.NameNotFoundException e) {
        }

        if (!flashPlayerInstalled) {
            final PopupDialog popup = PopupDialog.create(this);

            popup.withTitle(R.string.live_tv_flashplayer);
            popup.withMessage(R.string.live_tv_flashplayer_not_installed);
            popup.withLeftButton(R.string.ok, new DialogDismissClickListener(this, popup));
            popup.show();
        }

        return flashPlayerInstalled;
    }

    /**
     * Opens the only operator, lets the user pick one when there are several,
     * or tells that there are none
     */
    static void selectOperatorToOpen(final LiveTvBaseView view) {
        if (view.session.copyChildren().size() == 1) {
            view.openOperator((LiveTvOperatorModel) view.session.copyChildren().get(0));
        } else if (view.session.copyChildren().size() > 1) {
            view.showOperatorPicker(new LiveTvSelectItemClickListener(view));
        } else {
            view.showNoOperatorsDialog();
        }
    }

    /**
     * Shows dialog stating that there are no active operators
     */
    final void showNoOperatorsDialog() {
        final PopupDialog popup = PopupDialog.create(this);
        popup.withTitle(R.string.live_tv_not_available);
        popup.withMessage(R.string.live_tv_no_operators);
        popup.show();
    }

    /**
     * Displays the list of operators to choose from
     * 
     * @param clickListener
     */
    private void showOperatorPicker(final DialogInterface.OnClickListener clickListener) {
        final CharSequence[] items = new CharSequence[session.copyChildren().size()];
        int i = 0;
        final Iterator iterator = session.copyChildren().iterator();
        while (iterator.hasNext()) {
            items[i] = ((LiveTvOperatorModel) iterator.next()).getDescription();
            i++;
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select operator");
        builder.setSingleChoiceItems(items, -1, clickListener);
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Starts a call with the only operator, lets the user pick one when there
     * are several, or tells that there are none
     */
    static void selectOperatorToCall(final LiveTvBaseView view) {
        if (view.session.copyChildren().size() == 1) {
            view.startOperatorCall((LiveTvOperatorModel) view.session.copyChildren().get(0));
        } else if (view.session.copyChildren().size() > 1) {
            view.showOperatorPicker(new LiveTvChooseItemClickListener(view));
        } else {
            view.showNoOperatorsDialog();
        }
    }

    /**
     * Loads Tv service
     */
    protected final void loadLiveTvServices() {
        showProgressOnUiThread();
        session = new LivetvModel();
        ServiceController.getInstance().requestStatus(this, this, "services/livetv", new OperatorsParser(session));
    }

    @Override
    public final void onError(final Exception e) {
        runOnUiThread(new LiveTvUpdateRunnable(this));
    }

    @Override
    public final void onText(String content) {
        runOnUiThread(new LiveTvReloadRunnable(this));
    }
    /**
     * Opens the given operator on the UI thread
     * @param operatorModel
     */
    public final void openOperator(final LiveTvOperatorModel operatorModel) {
        runOnUiThread(new LiveTvCallTask(this, operatorModel));
    }

    static void showOperatorStatus(final LiveTvBaseView view, final LiveTvOperatorModel operator, final boolean vip) {
        view.runOnUiThread(new LiveTvCountryCheckTask(view, vip, operator));
    }

    /**
     * Called when the visibility of the video layout changes
     */
    protected void onVideoVisibilityChanged(final boolean isVisible) {
        
    }

    /**
     * Plays the given stream in the web view through an embedded Flash
     * player.
     * @param videoUrl
     */
    public final void playVideo(final String videoUrl) {
        if (isFlashPlayerInstalled()) {
            videoPlaying = true;
            showVideoLayout(true);
            onVideoVisibilityChanged(true);

            final WebView webView = (WebView) findViewById(R.id.web_view);

            final LivetvModel session = getSession();

            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setPluginsEnabled(true);

            if (landscape) {
                webView.getSettings().setSupportZoom(true);
                webView.getSettings().setBuiltInZoomControls(true);
            } else {
                webView.getSettings().setSupportZoom(false);
                webView.getSettings().setBuiltInZoomControls(false);
            }
            
            final View zoomControl = webView.getZoomControls();
            if (zoomControl != null) {
                zoomControl.setVisibility(View.GONE);  
            }
            
            final String urlPrepare = session.getStreamUrl() + "?stream=" + videoUrl;

            String template = "<!DOCTYPE html><html lang=\"en\"><head><meta charset=\"utf-8\"></head>" +

            "<body style='margin:0; pading:0; background-color: black; height:100%; width:100%'>" +

            " <embed style='width:--WIDTH--; height:--HEIGHT--'" +

            " src='--VIDEOURL--' " +

            "  autoplay='true' " +

            "  quality='high' bgcolor='#000000' " +

            "  name='VideoPlayer' align='middle' width='--WIDTH--' height='--HEIGHT--' " +

            " allowScriptAccess='*' allowFullScreen='true'" +

            "  type='application/x-shockwave-flash' " +

            "  pluginspage='http://www.macromedia.com/go/getflashplayer' " +
            "/></body></html>";

            template = template.replace("--VIDEOURL--", TextUtils.htmlEncode(urlPrepare + "&style=1"));

            try {
                // for flex width and height
                if (template.contains("--HEIGHT--")) {

                    template = template.replaceAll("--HEIGHT--", screenHeight + "");
                }

                if (template.contains("--WIDTH--")) {
                    template = template.replaceAll("--WIDTH--", screenWidth + "");
                }
            } catch (Exception e) {

            }

            final String summary = template;
            webView.loadDataWithBaseURL("fake://fake/fake", summary, "text/html", "UTF-8", null);
        }
    }

    /**
     * Stops playing video
     */
    public final void stopVideo() {
        videoPlaying = false;
        showVideoLayout(false);
        onVideoVisibilityChanged(false);
        
        final WebView webView = (WebView) findViewById(R.id.web_view);
        if (webView != null) {
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.getSettings().setAllowFileAccess(false);
            webView.getSettings().setPluginsEnabled(false);
            
            // onPause is called by reflection as it is not available on every platform version
            try {
                WebView.class.getDeclaredMethod("onPause").invoke(webView, (Object[]) null);
            } catch (Exception e) {                
            }
        }
    }



    /**
     * Switches between the video placeholder button and the video web view
     * 
     * @param showVideo
     *            pass true to show the web view and hide the placeholder
     */
    protected final void showVideoLayout(final boolean showVideo) {
        final ImageView placeHolderButton = (ImageView) findViewById(R.id.video_placeholder_button);
        final WebView videoPlayer = (WebView) findViewById(R.id.web_view);
        
        placeHolderButton.setVisibility(showVideo ? View.GONE : View.VISIBLE);
        if (videoPlayer != null) {
            videoPlayer.setVisibility(showVideo ? View.VISIBLE : View.GONE);
        }
    }

    abstract protected void initVideoPlayer();

    /**
     * Starts the call with the given operator on the UI thread
     */
    public final void startOperatorCall(final LiveTvOperatorModel operator) {
        runOnUiThread(new MessageOperatorDialogRunnable(this, operator));
    }

    /**
     * Looks for an available call fallback for the VIP or the main line and
     * uses it, otherwise tells that calling is not possible now
     */
    static void checkLoggedOutCallFallbacks(final LiveTvBaseView view, final boolean vip) {
        final CountryModel fallbacks = ModelRegistry.getInstance().getNasModel().getSelectedCountry();
        if (fallbacks != null) {
            final String key = vip ? "NAS_LTV_VIP" : "NAS_LTV_MAIN";
            NumberModel fallback = null;
            final Iterator iterator = fallbacks.getNetworks().iterator();
            while (iterator.hasNext()) {
                final NumberModel candidate = ((NetworkModel) iterator.next()).findNumberByName(key);
                if (candidate != null && candidate.hasRawNumber()) {
                    fallback = candidate;
                    break;
                }
            }
            if (fallback != null) {
                view.runOnUiThread(new CallActivityHolder(view, fallback));
                return;
            }
        }
        Toast.makeText(view, view.getString(R.string.call_operator_cannot_call_now), Toast.LENGTH_SHORT).show();
    }
}
