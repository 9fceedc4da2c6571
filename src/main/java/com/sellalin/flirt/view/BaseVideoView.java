/*
 * Uploads a video stream as a multipart request whose content type follows the file extension, and
 * resolves a video content URI to its file path.
 */
package com.sellalin.flirt.view;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.sellalin.flirt.parser.FlirtRequest;

import java.io.InputStream;

public class BaseVideoView extends BaseListView 
{
  // maxVideoSize
  public static int maxVideoSize = 5 * 0x100000;
  
  // uploadTimeout
  private static int uploadTimeout = 60 * 1000;
  
  protected final void uploadVideo(InputStream videoData,String filename)
  {
    // pick the content type from the file extension
    String contentType = "video/3gpp";
    // E.g. "clip.MP4" splits to {"clip", "MP4"} and matches mp4 ignoring case; a name without a
    // dot leaves the whole name as fileType, so it keeps video/3gpp unless the name itself is a
    // listed extension.
    String[] parts = filename.split("\\.");
    
    if (parts.length > 0)
    {
      String fileType = parts[parts.length - 1];
      
      if (fileType.equalsIgnoreCase("mp4"))
          contentType = "video/mp4";
      else if (fileType.equalsIgnoreCase("3gp"))
           contentType =  "video/3gpp";
      else if (fileType.equalsIgnoreCase("avi"))
           contentType = "video/avi";
    }
    FlirtRequest request = new ConfirmExitHandler(this, this);
    request.getResponseHandler();
    request.withAltPrefix("mypage/edit/video").setProgressMessage(R.string.uploading_video).
       setErrorMessage(R.string.error_uploading_video).setMultipart(videoData, "video",filename,contentType).
       setReadTimeout(uploadTimeout).start();
  }

  public final String getVideoPath(Uri uri) 
  {
    // Returns the DATA column of the first row, or null when the query yields no rows.
    Cursor c = managedQuery(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
    int colIdx = c.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
    if (!c.moveToFirst())
      return null;
    return c.getString(colIdx);
  }
}
