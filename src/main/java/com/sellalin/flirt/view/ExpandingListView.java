package com.sellalin.flirt.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;

import com.sellalin.common.cache.FileCache;
import com.sellalin.common.cache.ImageCallback;
import com.sellalin.common.tree.TreeNode;
import com.sellalin.common.util.BitmapUtils;
import com.sellalin.flirt.model.BaseModel;
import com.sellalin.flirt.model.LocationModel;
import com.sellalin.flirt.model.ModelRegistry;
import com.sellalin.flirt.model.UserModel;
import com.sellalin.flirt.parser.ErrorListener;
import com.sellalin.flirt.parser.FlirtRequest;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Base class for lists that use the expanding view, where a tap will
 * enlarge a section of the list to fill the visible area. 
 */
public abstract class ExpandingListView extends BaseListView implements ImageCallback, ErrorListener 
{
	/**
	 * Ids of the four cells in one row.
	 */
	static final int[] cellIds = {R.id.cell1, R.id.cell2, R.id.cell3, R.id.cell4};	
	
	BaseModel listSource = null;
	/**
	 * Both lists stay null until setLists; onResume reloads while either is missing.
	 */
	List operators = null;
	List users = null;	
	
	boolean expanded = false;

	/**
	 * One entry per operator, then per user, in list order. Null marks an entry with no photo, so
	 * positions line up with the combined list.
	 */
	ArrayList imageUrls = null;
	/**
	 * Scaled bitmaps keyed by the hashCode of the file name, in onLoaded and setLists alike.
	 */
	HashMap bitmapCache = null;	
    
    // current page; stepped back when loading a page fails
    private int pageNumber = 1; 
    
    boolean hasMore = false;
        
    // values that derived classes can set to alter behavior/appearance
    int titleRes = 0; 
    /**
     * Set only by setTitleStyle, which always uses the member title background.
     */
    int titleBackground = 0; 
    int subtitleRes = 0;
    int extraRes = 0;
    /**
     * Defaults for tinting and overlay; useHotlistTheme swaps in the hotlist ones.
     */
    int selectedColor = (R.color.flirt_host_maroon);
    int unselectedColor = (R.color.expanding_list_grey);
    int overlayDrawable = (R.drawable.flirt_host_overlay_gradient);
    boolean showTitle = true;
    boolean tintBackground = false;
     
    /**
     * Utilizes Base Model
     */
    public ExpandingListView()
    {
    	super();
    	listSource = new BaseModel("user_list");
    }
	
	@Override
	public void onCreate( Bundle savedInstanceState ) 
	{
		super.onCreate(savedInstanceState);
		if (!returnToFlirtIfNeeded())
		{
		  requestNoTitle();
		  setContentView(R.layout.expanding_list);
		  setListAdapter(new ExpandingListAdapter(this));	  
		  removeDivider();  
		  imageUrls = new ArrayList();
		  bitmapCache = new HashMap();
		}
	}
	
	/**
	 * A progress dialog is shown before loadData; onText or onError hides it.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		
		// if there is no model showing, load one
		if (operators == null || users == null)
		{
			// load data - using progress dialog
			showProgressOnUiThread();		
	
		    // load data and show in form 
			loadData(); 	
		}
	}
		
	/**
	 * Cached bitmaps are recycled here, so nothing may draw them after destruction.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		    
		// kill the popup
		dismissProgress();

		// cancel pending image downloads
		FileCache.getInstance().cancelAll(imageUrls);
		
		if (bitmapCache != null)
		{
			Iterator keys = bitmapCache.keySet().iterator();
			while (keys.hasNext())
			{
				Bitmap image = (Bitmap)bitmapCache.get(keys.next());
				if (image != null)
					image.recycle();
			}
		} 
	}

	protected abstract void onExpandedChanged(boolean expaned);
	protected abstract void loadData(); 
	
	protected abstract void onLoaded();
	protected abstract void onDataUpdated();
	protected abstract void onCleared();
	
	/**
	 * Back with an expanded list collapses it instead of leaving. The repeat count check stops a
	 * held key from doing both.
	 */
	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event ) 
	{
		boolean handled = false;
		if( ( keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0 && expanded ) 
		{
			setExpanded(false);
			handled = true;
		}
		else
			handled = super.onKeyDown(keyCode, event);
		return handled;
	}
	
 	@Override
 	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
 	{
 		super.onActivityResult(requestCode,  resultCode,  data);
 		
 		switch (requestCode)
		{
 			// Any exception while reading or applying the location is caught and dropped,
 			// including one thrown part way through the updates below.
 			case 27:
 			{
 				if (resultCode == RESULT_OK)
 				{
 					Bundle extras = data.getExtras();
 					try
 					{
 						// create a stream to read the bytes
 						ByteArrayInputStream stream = new ByteArrayInputStream(extras.getByteArray("LOCATION"));
 						LocationModel location = (LocationModel)TreeNode.readFrom(stream);
 						stream.close();
 							
 						// Latitude and longitude are stored through these setters and read back
 						// through the getters to build the URL below.
 						ModelRegistry.getInstance().setLatitude(location.getLatitude());
 						ModelRegistry.getInstance().setLongitude(location.getLongitude());
 							
 						ModelRegistry.getInstance().getLoginModel().getProfile().setLatitude(location.getLatitude());
 						ModelRegistry.getInstance().getLoginModel().getProfile().setLongitude(location.getLongitude());
 							
 						// send the new location to the server when logged in
 						if (ModelRegistry.getInstance().getLoginModel().isLoggedIn())
 						{
							ModelRegistry reg = ModelRegistry.getInstance();				
							// Forms mypage/edit/location?latitude=<latitude>&longitude=<longitude>.
							String url = "mypage/edit/location?latitude=" + reg.getLatitude() + "&longitude=" + reg.getLongitude();
							FlirtRequest.create(this)
							  .setUrl(url)
						      .setProgressMessage(R.string.updating)
						      .setErrorMessage(R.string.error_updating)
						      .setToastMessage(R.string.updated)
							  .start();
 						}
 					}
 					catch (Exception e)
 					{
 						// ignored 
 					}
 				}
 				break;
 			}
		}    
    }
	
	/**
	 * The background is tinted only after enableTint. The view is repainted before subclasses are
	 * told about the change.
	 */
	protected final void setExpanded(boolean value)
	{
		expanded = value;
		
		if (tintBackground)
		{
			// select the background color based on expansion state
			int bgColor = getResources().getColor(value ? selectedColor : unselectedColor);
			
			// show the correct background
			 getListView().setBackgroundColor(bgColor);
		}
		
		// repaint the view
		refreshView();
		
		onExpandedChanged(value);
	}	
	
	protected final void setTitleStyle(int resId, int subtitleResId, int extraResId)
	{
		titleRes = resId;
		titleBackground = R.drawable.member_title_background;
		subtitleRes = subtitleResId;
		extraRes = extraResId;
	}
	
	protected final void useHotlistTheme()
	{
	  selectedColor = R.color.hotlist_blue;
	  unselectedColor = R.color.expanding_list_grey;
	  overlayDrawable = R.drawable.hotlist_overlay_gradient;		
	}

	@Override
	public void onText(String data)
	{
		// stop the progress indicator
		dismissProgress();
		
		onLoaded();		
	}

	/**
	 * The page number is stepped back on failure but never below 1.
	 */
	@Override
	public final void onError(Exception e)
	{
		  // stop the progress indicator
	      dismissProgress();
	      
	      // on error, step back to the previous page
	      if (pageNumber > 1)
	    	  pageNumber--;
	  		
	      // show err
	      showError(e);
	}
	
	/**
	 * Failed image downloads are ignored; the cell keeps no bitmap.
	 */
	@Override
	public final void onError(String fileObjectId, Exception e){}

	/**
	 * Only names still in imageUrls are used, so images for a list replaced by setLists are
	 * dropped.
	 */
	@Override
	public final void onLoaded(String fileObjectId)
	{
		// handle image cache

		// if cached correctly, update the view
		if (imageUrls.indexOf(fileObjectId) >= 0)
		{
			// attempt to set the requested bitmap
			Bitmap bitmap = FileCache.getInstance().getBitmap(fileObjectId);
			
			if (bitmap != null)
			{
				// save the bitmap to the image cache
				Bitmap scaled = BitmapUtils.scaleBitmap(bitmap);
				bitmapCache.put(fileObjectId.hashCode(), scaled);
				
				// redraw the view to display the new bitmap
				refreshView();
			}
		}
	}

	@Override
	public final void onProgress(String fileObjectId, int progress) {
		
	}
	
	/**
	 * Both lists must be non-null, and onCreate must already have created imageUrls and
	 * bitmapCache.
	 */
	public final void setLists(List operators, List users)
	{
		this.operators  = operators;
		this.users = users;
		
		imageUrls.clear();
		
		for (UserModel user : (List<UserModel>)this.operators)
		{
			// Null or empty file names add a null placeholder to keep positions aligned.
			if (user.getPhotosModel().getThumbnailUrl() != null && user.getPhotosModel().getThumbnailUrl().length() > 0)
			{
				// create a URL
				String imageFileName = listSource.getDescription() + "/" + user.getPhotosModel().getThumbnailUrl();
				
				// store the image urls for when the images arrive
				imageUrls.add(imageFileName);
			}
			else
			{				
				imageUrls.add(null);
			}
		}
		
		for (UserModel user : (List<UserModel>)this.users)
		{
			if (user.getPhotosModel().getThumbnailUrl() != null && user.getPhotosModel().getThumbnailUrl().length() > 0)
			{
				// create a URL
				String imageFileName = listSource.getDescription() + "/" + user.getPhotosModel().getThumbnailUrl();
				
				// store the image urls for when the images arrive
				imageUrls.add(imageFileName);
			}
			else
			{				
				imageUrls.add(null);
			}
		}	
		
		// try to load cached bitmaps
		for (String fileLocation : (ArrayList<String>)imageUrls)
		{
	         // determine if this object has been loaded into memory
	         if (fileLocation != null)
	         {
	          // Lookup order is the in-memory map, then FileCache; only when both miss is the file
	          // queued.
	          Bitmap bitmap = (Bitmap)bitmapCache.get(fileLocation.hashCode());
		      if (bitmap == null)
		      {
		       bitmap = FileCache.getInstance().getBitmap(fileLocation);
		       if (bitmap != null)
		       {
			    Bitmap scaled = BitmapUtils.scaleBitmap(bitmap);
			    bitmapCache.put(fileLocation.hashCode(), scaled);
		       }
		      }
		
             // if the image is not already in-memory, enqueue the image file to be loaded
	         if (bitmap == null)
	         {
			  // This view is the callback, so the result arrives in onLoaded or onError.
			  FileCache.getInstance().enqueue(fileLocation, this, false);
	          }
             }	    	
	    }	
	}
	
	/**
	 * Posted to the UI thread so download callbacks can call it from any thread.
	 */
	public final void refreshView()
	{
		runOnUiThread(new AdapterRefreshRunnable(this));
	}
	
	public final void setListSource(BaseModel listSource)
	{
		this.listSource = new BaseModel(listSource) ;
	}
	
	public final void setHasMore(boolean hasMore)
	{
		this.hasMore = hasMore;
	}
	
	public final void hideTitle()
	{
		showTitle = false;
	}
	

	public final void enableTint()
	{
		tintBackground = true;
	}
	

}
