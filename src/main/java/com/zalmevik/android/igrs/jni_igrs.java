/*
 * Binds Java to the igrs_jni native library: the static block loads it on first use of the class,
 * the native methods drive the LAN stack, and native events come back through myCallbackFunc to
 * whichever Handler was last set.
 */
package com.zalmevik.android.igrs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class jni_igrs {

static {   
        System.loadLibrary("igrs_jni");   
    } 

	
	/**
	 * Static and shared across callers; while it is null, native events are dropped.
	 */
	private static Handler mHandler =null;

	
	
	public native static int StartIgrs();	
	
	public native static int CloseIgrs();	
	
	public native static DeviceInfo [] get_lan_device_list();
	public native static int get_lan_device_num();	
	public native static String get_lan_device_resource();
	public native static int set_lan_device_resource(String deviceid,String mes);
	
	public native static String get_local_deviceID();
    public native static String get_local_verificationCode();
	
	public static void setHandler(Handler h )
	{
		mHandler = h;
	}
	// Called from native code; forwards the event to the registered handler.
	public static void myCallbackFunc(String mes,String mes1,int type) 
	{ 
		Log.i("jdoe--myCallbackFunc","dd"+type);
		if(mHandler == null)
		{
			return;
		}
		Bundle mBundle=new Bundle();
		// The native type becomes Message.what, and the two strings go under the keys FirstPara
		// and SecondPara.
		Message mMsg=mHandler.obtainMessage(type);		
        mBundle.putString("FirstPara", mes);
        mBundle.putString("SecondPara", mes1);
        mMsg.setData(mBundle);		
	    Log.i("abc-----", "handleMessage flag="+mes+mes1);
		Log.i("ABC", "enter myCallbackFunc");
		if(mHandler != null)
		{
			mHandler.sendMessage(mMsg);
		}
				
	}

}
