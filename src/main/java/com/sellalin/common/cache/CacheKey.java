package com.sellalin.common.cache;

import java.util.Date;
import java.util.zip.CRC32;

/**
 * Holds information about an individual cached file.
 *
 */
public final class CacheKey {

	/**
	 * Default max-age to assign to cache entry objects.
	 */
	private static Long DEFAULT_MAX_AGE = 2592000000l;  // 60 * 60 * 24 * 30 * 1000
		
	/**
	 * Hash of the URL, used as the prefix of the cache file name.
	 */
	private String prefix;
	
	/**
	 * The tag taken from the web page etag header.
	 */
	private String tag;
	
	/**
	 * Timestamp that this content was saved to disk.
	 */
	private Long timestamp;
	
	/**
	 * The number of milliseconds after the timestamp before this entity expires and should be considered invalid.
	 */
	private Long maxAge;
	
	/**
	 * Reads names of the form prefix.tag.timestamp.maxAge.cache, as written by toString. Example:
	 * 123.abc.1300000000000.60000.cache. Fields are reset first, so parts missing after the last
	 * dot found keep their defaults. A non-numeric timestamp or max age throws
	 * NumberFormatException.
	 */
	public final void parse(String file) {
		
		this.reset();
		
		// Parse the file name for what info we need.
		int start = 0;
		int end = 0;
		int index = 0;
		while(index < 4) {
			end = file.indexOf('.',start);
			if(end == -1) {
				break;
			}
			
			switch(index) {
			case 0:
				this.prefix = file.substring(start,end);
				break;
			case 1:
				this.tag = file.substring(start,end);
				break;
			case 2:
				this.timestamp = Long.parseLong(file.substring(start,end));
				break;
			default:
				this.maxAge = Long.parseLong(file.substring(start,end));
				break;
			}
			
			start = end + 1;
			index++;
		}
		
	}
	
	public final void setKeyFromUrl(String url) {
		this.reset();
		this.prefix = CacheKey.hashKey(url);
	}
	
	/**
	 * <p>Resets this entry to default values.</p>
	 */
	private void reset() {
		this.prefix = "";
		this.tag = "0";
		// Milliseconds since the epoch.
		this.timestamp = new Date().getTime();
		this.maxAge = CacheKey.DEFAULT_MAX_AGE;
	}
	
	/**
	 * Returns the tag of the file
	 * @return tag
	 */
	public final String getTag() {
		return this.tag;
	}
	
	public final void setMaxAge(Long value) {
		this.maxAge = value;
	}
	
	/**
	 * Sets the tag with any slashes and dots removed; a null value is replaced by a placeholder tag.
	 * @param value
	 */
	public final void setTag(String value) {
		if(value == null) {
			this.tag = "0000000-0000-00000000";
		}
		else {
			// A slash would turn the file name into a path, and a dot would shift the fields that
			// parse reads.
			if(value.contains("/") || value.contains(".")) {
				value = value.replaceAll("[/.]", "");
			}
			this.tag = value;
		}
	}
	
	/**
	 * Returns the timestamp of the file.
	 * @return timestamp
	 */
	public final Long getTimestamp() {
		return this.timestamp;
	}
	
	/**
	 * Returns the max age of the file.
	 * @return max age
	 */
	public final Long getMaxAge() {
		return this.maxAge;
	}
	
	/**
	 * CRC32.update(int) uses only the low eight bits of each char. The result is the unsigned
	 * checksum in decimal, and a null key gives "0", the same as an empty key.
	 */
	public static String hashKey(String key) {
	    // CRC32 checksum of the key
	    CRC32 crc = new CRC32();

	    if(key != null) {
		    // Use character data
		    for(int i = 0; i < key.length(); i++) {
		    	crc.update(key.charAt(i));
		    }
	    }

	    return Long.toString(crc.getValue());
	}
	
	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder(String.valueOf(this.prefix));
		builder.append(".").append(this.tag).append(".")
			.append(this.timestamp).append(".")
			.append(this.maxAge)
			.append(".").append("cache");		
		return builder.toString();
	}
	
	public final boolean isExpired() {
		// Check if the item is expired or not yet
		Date now = new Date();
		Date expiration = new Date();
		// Expired only once now is strictly after timestamp + maxAge.
		expiration.setTime(this.timestamp.longValue() + this.maxAge.longValue());
		return now.after(expiration);
	}
	
	public final boolean hasValidTag() {
		// The placeholder is what setTag(null) stores when there is no etag.
		return this.tag != null && !this.tag.equals("0000000-0000-00000000");
	}
		
}
