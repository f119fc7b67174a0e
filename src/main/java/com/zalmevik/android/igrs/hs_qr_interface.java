/*
 * Exposes the local device ID and verification code from native code, both as static pass-throughs
 * that log on entry.
 */
package com.zalmevik.android.igrs;

import android.util.Log;

public class hs_qr_interface 
{
	private static final String         TAG = "hs_qr_interface ";
	public hs_qr_interface()
	{		
		Log.i(TAG, "enter hs_qr_interface");

	}
	
	public static String GetQrDeviceID()
	{
		Log.i(TAG, "enter GetQrDeviceID");
		return jni_igrs.get_local_deviceID();		
	}
	
	public static String GetVRcode()
	{
		Log.i(TAG, "enter GetVRcode");
		return jni_igrs.get_local_verificationCode();	
	}
}
