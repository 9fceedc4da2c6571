/*
 * Collects a new account's details in a form and sends them to the server as one registration
 * request. onCreate wires the form fields and buttons to listeners, and a location picked in
 * another activity comes back through onActivityResult under request code 27. submitRegistration
 * encrypts the username, password and email, appends them with the birthday, optional location and
 * gender initial to a query string, and starts a FlirtRequest whose response handlers report field
 * errors. postResult moves the outcome onto the UI thread.
 */
package com.sellalin.flirt.view;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.sellalin.common.tree.TreeNode;
import com.sellalin.common.util.AesEncryptor;
import com.sellalin.common.xml.XmlElementHandler;
import com.sellalin.flirt.model.LocationModel;
import com.sellalin.flirt.parser.FlirtRequest;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/********************************************************************************************
 * 
 * This view class provides a form to register a new account with the server.
 */
public class RegistrationView extends BaseView {
   /**
    * Set only by a successful request 27 result; while null, submitRegistration sends no location
    * parameters.
    */
   LocationModel location = null;

   /**
    * The pattern yyyy-MM-dd formats 7 April 1990 as 1990-04-07.
    */
   SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // The form is built and tracked only when returnToFlirtIfNeeded returns false.
      if (!returnToFlirtIfNeeded()) {
         requestNoTitle();
         setContentView(R.layout.registration);

         EditText birthDay = (EditText) findViewById(R.id.birthday);
         birthDay.setOnClickListener(new RegistrationSubmitListener(this));

         EditText gender = (EditText) findViewById(R.id.gender);
         gender.setOnClickListener(new GenderPickerListener(this));

         EditText postcodeText = (EditText) findViewById(R.id.postcode);

         Button create = (Button) findViewById(R.id.create_profile_button);
         create.setOnClickListener(new RegistrationCheckListener(this, postcodeText));

         Button changeLocation = (Button) findViewById(R.id.use_current_location_button);
         changeLocation.setOnClickListener(new ChangeLocationClickListener(this));
         trackPage("/RegistrationView");
      }
   }

   @Override
   protected void onActivityResult( int requestCode, int resultCode, Intent intent) {
      // Only result 27 with RESULT_OK is handled; a failed decode is swallowed and leaves location
      // as it was.
      if ((requestCode == 27) && (resultCode == RESULT_OK)) {
         Bundle extras = intent.getExtras();
         try {
            ByteArrayInputStream bais = new ByteArrayInputStream(extras.getByteArray("LOCATION"));
            location = (LocationModel) TreeNode.readFrom(bais);
            bais.close();
            EditText postcode = (EditText) findViewById(R.id.postcode);
            postcode.setText(location.getPostcode());
         } catch (Exception e) {
            // do nothing
         }
      }
   }

   /**
    * Shows a date picker set to today for the birthday
    */
   static void showDatePicker(RegistrationView view) {
      BirthdayPickListener listener = new BirthdayPickListener(view);
      // The picker opens on today's date; Calendar.MONTH is zero based, as DatePickerDialog
      // expects.
      GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar.getInstance();
      new DatePickerDialog(view, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
   }

   /**
    * Builds the registration request from the form and sends it to the server
    */
   static void submitRegistration(RegistrationView view) {
      EditText usernameText = (EditText) view.findViewById(R.id.username);
      EditText passwordText = (EditText) view.findViewById(R.id.password);
      EditText emailText = (EditText) view.findViewById(R.id.email_address);
      EditText birthdayText = (EditText) view.findViewById(R.id.birthday);
      EditText genderText = (EditText) view.findViewById(R.id.gender);

      // the credentials are sent encrypted; a value that can't be encrypted stays null
      String username = null;
      // Each field is encrypted separately with the same key and init vector read from string
      // resources.
      try {
         username = AesEncryptor.encrypt(usernameText.getText().toString(), view.getString(R.string.aes_key),
               view.getString(R.string.aes_init_vector));
      } catch (Exception e) {
      }
      String password = null;
      try {
         password = AesEncryptor.encrypt(passwordText.getText().toString(), view.getString(R.string.aes_key),
               view.getString(R.string.aes_init_vector));
      } catch (Exception e) {
      }
      String email = null;
      try {
         email = AesEncryptor.encrypt(emailText.getText().toString(), view.getString(R.string.aes_key),
               view.getString(R.string.aes_init_vector));
      } catch (Exception e) {
      }
      String countryIso2 = view.getCountryCode();

      // A null from a failed encryption is appended by StringBuilder as the text null; birthday,
      // postcode and address go through URLEncoder, the encrypted values are appended as returned.
      StringBuilder builder = new StringBuilder();
      builder.append("user/registration?");
      builder.append("country_iso2=").append(countryIso2).append("&");
      builder.append("username=").append(username).append("&");
      builder.append("password=").append(password).append("&");
      builder.append("email=").append(email).append("&");
      builder.append("birthday=").append(URLEncoder.encode(birthdayText.getText().toString()));
      // The four location parameters are sent together or not at all.
      if (view.location != null) {
         builder.append("&");
         builder.append("latitude=").append(view.location.getLatitude()).append("&");
         builder.append("longitude=").append(view.location.getLongitude()).append("&");
         builder.append("postcode=").append(URLEncoder.encode(view.location.getPostcode())).append("&");
         builder.append("current_location=").append(URLEncoder.encode(view.location.getAddress()));
      }
      String gender = genderText.getText().toString();
      if (gender != null && gender.length() > 0) {
         // Only the first letter is sent, lowercased, so Female becomes f; an empty field adds no
         // gender parameter.
         String genderInitial = gender.substring(0, 1).toLowerCase();
         builder.append("&gender=").append(genderInitial);
      }
      String url = builder.toString();

      // The username and password fields are passed to the result handler along with the view.
      FlirtRequest request = new ValidationResultHandler(view, view, usernameText, passwordText);
      request.setUrl(url).setProgressMessage(R.string.creating_profile).setErrorMessage(R.string.error_creating_profile);
      XmlElementHandler rootHandler = request.getResponseHandler();
      // Response handlers form a tree: an errors handler under the root, with a field parser under
      // errors.
      XmlElementHandler errorsHandler = new RegistrationErrorTask(view, "errors");
      errorsHandler.addChild(new RegistrationErrorParser(view, "field"));
      rootHandler.addChild(errorsHandler);
      request.start();
   }

   /**
    * Passes the registration result to the UI thread
    */
   static void postResult(RegistrationView view, int code, boolean success, String message) {
      // Wraps the code, success flag and message in a runnable run on the UI thread.
      view.runOnUiThread(new RegistrationMessageRunnable(view, code, success, message));
   }
}
