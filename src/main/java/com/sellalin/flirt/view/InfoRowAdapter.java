/*
 * Fills the rows of the InfoView list from its items, which are integer codes. Each code becomes a
 * label string and an icon on the info_row layout. getCount and getView both read infoView.items
 * on every call, so a null list gives zero rows.
 */
package com.sellalin.flirt.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;


final class InfoRowAdapter extends ArrayAdapter
{
   private InfoView infoView;

   InfoRowAdapter(InfoView infoView)
   {
      super(infoView, R.layout.info_row, infoView.items);
      this.infoView = infoView;
   }

   public final int getCount()
   {
      return infoView.items != null ? infoView.items.size() : 0;
   }

   public final View getView(int position, View convertView, ViewGroup parent)
   {
      View view = convertView;
      // A recycled row is used as it is; only when none is given is a new info_row inflated, and
      // it is not attached to the parent.
      if (convertView == null)
         view = infoView.getLayoutInflater().inflate(R.layout.info_row, parent, false);
      TextView text = (TextView)view.findViewById(R.id.info_text);
      ImageView image = (ImageView)view.findViewById(R.id.info_icon);
      // The cast unboxes the item, so a non-Integer item throws ClassCastException and a null one
      // throws NullPointerException.
      switch ((Integer) infoView.items.get(position))
      {
      case 0:
         text.setText(R.string.faqs);
         image.setImageResource(R.drawable.faqs_icon);
         break;
      case 5:
         text.setText(R.string.call_charges);
         image.setImageResource(R.drawable.callcharges_icon);
         break;
      case 4:
         text.setText(R.string.were_hiring);
         image.setImageResource(R.drawable.hiring_icon);
         break;
      case 2:
         text.setText(R.string.send_us_feedback);
         image.setImageResource(R.drawable.feedback_icon);
         break;
      case 1:
         text.setText(R.string.support_contact_us);
         image.setImageResource(R.drawable.support_icon);
         break;
      case 3:
         text.setText(R.string.about_flirtxchange);
         image.setImageResource(R.drawable.about_icon);
         break;
      // A code outside 0 to 5 leaves the text and icon untouched, which on a recycled row means
      // the previous row's label and icon stay.
      default:
         break;
      }
      return view;
   }
}
