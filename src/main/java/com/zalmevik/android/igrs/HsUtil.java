/*
 * Extracts a file name from a URL or path by taking the text after the last slash, or the whole
 * string when there is no slash.
 */
package com.zalmevik.android.igrs;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class HsUtil {
	
	public static String getFileNameFromUrl(String url) {   
		 String uri = null;
		try {
			// Percent-decodes first, so "a%20b.jpg" becomes "a b.jpg"; if the encoding exception
			// is thrown, uri is still null and null is returned.
			uri = URLDecoder.decode(url, "UTF-8");
			return getFileNameByPath(uri);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return uri;
	}
	public static String getFileNameByPath(String path) {   
		 String separator = "/";   
		 int pos = path.lastIndexOf(separator);   
		 if(pos == -1)    
			 return path;   
		 return path.substring(pos + 1);   
		 }
}
