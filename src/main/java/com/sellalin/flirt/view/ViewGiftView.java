package com.sellalin.flirt.view;

import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import com.sellalin.common.cache.FileCache;
import com.sellalin.common.cache.ImageCallback;
import com.sellalin.common.tree.TreeNode;
import com.sellalin.flirt.model.GiftModel;
import com.sellalin.flirt.model.UserModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Screen for showing a gift, and prompting if the user wants it
 *
 */
public class ViewGiftView extends BaseView implements ImageCallback {

    /**
     * Gift to display
     */
    GiftModel gift = null;
    
    /**
     * Detail about user we are sending to
     */
    UserModel user = null;
    
    /**
     * Path to the gift picture
     */
    String picturePath = null;

    /**
     * Path to the badge picture
     */
    private String badgePath = null;
    
    /**
     * If we are returning an item to the caller
     */
    boolean finishWithResult = false;
    
    /*
     * (non-Javadoc)
     * @see com.sellalin.flirt.view.BaseView#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (returnToFlirtIfNeeded ())
            return;
        requestNoTitle ();
        setContentView (R.layout.view_gift);
        Bundle extras = getIntent ().getExtras ();
        // GIFT and USER are TreeNode trees serialized to byte arrays. A failed read closes the
        // screen.
        ByteArrayInputStream in = new ByteArrayInputStream (extras.getByteArray ("GIFT"));
        try {
            gift = (GiftModel)TreeNode.readFrom (in);
        } catch (Exception e) {
            this.finish ();
            return;
        }
        try {
            in.close ();
        } catch (Exception e) {
            // eat it
        }
        in = new ByteArrayInputStream (extras.getByteArray ("USER"));
        try {
            user = (UserModel)TreeNode.readFrom (in);
        } catch (Exception e) {
            this.finish ();
        }
        try {
            in.close ();
        } catch (Exception e) {
            // eat it
        }
        // Paths are built as <PATH>/<imageUrl>.jpg and <BADGEPATH>/<imageUrl>.png. For example,
        // PATH "gifts", BADGEPATH "badges" and image "rose" give "gifts/rose.jpg" and
        // "badges/rose.png". These exact strings are also the cache keys that onLoaded compares.
        picturePath = extras.getString ("PATH") + "/" + gift.getImageUrl () + ".jpg";
        badgePath = extras.getString ("BADGEPATH") + "/" + gift.getImageUrl () + ".png";
        // FINISHWITHRESULT defaults to false when absent. When true, the button reads "attach"
        // instead.
        if (extras.containsKey ("FINISHWITHRESULT"))
            finishWithResult = extras.getBoolean ("FINISHWITHRESULT");
        else
            finishWithResult = false;
        
        // Both images are requested at once. Each one completes separately in onLoaded.
        FileCache.getInstance ().enqueue (badgePath, this, false);
        FileCache.getInstance ().enqueue (picturePath, this, false);
        // The gift name is shown in bold, with the price and points on the next line, rendered
        // through Html.fromHtml.
        String price =
            "<b>" + gift.getGiftName () + "</b>" +
            "<br>" +
            gift.getPrice () + " " + getString (R.string.points);
        ((TextView)findViewById (R.id.gift_description)).setText (Html.fromHtml (price));
        Button button = (Button)findViewById (R.id.send_gift_button);
        if (finishWithResult)
            button.setText (R.string.attach);
        button.setOnClickListener (new GiftSendListener (this));
        
        this.trackPage ("/ViewGiftView");
    }

    /**
     * Open the compose screen for the user, with the gift attached
     */
    final void sendGift () {
        Bundle bundle = new Bundle ();
        ByteArrayOutputStream out = new ByteArrayOutputStream ();
        try {
            // The user is serialized back into bytes for the compose screen. If writing fails,
            // nothing is opened.
            user.writeTo (out);
        } catch (Exception e) {
            return;
        }
        bundle.putByteArray ("USER", out.toByteArray ());
        // The gift id is passed as an int, together with the picture path.
        bundle.putInt ("GIFTID", (int)gift.getId ());
        bundle.putString ("GIFTPATH", picturePath);
        launchView (this, ComposeMessageView.class, bundle);
    }
    
    /**
     * Show the picture as a bitmap
     * 
     * @param id id of imageview
     * @param path key of the file in the cache
     */
    private void showPicture (int id, String path) {
        // The image is set on the UI thread, because onLoaded may be called from a download
        // thread.
        runOnUiThread (new ViewGiftImageLoader (this, path, id));
    }
    
    /*
     * (non-Javadoc)
     * @see
     * com.sellalin.common.cache.ImageCallback#onLoaded(java.lang
     * .String)
     */
    @Override
    public final void onLoaded (String url) {
        // URLs are matched by exact string equality. Any other URL is ignored.
        if (url.equals (picturePath))
            showPicture (R.id.gift_picture, picturePath);
        else if (url.equals (badgePath)) {
            showPicture (R.id.gift_icon, badgePath);
        }
    }

    /*
     * (non-Javadoc)
     * @see
     * com.sellalin.common.cache.ImageCallback#onError(java.lang
     * .String, java.lang.Exception)
     */
    @Override
    public final void onError (String url, Exception e) {
    }

    /*
     * (non-Javadoc)
     * @see
     * com.sellalin.common.cache.ImageCallback#onProgress(java.lang
     * .String, int)
     */
    @Override
    public final void onProgress (String url, int percent) {
    }

}
