package com.sellalin.common.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.webkit.WebView;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Allows asynchronous batch caching of URLs pointing to files that only
 * change if ETAGS indicate otherwise.
 *
 */
public final class FileCache {

	/**
	 * Singleton instance.
	 */
	private static FileCache instance = null;
	
	/**
	 * Work thread.
	 */
	volatile Thread worker = null;
	
	/**
	 * Application context
	 */
	Context context = null;
	
	/**
	 * Queue used to download pending files.
	 */
	List queue = null;
	
	/**
	 * Mapping of hashes of URLS to local file names.
	 */
	private Map entries = null;
	
	/**
	 * Current object being worked on.
	 */
	CallbackWrapper current = null;
	
	/**
	 * The current user agent to be applied to GET requests.
	 */
	String userAgent = null;
	
	private byte[] buffer = null;
	
	private Properties properties = null;
	
	/**
	 * Constructor
	 */
	private FileCache() {
		// A synchronized list; compound steps such as get-then-remove and iteration still lock on
		// the list itself.
		this.queue = Collections.synchronizedList(new ArrayList());
	}
	
	public static FileCache getInstance() {
		if(instance == null) {
			instance = new FileCache();
		}
		
		return instance;
	}
	
	/**
	 * Initializes this FileCache with the application context and creates the thread that downloads and
	 * manages the cache.
	 * @param context
	 */
	public final void init(Context context) {
		this.context = context;
		
		// The worker is started only once. clear() sets it to null, which ends its loop, and a
		// later init starts a new one.
		if(worker == null) {
			worker = new Thread(new DownloadRunnable(this));
			worker.setName("FileObjectCache");
			worker.setDaemon(true);
			worker.start();
		}
		
		// Create our entries array and add cache entries
		String[] files = this.context.fileList();
		// Rebuilt on every init from the files ending in ".cache". Each is keyed by the text
		// before its first dot, the URL hash, and when two files share a hash the one listed last
		// wins.
		entries = Collections.synchronizedMap(new HashMap(files.length));
		int count = files.length;
		for(int i = 0; i < count; i++) {
			String file = files[i];
			if(file.endsWith(".cache")) {
				// Fill out the entries list
				indexEntry(file);
			}
		}
		
		// Get the browser user agent
		this.userAgent = new WebView(context).getSettings().getUserAgentString();
	}
	
	/**
	 * Creates a key value mapping in the lookup table to describe the key and local file path.
	 * @param file the local path of the file
	 */
	final void indexEntry(String file) {
		int i = file.indexOf('.');
		if(i >= 0) {
			this.entries.put(file.substring(0,i), file);
		}
	}
	
	/**
	 * Removes the specified file name from both the hashtable mapping and the
	 * system file cache.
	 * @param file
	 */
	final void removeEntry(String file) {
		int i = file.indexOf('.');
		if(i >= 0) {
			this.entries.remove(file.substring(0,i));
		}
		
		// Remove the cached file
		this.context.deleteFile(file);
	}
	
	/**
	 * <p>Adds the specified URL to the queue to be cached, at the front if <code>first</code> is set.</p>
	 * @param url
	 * @param listener
	 */
	public final void enqueue(String url, ImageCallback listener, boolean first) {
		// Null or empty URLs are ignored. Duplicates are not checked, so the same URL can be
		// queued more than once.
		if(url != null && url.length() > 0) {		
			synchronized(this.queue) {
				if(first) {
					this.queue.add(0, new CallbackWrapper(url, listener));
				}
				else {
					this.queue.add(new CallbackWrapper(url, listener));
				}
			}
		}
	}
	
	/**
	 * <p>Adds the specified url collection to the cache.</p>
	 * @param keys
	 * @param listener
	 */
	public final void enqueueAll(Collection keys, ImageCallback listener) {
		for(String key : (Collection<String>)keys) {
			this.enqueue(key, listener, false);
		}
	}
	
	/**
	 * <p>Cancels loading the file with the specified url.</p>
	 * @param url
	 */
	public final void cancel(String url) {
		if(url != null) {
			// Find this item
			synchronized(this.queue) {
				int i = 0;
				int count = this.queue.size();
				while(i < count) {
					CallbackWrapper obj = (CallbackWrapper)this.queue.get(i);
					// Only the first queued wrapper with this URL is removed.
					if(obj.key.equals(url)) {
						this.queue.remove(i);
						break;
					}
					i++;
				}
			}
			
			// Check if this object is being downloaded
			if(this.current != null && this.current.key.equals(url)) {
				// Setting current to null makes the worker stop writing and delete the partly
				// written file.
				this.current = null;
			}
			
		}
	}
	
	/**
	 * <p>Cancels loading the files with the specified urls.</p>
	 */
	public final void cancelAll(Collection keys) {
		if(keys != null) {
			for(String key : (Collection<String>)keys) {
				this.cancel(key);
			}
		}
	}
	
	/**
	 * Removes the file associated with the specified URL.
	 * @param url
	 */
	public final void remove(String url) {
		if(url != null) {
			CacheKey key = getEntry(url);
			
			if(key != null) {
				// Remove
				this.removeEntry(key.toString());
			}
		}
	}
	
	/**
	 * <p>Removes listeners so they don't get the callback.</p>
	 * @param listener
	 */
	public final void cancelListener(ImageCallback listener) {
		// Matching wrappers stay queued and are still downloaded, but they get no callbacks.
		if(listener != null) {
			synchronized(this.queue) {
				Iterator i = this.queue.iterator();
				while(i.hasNext()) {
					CallbackWrapper wrapper = (CallbackWrapper)i.next();
					if(wrapper.listener == listener) {
						wrapper.listener = null;
					}
				}
			}
		}
	}
	
	/**
	 * <p>Cancels loading all data and deletes files which have expired.</p>
	 */
	public final void clear() {
		
		// Clear the queue
		synchronized(this.queue) {
			this.queue.clear();
		}
		
		// Delete expired files whose timestamp is older than the limit
		synchronized(this.entries) {
			// One CacheKey is reused to parse every entry. Files are deleted from storage, and
			// their map entries are removed with them.
			CacheKey info = new CacheKey();
			Iterator i = this.entries.keySet().iterator();
			while(i.hasNext()) {
				String hash = (String)i.next();
				String file = (String)this.entries.get(hash);
				
				info.parse(file);
				
				if(info.isExpired()) {
					// Determine how long ago it was saved
					Long delta = new Date().getTime() - info.getTimestamp();
					// delta is in milliseconds and is compared with two weeks in milliseconds.
					if(delta > (1000L*60*60*24*7*2)) {
						i.remove();
						this.context.deleteFile(file);
					}
				}
			}
		}
		
		// Halt anything that is currently working.
		if(current != null) {
			synchronized(current) {
				current = null;
			}
		}
		
		// Ends the worker loop; init must be called again to restart downloads.
		this.worker = null;
	}
	
	/**
	 * <p>Returns the key string used to identify the specified url if it is in the cache.</p>
	 * @param url
	 * @return a string indicating that the specified url is in the cache or null if it is not
	 */
	private String getFilePath(String url) {
		String result = null;
		CacheKey key = getEntry(url);
		if(key != null) {
			result = key.toString();
		}
		return result;
	}
	
	/**
	 * <p>Indicates if this cache holds an entry for this URL that has not yet expired.</p>
	 * @param url
	 * @return true if this URL has been cached and has not expired, false otherwise.
	 */
	public final boolean isFresh(String url) {
		boolean result = false;
		
		// The worker skips the download for a fresh entry.
		String hash = CacheKey.hashKey(url);
		
		// See if we have this item
		if(entries.containsKey(hash)) {
			// Found the item
			CacheKey key = new CacheKey();
			key.parse((String)entries.get(hash));
			
			// Check if the item is expired or not yet
			result = !key.isExpired();
		}
		
		return result;
	}
	
	/**
	 * <p>Returns the CacheKey object for the specified url.</p>
	 * @param url
	 * @return the entry, or null if the url is not cached
	 */
	public final CacheKey getEntry(String url) {
		CacheKey info = null;
		
		// Create the key
		String hash = CacheKey.hashKey(url);
		
		// Returns null before init, while entries is still null.
		if(this.entries != null) {
			// Find the entry
			String file = (String)this.entries.get(hash);
			if(file != null) {
				info = new CacheKey();
				info.parse(file);
			}
		}
		
		return info;
	}
	
	/**
	 * <p>Attempts to open the cache file associated with the specified URL.</p>
	 * @param url
	 * @return a FileInputStream pointing to the cache file associated with the URL
	 * @throws FileNotFoundException
	 */
	public final FileInputStream openFile(String url) throws FileNotFoundException {
		FileInputStream stream = null;
		
		// Get the file path
		String path = getFilePath(url);
		
		if(path == null) {
			throw new FileNotFoundException();
		}
		else {
			stream = this.context.openFileInput(path);
		}
		
		return stream;
	}
	
	/**
	 * <p>Returns the bitmap for the file associated with the specified URL.</p>
	 * @param url
	 * @return the bitmap, or null if it could not be loaded
	 */
	public final Bitmap getBitmap(String url) {
		Bitmap bitmap = null;
		
		if(url != null && url.length() > 0) {
			String key = getFilePath(url);
			if(key != null) {
				try {
					// Any failure, including an unreadable file, returns null; decodeStream itself
					// returns null for data it cannot decode.
					FileInputStream stream = this.context.openFileInput(key);
					try {
						BufferedInputStream in = new BufferedInputStream(stream, 1024);
						BitmapFactory.Options options = new BitmapFactory.Options();
						// A 16 KB scratch buffer for the decoder.
						options.inTempStorage = new byte[16*1024];
						bitmap = BitmapFactory.decodeStream(in, null, options);
						in.close();
					}
					finally {
						stream.close();
					}
				}
				catch(Exception ex) {
					// Return null
					bitmap = null;
				}
			}
		}
		
		return bitmap;
	}

}
