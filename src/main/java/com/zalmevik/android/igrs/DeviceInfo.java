/*
 * Pairs a LAN device id with its name, as built by native code.
 */
package com.zalmevik.android.igrs;

public class DeviceInfo {
	public String dev_id;
	public String dev_name;
	public DeviceInfo(String id, String name) {
		dev_id  = new String(id);
		dev_name= new String(name);
	}
}
