/*
 * Shows a list of gifts that can be sent to one user. onCreate decodes the recipient and a media
 * model from the intent, queues the recipient's avatar, fills in the "send a gift to" caption and
 * requests the gift catalog. onText refreshes the list and queues one image per gift. The file
 * cache then reports each image through onLoaded, which hands the work to UI-thread runnables.
 * viewGift opens a gift for result, and when FINISHWITHRESULT is set a confirmed gift id is passed
 * back to this screen's caller.
 */
package com.sellalin.flirt.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.sellalin.common.cache.FileCache;
import com.sellalin.common.cache.ImageCallback;
import com.sellalin.common.tree.TreeNode;
import com.sellalin.flirt.model.BaseModel;
import com.sellalin.flirt.model.GiftModel;
import com.sellalin.flirt.model.GiftsModel;
import com.sellalin.flirt.model.UserModel;
import com.sellalin.flirt.parser.ServiceController;
import com.sellalin.flirt.parser.SessionHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// GiftView - Shows the gift selection list.

public class GiftView
extends BaseListView
implements ImageCallback
{
    /**
     * Null until onText runs. onLoaded treats non-null as meaning the gift images have been
     * requested.
     */
    List          imagePaths = null;
    HashMap       pathMap    = null;
    /**
     * Decoded from the USER extra. Its photo id names the avatar, and it is serialised again for
     * the gift and compose screens.
     */
    UserModel     recipient = null;
    private BaseModel  mediaData = null;
    /**
     * Created empty in onCreate and handed to the request's handler. onText, viewGift and sendGift
     * read the loaded catalog from it.
     */
    GiftsModel    giftCatalog   = null;
    /**
     * When true, a gift confirmed in ViewGiftView ends this screen with that gift's id as its
     * result.
     */
    boolean  		  finishWithResult = false;

    // set up the layout components and fill in the list.
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // All setup below runs only when this returns false.
        if (!returnToFlirtIfNeeded())
        {
            Bundle bundle = getIntent().getExtras();

            // receive the user and the data.

            ByteArrayInputStream bufferIn =
                new ByteArrayInputStream(bundle.getByteArray("USER"));

            try
            {
                // A recipient that cannot be decoded finishes the screen before any layout is set.
                recipient = (UserModel) TreeNode.readFrom(bufferIn);
            }
            catch (Exception e)
            {
                finish();
                return;
            }

            try
            {
                bufferIn.close();
            }
            catch (Exception e)
            {
            }

            bufferIn = new ByteArrayInputStream(bundle.getByteArray("DATA"));

            try
            {
            	mediaData = (BaseModel) TreeNode.readFrom(bufferIn);
            }
            catch (Exception e)
            {
                finish();
                return;
            }

            try
            {
                bufferIn.close();
            }
            catch (Exception e)
            {
            }

            // A missing key means false, so by default a viewed gift does not end this screen.
            if(bundle.containsKey("FINISHWITHRESULT"))
            {
            	finishWithResult = bundle.getBoolean("FINISHWITHRESULT");
            }
            else
            	finishWithResult = false;
            
    		giftCatalog = new GiftsModel();
    		
            // set up the layout components.

            requestNoTitle();

            setContentView(R.layout.gifts);

            setListAdapter(new GiftAdapter(this));
            
            ((TextView) findViewById(R.id.empty_text)).setText(
                R.string.no_gifts);

            // show the empty view when there are no gifts.

            getListView().setEmptyView(findViewById(android.R.id.empty));

            // request the recipient's avatar.

            
            String name = mediaData.getDescription() + "/" + recipient.getPhotosModel().getId();
            
            // The avatar's cache key is the media description, a slash and the recipient's photo
            // id, for example "avatars/42". onLoaded rebuilds the same string to tell the avatar
            // apart from gift images.
            FileCache.getInstance().enqueue(name, this, false);

            // set up the 'Send a gift to...' text.
			
			TextView sendTo = (TextView)findViewById(R.id.send_to_text);
			
			String text = getString(R.string.send_a_gift_to);
			String user = recipient.getProfileName();
			
			int index = text.indexOf("%USER%");
			int len = "%USER%".length();
			
			// Only the first %USER% is replaced. For example, "Send a gift to %USER%" with user
			// Ann becomes "Send a gift to Ann". A null name just drops the placeholder, and text
			// without it is left unchanged.
			if(index >= 0){
				StringBuffer buf = new StringBuffer(text);
				buf.delete(index, index + len);
				
				if(user != null){
					buf.insert(index, user);
				}
				
				text = buf.toString();
			}
            
			sendTo.setText(text);

			// The handler is given giftCatalog, and the reply arrives in onText or onError, where
			// the progress shown below is dismissed.
			ServiceController.getInstance().requestStatus(
	                this,
	                this,
	                "config/gifts",
	                new SessionHandler(giftCatalog));
        	
            showProgressOnUiThread();
            
            trackPage("/GiftView");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent rData){
    	super.onActivityResult(requestCode, resultCode, rData);

    	// Request code 47 is the one viewGift uses. Only a RESULT_OK from that screen is passed
    	// on, and only when finishWithResult is set.
    	if(finishWithResult){
    		if(requestCode == 47 && resultCode == RESULT_OK){
    			returnGift(rData.getExtras().getInt("GIFTID"));
    		}
    	}
    	
    }

    /**
     * Ends this screen with RESULT_OK and the chosen id under GIFTID for the screen that opened
     * it.
     */
    void returnGift(int id){
    	Intent rData = new Intent();
    	rData.putExtra("GIFTID", id);
    	
    	setResult(RESULT_OK, rData);
        finish();
 
    }
    
    // refreshGifts() - Shows the new data.

    final void refreshGifts()
    {
        // update the view to show the new list.
    	
    	this.runOnUiThread(new GiftAdapterRefresher(this));
    }

    // onText() - Callback that handles the loaded gift list and
    // requests the gift images.

    @Override
    public final void onText(String text)
    {
        // The text argument is not read. The list and the image paths come from giftCatalog.
        dismissProgress();

        // build the new list.

        refreshGifts();
        
        List images = giftCatalog.getGiftList().copyChildren();
        imagePaths   = new ArrayList(images.size());
        pathMap = new HashMap(images.size());
	    
        String path;
        
        for(Object image : images){
           
            // Each path is the catalog's name2, a slash, the gift's image url and ".png". For
            // example, "gifts" and "rose" give "gifts/rose.png".
            path = giftCatalog.getName2() + "/" 
            	+ ( (GiftModel) image).getImageUrl() + ".png";
            
             
            imagePaths.add(path);
        }
        
        // Every gift image is queued in one call, and each result comes back through onLoaded.
        FileCache.getInstance().enqueueAll(imagePaths, this);
    }

    // onError() - Called when an error occurs.  It will display the
    // error.

    @Override
    public final void onError(Exception e)
    {
        dismissProgress();

        showError(e);
    }

	@Override
	public final void onLoaded(String imagePath) {
		// this image was for the user for whom we are
		// buying a gift
        String name = mediaData.getDescription() + "/" + recipient.getPhotosModel().getId();
        
        // The avatar is handled on its own and returns early, so it never reaches the gift-image
        // runnable.
        if(imagePath.equals(name)){
        	
        	this.runOnUiThread(new GiftAvatarLoader(this, imagePath));
        	    	
        	return;
        }

        // only do this once the gift images have been requested
        
        if( imagePaths!=null ){
        	 // Images that finish before onText has built the path list are not passed on.
        	 this.runOnUiThread(new GiftImageLoader(this, imagePath));
        }
	}

	@Override
	public final void onError(String imagePath, Exception e) {
	}

	@Override
	public final void onProgress(String imagePath, int i) {
	}

    // viewGift() - Shows the gift at the given position.

    final void viewGift(int position)
    {
        // The position indexes a fresh copy of the catalog's children, so it must be less than the
        // number of gifts.
        GiftModel gift = (GiftModel) giftCatalog.getGiftList().copyChildren().get(position);
        Bundle bundle = new Bundle();

        ByteArrayOutputStream bufferOut = new ByteArrayOutputStream();

        try
        {
            gift.writeTo(bufferOut);
        }
        catch (Exception e)
        {
            // If the gift cannot be serialised, nothing is launched and no error is shown.
            return;
        }

        bundle.putByteArray("GIFT", bufferOut.toByteArray());

        bufferOut = new ByteArrayOutputStream();

        try
        {
            recipient.writeTo(bufferOut);
        }
        catch (Exception e)
        {
            return;
        }

        bundle.putByteArray("USER", bufferOut.toByteArray());
        // PATH comes from the catalog title and BADGEPATH from its phone field. The
        // FINISHWITHRESULT flag is forwarded so the next screen knows a result is expected.
        bundle.putString("PATH", giftCatalog.getTitle());
        bundle.putString("BADGEPATH", giftCatalog.getPhone());
        bundle.putBoolean("FINISHWITHRESULT", finishWithResult);

        // Request code 47 sends the result back to onActivityResult here.
        launchViewForResult(ViewGiftView.class, 47, bundle);
    }

    // sendGift() - Composes a message carrying the given gift.

    final void sendGift(GiftModel gift)
    {
        Bundle bundle = new Bundle();

        ByteArrayOutputStream bufferOut = new ByteArrayOutputStream();

        try
        {
            recipient.writeTo(bufferOut);
        }
        catch (Exception e)
        {
            return;
        }

        bundle.putByteArray("USER", bufferOut.toByteArray());
        // The gift id is narrowed to int for the extra.
        bundle.putInt("GIFTID", (int) gift.getId());
        // Built from the catalog title with a ".jpg" ending, unlike the list images, which use
        // name2 and ".png".
        bundle.putString("GIFTPATH",
                giftCatalog.getTitle() + "/" + gift.getImageUrl() + ".jpg");

        // Opened without a request code, so no result from the compose screen comes back here.
        launchView(this, ComposeMessageView.class, bundle);
    }
}
