package com.sellalin.flirt.view;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import com.sellalin.flirt.model.NasModel;
import com.sellalin.flirt.model.NetworkModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.SettingsModel;

import java.util.Iterator;
import java.util.List;

/**
 * The SelectNetwork view lets the user select the network they are joining
 * from. If there is only one network the selection is skipped.
 */
public class SelectNetworkView extends BaseView {
   
   List networks = null;
   SettingsModel networkSelection = null;
   private NasModel networkCatalog = null;
   VideoView videoView = null;

 
   /**
    * This is called on create; the networks of the selected country are put
    * in the spinner and the intro buttons are set up
    */
   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      requestNoTitle();
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      setContentView(R.layout.select_nas_view);
      networkSelection = ModelRegistry.getInstance().getSettingsModel();
      networkCatalog = ModelRegistry.getInstance().getNasModel();
      networks = networkCatalog.getSelectedCountry().getNetworks();

      videoView = (VideoView) findViewById(R.id.video_view);

      // set up the spinner
      Spinner spinner = (Spinner) findViewById(R.id.network_select_spinner);
      if (networks.size() != 1)
      {
         Iterator i = networks.iterator();
         String[] networkNames = new String[networks.size() + 1];
         networkNames[0] = getString(R.string.please_select);
         for (int j = 1; i.hasNext(); j++)
         {
            NetworkModel network = (NetworkModel) i.next();
            networkNames[j] = network.getNetworkName();
         }
         ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, networkNames);
         adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         spinner.setAdapter(adapter);
         spinner.setOnItemSelectedListener(new NetworkItemSelectedListener(this));
      }
      else
      {
         networkSelection.setNetwork((NetworkModel) networks.get(0));
         spinner.setVisibility(View.INVISIBLE);
         ((TextView) findViewById(R.id.network_text)).setVisibility(View.INVISIBLE);
         selectNetworkIfNeeded();
      }
      ((ImageView) findViewById(R.id.start_video_button)).setOnClickListener(new NetworkSecondaryClickListener(this));
      ((Button) findViewById(R.id.skip_video_button)).setOnClickListener(new NetworkActionClickListener(this));
      ((ImageView) findViewById(R.id.women_button)).setOnClickListener(sexClickListener);
      ((ImageView) findViewById(R.id.men_button)).setOnClickListener(sexClickListener);
   }


   @Override
   public boolean onCreateOptionsMenu(Menu menu)
   {
      return true;
   }


   /**
    * When the user pushes "BACK", the sex selection goes back to the video
    * intro layout, and a playing intro video is stopped
    */
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      RelativeLayout videoIntroLayout = (RelativeLayout) findViewById(R.id.video_intro_layout);
      if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
      {
         if (videoIntroLayout.getVisibility() == View.GONE)
         {
            setIntroShown(false);
            return true;
         }
         else if ((videoIntroLayout.getVisibility() == View.VISIBLE) && videoView.isPlaying())
         {
            videoView.stopPlayback();
            setIntroShown(false);
            return true;
         }
      }
      return super.onKeyDown(keyCode, event);
   }


   /**
    * This handler is called when the user touches a button to select sex
    */
   private View.OnClickListener sexClickListener = new GenderButtonClickListener(this);

   final void selectNetworkIfNeeded()
   {
      if ((networkSelection.getGender() != null) && (networkSelection.getGender().length() > 0))
      {
         networkSelection.saveSettings(this);
         if (networkSelection.getNetwork() != null)
         {
            openSectionById(this, 51);
         }
         else
         {
            findViewById(R.id.network_select_spinner).setVisibility(View.VISIBLE);
            findViewById(R.id.network_text).setVisibility(View.VISIBLE);
         }
      }
   }

   /**
    * Switches from the video intro to the sex selection
    */
   static void showSexSelection(SelectNetworkView view) {
      view.setIntroShown(true);
   }


   /**
    * Shows either the sex selection layout (true) or the video intro layout
    * (false), and hides the video view
    */
   private void setIntroShown(boolean shown)
   {
      RelativeLayout videoIntroLayout = (RelativeLayout) findViewById(R.id.video_intro_layout);
      videoIntroLayout.setBackgroundResource(R.drawable.bg_welcome);
      RelativeLayout selectSexLayout = (RelativeLayout) findViewById(R.id.select_sex_layout);
      if (shown)
      {
         videoIntroLayout.setVisibility(View.GONE);
         selectSexLayout.setVisibility(View.VISIBLE);
      }
      else
      {
         videoIntroLayout.setVisibility(View.VISIBLE);
         selectSexLayout.setVisibility(View.GONE);
      }
      VideoView videoHolder = (VideoView) findViewById(R.id.video_view);
      videoHolder.setVisibility(View.GONE);
   }

   /**
    * Shows the video view and starts loading the intro video
    */
   static void playIntroVideo(SelectNetworkView view) {
      ((RelativeLayout) view.findViewById(R.id.video_intro_layout))
            .setBackgroundColor(view.getResources().getColor(R.color.white));
      view.videoView.setVisibility(View.VISIBLE);
      view.videoView.setOnErrorListener(new NetworkErrorListener(view));
      view.videoView.setOnCompletionListener(new NetworkCompletionListener(view));
      view.videoView.setOnPreparedListener(new SelectNetworkPreparedListener(view));
      Uri uri = Uri.parse("android.resource://com.sellalin.flirt.view/2131034112");
      view.videoView.setVideoURI(uri);
   }

}
