/*
 * Listens for two watchdog broadcasts and starts or stops this app's service in response; both
 * branches build the same service intent and differ only in whether it goes to startService or
 * stopService.
 */
package com.zalmevik.android.igrs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class IgrsReceiver extends BroadcastReceiver
{
	private static final String TAG = "IgrsReceiver";
	public void onReceive(Context context, Intent intent)
	{
    	if("com.zalmevik.watchdag.SendRestartService".equals(intent.getAction()))
    	{
    		Log.i(TAG,"restart restart service");
    		Intent enter_intent = new Intent();
    		enter_intent.setAction("com.zalmevik.android.MY_SERVICE");
    		// Restricting to this package makes the intent explicit, which Android requires for
    		// starting or stopping services.
    		enter_intent.setPackage(context.getPackageName());
    		context.startService(enter_intent);
    	}
    	else if("com.zalmevik.watchdag.SendStopService".equals(intent.getAction()))
    	{
    		Log.i(TAG,"Stop Stop service");
    		Intent enter_intent = new Intent();
    		enter_intent.setAction("com.zalmevik.android.MY_SERVICE");
    		enter_intent.setPackage(context.getPackageName());
    		context.stopService(enter_intent);
    	}
	}

}
