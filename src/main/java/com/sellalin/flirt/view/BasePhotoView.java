/*
 * Loads gallery images at a reduced size, crops them to a centered square of a fixed size, saves
 * the result as JPEG and uploads a photo file as a multipart request. loadBitmapSized first reads
 * only the image bounds, picks a power-of-two sample size, then decodes; when the aspect ratio is
 * not preserved it passes the result to resizeBitmap. saveResizedPhoto chains these to write a
 * 235x235 JPEG, and getPathFromUri turns a media content URI into a file path.
 */
package com.sellalin.flirt.view;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import com.sellalin.flirt.parser.FlirtRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BasePhotoView extends BaseView 
{
  /**
   * Scratch buffer shared by every decode this instance makes; it is allocated once, at 16 KB, on
   * first use.
   */
  private byte[] decodeBuffer = null;

  protected final Bitmap loadBitmapSized(String path, int targetWidth, int targetHeight, boolean preserveAspectRatio)
  {
    // query bitmap sizes
    
    if (decodeBuffer == null)
      decodeBuffer = new byte[16 * 1024];
    
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inTempStorage = decodeBuffer;
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);
    
    int inHeight = options.outHeight;
    int inWidth = options.outWidth;
    
    // compute how much we can shift the image
    int count = 0;
    // Finds the largest shift that still leaves both sides above their targets; e.g. 1000x800 with
    // 235x235 gives count 2 at exit (400 is too small), decremented to 1, so the sample size is 2
    // and the decode is about 500x400.
    do 
    {
      count++;
    } 
    while (((inHeight >> count) > targetHeight) && ((inWidth >> count) > targetWidth));

    count--;

    // Decode bitmap with inSampleSize set
    
    Bitmap newBitmap;
    // A count of 0 means no halving keeps both sides above the target, e.g. 300x300 for 235x235,
    // so the file is decoded at full size with default options.
    if (count > 0)
    {
      options.inJustDecodeBounds = false;
      // the sample size is two raised to count.
      options.inSampleSize = 1 << count;
      options.outWidth = inWidth >> count;
      options.outHeight = inHeight >> count;

      // load the bmp at the reduced size
      newBitmap = BitmapFactory.decodeFile(path, options);
    }
    else
    {
      newBitmap = BitmapFactory.decodeFile(path);
    }
    
    // With preserveAspectRatio set, the sampled bitmap is returned as decoded, without cropping or
    // scaling.
    if (!preserveAspectRatio)
    {
      newBitmap = resizeBitmap(newBitmap, targetWidth, targetHeight);
    }
    
    return newBitmap;
  }

  /**
   * Crops the centered square of the shorter side and scales it to targetWidth x targetHeight;
   * e.g. 500x400 gives startX 50, a 400x400 crop and scale 235/400 for a 235x235 result. A null
   * source gives null.
   */
  protected static Bitmap resizeBitmap(Bitmap srcBitmap, int targetWidth, int targetHeight)
  {
    Bitmap returnVal = null;
    if (srcBitmap != null)
    {
      int width = srcBitmap.getWidth();
      int height = srcBitmap.getHeight();
      int startX = 0;
      int startY = 0;
      // first get the squaring crop logic
      if (width > height)
      {
        int diff = (width - height) >> 1;
        startX = diff;
        width = height;
      }
      else if (width < height)  
      {
        int diff = (height - width) >> 1;
        startY = diff;
        height = width;
      }

      // calculate the scale
      float scaleWidth = ((float) targetWidth) / width;
      float scaleHeight = ((float) targetHeight) / height;
      // create a matrix for the manipulation
      Matrix matrix = new Matrix();
      // resize the bit map
      matrix.postScale(scaleWidth, scaleHeight);
      // recreate the new Bitmap
      returnVal = Bitmap.createBitmap(srcBitmap, startX, startY, width, height, matrix, true); 
    }
    return returnVal;
  }

  protected final void uploadPhoto(String path)
  {
    
    File fileToUpload = new File(path);
    try
    {
      // If the file cannot be opened, FileInputStream throws before start is called, so no request
      // is sent and nothing is reported.
      FlirtRequest request = new PhotoUploadCallback(this, this);
      request.getResponseHandler();
      request.withAltPrefix("mypage/edit/photo").setProgressMessage(R.string.uploading_photo).
      setErrorMessage(R.string.error_uploading_photo).setMultipart(new FileInputStream(fileToUpload), "photo","filename.jpg","image/jpeg").start();   
    }
    catch (FileNotFoundException ex)
    {
    }
 
  }
  
  /**
   * The stream is closed in finally even if compress throws; the bitmap is recycled only after a
   * successful write.
   */
  protected final void saveResizedPhoto(String sourcePath, String destinationPath) throws IOException 
  {
    Bitmap bmpResized = loadBitmapSized(sourcePath,235,235,false);
    
    OutputStream outStream = new FileOutputStream(destinationPath);
    try
    {
      bmpResized.compress(Bitmap.CompressFormat.JPEG, 85, outStream);
      outStream.flush();
    }
    finally
    {
      outStream.close();   
    }
    bmpResized.recycle();
  }
  
  protected final String getPathFromUri(Uri uri)
  {
    // Get cursor to obtain the path from the uri
    Cursor cursor = managedQuery(uri, new String[]
    {
      MediaStore.Images.Media.DATA
    }, null, null, null);

    // A null or empty cursor gives null; otherwise the path from the first row is returned.
    if (cursor != null)
    {
      // getColumnIndexOrThrow throws IllegalArgumentException when the result has no DATA column.
      int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
      if (!cursor.moveToFirst())
        return null;
      String filePath = cursor.getString(columnIndex);
      return filePath;
    }

    return null;
  }  
}
