package com.sellalin.common.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Utility class for country code functions.
 */
public final class CountryCode {
	
	/**
	 * Attempts to detect the country the user is in based on SIM > network > locale
	 * information in that order.
	 * @param context the application context
	 * @return the uppercased country code, or an empty string if none was found
	 */
	public static String detectCountry(Context context) {
		// Returned as is when all three sources are null or empty.
		String country = "";
		
		// Try to detect the country using the sim card or network.
		android.telephony.TelephonyManager manager = (android.telephony.TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);		
		// The SIM country is preferred over the network country, and the network country over the
		// locale. Each source is used only when the one before it returns null or an empty string.
		String simCountry = manager.getSimCountryIso();
		if(simCountry != null && simCountry.length() > 0) {
			country = simCountry.toUpperCase();
		}
		else {
			String networkCountry = manager.getNetworkCountryIso();
			if(networkCountry != null && networkCountry.length() > 0) {
				country = networkCountry.toUpperCase();
			}
			else {
				// Try to use the locale
				String locale = context.getResources().getConfiguration().locale.getCountry();
				if(locale != null && locale.length() > 0) {
					country = locale.toUpperCase();
				}
			}
		}
		
		return country;
		
	}
	
}
