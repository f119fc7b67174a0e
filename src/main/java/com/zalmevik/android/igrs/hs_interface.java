/*
 * Caches the native LAN device list in fixed 100-slot id and name arrays and hands those arrays
 * out; each list call first refreshes the device count, then copies entries up to that count.
 */
package com.zalmevik.android.igrs;

import android.util.Log;

public class hs_interface 
{
private static final int 			mMaxNUM = 100;
private static final String         TAG = "hs_interface ";	
/**
 * Static, so every instance shares the last count read from native code.
 */
private static  int 			mDevNum = 0;
private  DeviceInfo[] mDevList =null;
private String [] mDevicename=null;
private String [] mDeviceID=null;

public hs_interface(){
	Log.i(TAG, "hs_interface ");
	mDevNum = 0;
	mDevList= new DeviceInfo[mMaxNUM];
	mDevicename=new String[mMaxNUM];
	mDeviceID= new String[mMaxNUM];
}

public int setXmlCallback(String device_id)
{
	return jni_igrs.set_lan_device_resource(device_id,"/");

}
public String getXml()
{
	return jni_igrs.get_lan_device_resource();
}

public synchronized String[]  get_device_id_list()
{
	get_device_num();
	mDevList=jni_igrs.get_lan_device_list();
	// Slots past the current count keep earlier values or null, and callers always get the whole
	// 100-long array.
	for(int i=0;i<mDevNum && i<mDevList.length && i<mMaxNUM;i++)
	{
		Log.i(TAG, "mDevList[i].dev_id"+mDevList[i].dev_id);
		mDeviceID[i]=mDevList[i].dev_id;
		mDevicename[i]=mDevList[i].dev_name;
	}
	return  mDeviceID;
}
public synchronized String[]  get_device_name_list()
{	
	get_device_id_list();
	return mDevicename;
}
public synchronized int get_device_num()
{
	mDevNum=jni_igrs.get_lan_device_num();
	return mDevNum;
}
}
