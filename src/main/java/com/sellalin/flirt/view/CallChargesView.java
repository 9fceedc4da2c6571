package com.sellalin.flirt.view;

import android.os.Bundle;
import android.widget.Button;

/**
 * Call charges screen with help and about buttons; when returnToFlirtIfNeeded takes over, no layout is
 * set.
 */
public class CallChargesView extends BaseView 
{

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (returnToFlirtIfNeeded())
      return;
  
    // hide the window title bar
    requestNoTitle();
    
    // apply the layout
    setContentView(R.layout.call_charges);
    
    ((Button)findViewById(R.id.help_button)).setOnClickListener(new HelpClickListener(this));
    ((Button)findViewById(R.id.about_button)).setOnClickListener(new InfoClickListener(this));
  }
}
