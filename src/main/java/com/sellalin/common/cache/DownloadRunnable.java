package com.sellalin.common.cache;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

/**
 * Runnable implementation used with Thread in <code>FileCache</code> object.
 *
 */
final class DownloadRunnable implements Runnable {
	
	private FileCache cache = null;
	
	DownloadRunnable(FileCache cache) {
		this.cache = cache;
	}
	
	@Override
	public final void run() {
		// Runs for as long as this thread is the cache's worker; clear() or a new worker ends the
		// loop.
		Thread thread = Thread.currentThread();
		
		final int BUFFER_SIZE = 16384;
		
		// This will keep downloading as long as the object from which the thread was created
		// is working on this.
		
		while(this.cache.worker == thread) {
			
			while(this.cache.queue.size() > 0 && this.cache.worker == thread) {
				
				synchronized(this.cache.queue) {
					// get(0) and remove(0) run under the same lock, so enqueue and cancel cannot
					// slip in between.
					this.cache.current = (com.sellalin.common.cache.CallbackWrapper)this.cache.queue.get(0);
					this.cache.queue.remove(0);
				}
				
				// Check if cached
				try {
					// A download happens only when there is no unexpired entry; otherwise the code
					// goes straight to onLoaded. The keep-alive setting below applies to the whole
					// process.
					if(!cache.isFresh(this.cache.current.key)) {
						// Disable HTTP keep-alive
						System.setProperty("http.keepAlive", "false");
						
						// Look up any existing cache entry
						CacheKey existingEntry = this.cache.getEntry(this.cache.current.key);
						
						// Keep track of how many times we attempted to redirect
						int redirects = 0;
						
						// At most three redirects are followed, and only 301 or 302 responses to
						// the same host. A redirect to another host, or one without a Location
						// header, throws.
						String location = this.cache.current.key;
						HttpURLConnection connection = null;
						
						// Redirects will be considered malformed after 3 tries
						while(redirects < 3) {
							
							// Create the connection
							URL url = new URL(location);
							connection = (HttpURLConnection)url.openConnection();
							connection.setReadTimeout(20000);
							connection.setConnectTimeout(20000);
							connection.addRequestProperty("Connection", "close");
							
							// Check if we have a user agent to use
							if(this.cache.userAgent != null && this.cache.userAgent.length() > 0) {
								connection.addRequestProperty("User-Agent", this.cache.userAgent);
							}
							
							connection.setRequestProperty("Accept-Encoding", "gzip, deflate");
							
							// If there is an existing entry with an etag, then use it with the request
							if(existingEntry != null && existingEntry.hasValidTag()) {
								// Stored tags have their quotes stripped, so quotes are added back
								// for If-None-Match.
								String etag = "\"" + existingEntry.getTag() + "\"";
								connection.addRequestProperty("If-None-Match", etag);
							}
							// Can't be any good, delete the existing entry
							else if(existingEntry != null) {
								// An entry with the placeholder tag cannot be revalidated, so it
								// is deleted before the request.
								this.cache.removeEntry(existingEntry.toString());
							}
							
							// Set up the connection settings
							connection.setInstanceFollowRedirects(false);
							
							// Connect to the server
							connection.connect();
							
							// Check the status code for a 301 or 302 redirect
							if(connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM ||
								connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
								location = connection.getHeaderField("Location");
								connection.disconnect();
								
								if(location == null) {
									throw new ProtocolException("Malformed redirection");
								}
								
								// Get the new location
								URL newUrl = new URL(location);
								
								// Ensure that the server being redirected is the same one
								if(url.getHost().equalsIgnoreCase(newUrl.getHost())) {
									redirects++;
								}
								else {
									throw new ProtocolException("Redirect not supported");
								}
							}
							// Ok to keep going
							else {
								break;
							}
						}
						
						// Too many redirects
						if(redirects >= 3) {
							throw new ProtocolException("too many redirects");
						}
						
						// current is null when the download was cancelled during connect. Nothing
						// is stored in that case.
						if(!(this.cache.current == null || this.cache.current.key == null)) {
						
							// Create a new key for the file			
							CacheKey newEntry = new CacheKey();
							newEntry.setKeyFromUrl(this.cache.current.key);
							
							// If an existing entry was found and a 304 response was found,
							// then the file doesn't need to be downloaded
							if(existingEntry != null && connection.getResponseCode() == HttpURLConnection.HTTP_NOT_MODIFIED) {
								
								// Update the times of the existing file
								newEntry.setTag(existingEntry.getTag());
								newEntry.setMaxAge(existingEntry.getMaxAge());
								
								// Rename the entry
								java.io.File entry = new java.io.File(this.cache.context.getFilesDir(), existingEntry.toString());
								// On 304 the file keeps its tag and max age and is renamed with a
								// fresh timestamp. The prefix is unchanged, so indexEntry replaces
								// the old map value.
								java.io.File newFile = new java.io.File(this.cache.context.getFilesDir(), newEntry.toString());
								entry.renameTo(newFile);
								
								// Cache the new key
								this.cache.indexEntry(newEntry.toString());
							}

							// Current object is not cached, or cached version is stale...
							else {
								
								// Remove the existing entry
								if(existingEntry != null) {
									this.cache.removeEntry(existingEntry.toString());
								}
								
								// Open the connection stream
								InputStream is = null;
								BufferedInputStream in = null;
								FileOutputStream out = null;
								try {
								// Deflate bodies are read with nowrap=true, that is as raw deflate
								// with no zlib header.
								String contentEncoding = connection.getContentEncoding();
								if(contentEncoding != null && contentEncoding.equalsIgnoreCase("gzip")) {
									is = new GZIPInputStream(connection.getInputStream());
								}
								else if(contentEncoding != null && contentEncoding.equalsIgnoreCase("deflate")) {
									is = new InflaterInputStream(connection.getInputStream(), new Inflater(true));
								}
								else {
									is = connection.getInputStream();
								}
								in = new BufferedInputStream(is, BUFFER_SIZE);
								
								// Get headers
								String etag = connection.getHeaderField("etag");
								if(etag != null) {
									// Quotes are removed so the tag fits in the file name; setTag
									// then strips slashes and dots as well.
									etag = etag.replaceAll("\"", "");
								}
								newEntry.setTag(etag);
								// The max age stays 0 when there is no max-age directive, so the
								// entry expires at once. A max-age in seconds becomes
								// milliseconds, e.g. max-age=3600 gives 3600000. Only the first
								// max-age directive is used, and a value outside the int range
								// keeps 0.
								newEntry.setMaxAge(0l);
								
								// Determine the max age of this element
								String cacheControl = connection.getHeaderField("cache-control");
								if(cacheControl != null) {
									String[] directives = cacheControl.split(",");
									for(String directive : directives) {
										directive = directive.trim();
										String[] nameValue = directive.split("=");
										if(nameValue[0].equals("max-age")) {
											try {
												Long maxAge = Integer.parseInt(nameValue[1]) * 1000l;
												newEntry.setMaxAge(maxAge);
											}
											catch(NumberFormatException ex) {
												
											}
											
											break;
										}
									}
								}
								
								// See how big this file is
								String len = connection.getHeaderField("content-length");
								// -1 means the length is unknown and no progress is reported. A
								// non-numeric length throws and takes the error path.
								int contentLength = -1;
								if(len != null) {
									contentLength = Integer.parseInt(len);
								}
								
								// Get the cache path we are writing to after the download has finished.
								String newPath = newEntry.toString();
								
								// Open the output stream and save the file
								out = this.cache.context.openFileOutput(newPath, Context.MODE_PRIVATE);
								
								byte[] buffer = new byte[BUFFER_SIZE];
								
								int bytesRead = 0;
								int totalLen = 0;
								int currentProgress = 0;
								// Reading stops as soon as current is set to null by cancel or
								// clear.
								while((bytesRead = in.read(buffer)) != -1 && this.cache.current != null) {
									out.write(buffer, 0, bytesRead);
									totalLen += bytesRead;
									
									// Update progress
									com.sellalin.common.cache.CallbackWrapper active = this.cache.current;
									if(contentLength != -1 && active != null && active.listener != null) {	
										// A percentage, e.g. 8192 of 16384 bytes gives 50. The
										// callback fires only when the percentage changes.
										int progress = (int)((totalLen * 100L) / contentLength);
										if(progress != currentProgress) {
											active.listener.onProgress(active.key, progress);
											currentProgress = progress;
										}
									}
								}
								
								// Close the file stream
								out.flush();
								out.close();
								
								// Close the input stream
								in.close();
								
								// If active has been reset, kill off the file.
								if(this.cache.current == null) {
									// A cancelled download is deleted rather than indexed.
									this.cache.context.deleteFile(newPath);
								}
								else {
									// Cache it
									this.cache.indexEntry(newPath);
								}
								} finally {
									if(out != null) {
										try {
											out.close();
										}
										catch(Exception ex) {
											// Do nothing
										}
									}
									if(in != null) {
										try {
											in.close();
										}
										catch(Exception ex) {
											// Do nothing
										}
									}
									connection.disconnect();
								}
							}
								
							// Disconnect 
							connection.disconnect();
						}
						else {
							// Disconnect 
							connection.disconnect();
						}
					}
					
					// Notify that the object has loaded
					if(this.cache.current != null && this.cache.current.listener != null) {
						// Also called for unexpired cached entries and for 304 responses.
						this.cache.current.listener.onLoaded(this.cache.current.key);
					}
				} catch (Exception e) {
					// Any failure removes the cached entry for the URL and reports onError.
					// Exceptions thrown by onError are swallowed.
					if(this.cache.current != null) {
						this.cache.remove(this.cache.current.key);
						try {
							if(this.cache.current.listener != null) {
								this.cache.current.listener.onError(this.cache.current.key, e);
							}
						}
						catch(Exception ex) {
							// Do nothing
						}
					}
				}
			}
			
			// Cleanup
			this.cache.current = null;
				
			// Polls an empty queue every 100 ms.
			try {
				// Pause briefly before checking again
				Thread.sleep(100);
			} catch (InterruptedException e) {
				// Do nothing
			}
		}
	}
}
