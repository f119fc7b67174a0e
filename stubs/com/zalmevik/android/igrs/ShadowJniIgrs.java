// Stand-in for the native IGRS library (igrs_jni), which only the device has: a Robolectric
// shadow of jni_igrs that runs a small in-memory LAN stack in place of the native one.
package com.zalmevik.android.igrs;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(jni_igrs.class)
public class ShadowJniIgrs {
	// device id -> {name, resource XML}
	private static final Map<String, String[]> mLan = new LinkedHashMap<String, String[]>();
	private static boolean mRunning;
	private static String mDeviceID, mVerificationCode, mResource;

	public static void reset() {
		mLan.clear();
		mRunning = false;
		mDeviceID = mVerificationCode = mResource = null;
		jni_igrs.setHandler(null);
	}

	public static boolean isRunning() {
		return mRunning;
	}

	// A device joins the LAN, serving the given resource XML.
	public static void join(String id, String name, String xml) {
		mLan.put(id, new String[] { name, xml });
	}

	// The native thread raises an event.
	public static void raise(String mes, String mes1, int type) {
		jni_igrs.myCallbackFunc(mes, mes1, type);
	}

	@Implementation
	protected static int StartIgrs() {
		mRunning = true;
		mDeviceID = UUID.randomUUID().toString();
		mVerificationCode = String.format("%06d", new SecureRandom().nextInt(1000000));
		return 0;
	}

	@Implementation
	protected static int CloseIgrs() {
		mRunning = false;
		return 0;
	}

	@Implementation
	protected static DeviceInfo[] get_lan_device_list() {
		DeviceInfo[] list = new DeviceInfo[mLan.size()];
		int i = 0;
		for (Map.Entry<String, String[]> e : mLan.entrySet())
			list[i++] = new DeviceInfo(e.getKey(), e.getValue()[0]);
		return list;
	}

	@Implementation
	protected static int get_lan_device_num() {
		return mLan.size();
	}

	@Implementation
	protected static String get_lan_device_resource() {
		return mResource;
	}

	@Implementation
	protected static int set_lan_device_resource(String deviceid, String mes) {
		String[] device = mLan.get(deviceid);
		if (device == null)
			return -1;
		mResource = device[1];
		return 0;
	}

	@Implementation
	protected static String get_local_deviceID() {
		return mDeviceID;
	}

	@Implementation
	protected static String get_local_verificationCode() {
		return mVerificationCode;
	}
}
