/*
 * Lists the app settings and toggles one each time its row is touched. onCreate takes the shared
 * settings model and attaches a SettingsAdapter; logListItemClick flips the chosen value, saves
 * the settings and refreshes the list. The network row instead opens a picker of the selected
 * country's networks and returns before saving.
 */
package com.sellalin.flirt.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ArrayAdapter;

import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.NetworkModel;
import com.sellalin.flirt.model.SettingsModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class is the settings view. Extends BaseListView. It lists the
 * settings and changes them when the user touches them.
 */
public class SettingsView extends BaseListView
{
   SettingsModel settings = null;
   ArrayList networkOptions = null;

   /**
    * The settings are gotten from the model registry and the settings list is
    * set up
    */
   @Override
   public void onCreate( Bundle savedInstanceState )
   {
      super.onCreate(savedInstanceState);
      if (!returnToFlirtIfNeeded())
      {  
         settings = ModelRegistry.getInstance().getSettingsModel();
         requestNoTitle();
         setContentView(R.layout.settings);
         setListAdapter(new SettingsAdapter(this));
         removeDivider();
         setTitleText();
         // Capacity 6 but only the values 0 and 1 are added.
         networkOptions = new ArrayList(6);
         networkOptions.add(new Integer(0));
         networkOptions.add(new Integer(1));
      }
   }


   /**
    * Switches across the listItem so the settings can be changed when the user
    * touches them
    */
   @Override
   public final void logListItemClick( int listItem )
   {
      // listItem is the row position: 0 distance unit, 1 network, 2 remember credentials, 3
      // gender, 4 notifications, 5 voip.
      switch (listItem)
      {
         case 0:
            if (settings.getDistanceUnit().intValue() == 0)
            {
               settings.setDistanceUnit(Integer.valueOf(1));
            }
            else
            {
               settings.setDistanceUnit(Integer.valueOf(0));
            }
            break;
         case 1:
            List networkList = ModelRegistry.getInstance().getNasModel().getSelectedCountry().getNetworks();
            String[] networkNames = new String[networkList.size()];
            int i = 0;
            for (Iterator networkIterator = networkList.iterator(); networkIterator.hasNext(); i++)
            {
               NetworkModel network = (NetworkModel) networkIterator.next();
               networkNames[i] = network.getNetworkName();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setItems(networkNames, new SettingsItemClickListener(this));
            AlertDialog alert = builder.create();
            alert.show();
            // Returns before saving and refreshing; the dialog's SettingsItemClickListener
            // receives the chosen row.
            return;
         case 2:
            settings.setRememberCredentials(Boolean.valueOf(!settings.getRememberCredentials().booleanValue()));
            break;
         case 3:
         {
            // Compared ignoring case, so MALE becomes female, and any other value, female
            // included, becomes male.
            if (settings.getGender().equalsIgnoreCase("male"))
               settings.setGender("female");
            else
               settings.setGender("male");
            break;
         }
         case 4:
            settings.setNotificationsEnabled(Boolean.valueOf(!settings.getNotificationsEnabled().booleanValue()));
            // Passes the new notification state on right after it is stored in the model.
            setNotificationsEnabled(settings.getNotificationsEnabled().booleanValue());
            break;
         case 5:
            if (settings.getVoipEnabled())
            {
               settings.setVoipEnabled(Boolean.valueOf(false));
            }
            else
            {
               settings.setVoipEnabled(Boolean.valueOf(true));
            }
            break;
         default:
            break;
      }
      // Reached after each toggle and the default case, so even an unknown row saves and refreshes
      // the list.
      settings.saveSettings(this);
      ((ArrayAdapter) getListView().getAdapter()).notifyDataSetChanged();
   }


   /**
    * This disables the options menu
    */
   @Override
   public boolean onCreateOptionsMenu(Menu menu)
   {
      // Returning false means no options menu is shown for this view.
      return false;
   }

}
