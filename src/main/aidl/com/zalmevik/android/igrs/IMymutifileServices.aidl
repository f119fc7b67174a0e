package com.zalmevik.android.igrs;

interface IMymutifileServices {
	String[] getDevID();
	String[] getDevname();
	String getQRDeivceId();
	String getQRVerification();
	int getDevNum();
	String getXml();
	int setXmlCall(String deviceId);
}
