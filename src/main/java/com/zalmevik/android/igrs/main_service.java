/*
 * Bound service that runs the native LAN stack, answers remote device queries through a binder,
 * and turns native events into broadcasts. onCreate builds a main-thread handler, registers it
 * with jni_igrs and starts a heartbeat every 3000 ms; onStart launches the native stack; onDestroy
 * shuts it down and unhooks the handler. All native callbacks and heartbeats end up in
 * MainHandler.
 */
package com.zalmevik.android.igrs;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

public class main_service extends Service {


	public class MymutifileImpl extends IMymutifileServices.Stub {

		public hs_interface m_interface;

		/**
		 * Each instance gets its own hs_interface, though the device count inside it is static and
		 * shared.
		 */
		public MymutifileImpl() {
			m_interface = new hs_interface();
		}

		public String[] getDevID() throws RemoteException {
			Log.v(TAG, "------getDevID------");
			return m_interface.get_device_id_list();
		}

		public String[] getDevname() throws RemoteException {
			Log.v(TAG, "------getDevname------");
			return m_interface.get_device_name_list();
		}

		public String getQRDeivceId() throws RemoteException {
			Log.v(TAG, "------getQRDeivceId------");
			return hs_qr_interface.GetQrDeviceID();
		}

		public String getQRVerification() throws RemoteException {
			Log.v(TAG, "------getQRVerification------");
			return hs_qr_interface.GetVRcode();
		}

		public int getDevNum() throws RemoteException {
			Log.v(TAG, "------getDevNum------");
			return m_interface.get_device_num();
		}

		public String getXml() throws RemoteException {
			Log.v(TAG, "------getXml------");
			return m_interface.getXml();
		}

		public int setXmlCall(String deviceId) throws RemoteException {
			Log.v(TAG, "------setXmlCall------");
			return m_interface.setXmlCallback(deviceId);
		}

	}

	/**
	 * Static copy of the handler that the heartbeat runnable is queued on; set in onCreate and
	 * cleared in onDestroy.
	 */
	static MainHandler mHandler;

	private static final String TAG = "MainService ";
	/**
	 * True between onStart and onDestroy; read through myStatus.
	 */
	private static boolean ServiceFlg = false;

	MainHandler mMainHandler;

	private static final int mTimermSeconds = 3000;
	private Runnable runnable;

	@Override
	public IBinder onBind(Intent intent) {
		return new MymutifileImpl();
	}

	@Override
	public void onCreate() {

		Log.v(TAG, "-------  onCreate    -----");
		super.onCreate();
		mMainHandler = new MainHandler(Looper.myLooper());
		mHandler = mMainHandler;
		jni_igrs.setHandler(mHandler);
		// Periodic keep-alive message (what == 99)
		runnable = new Runnable() {
			public void run() {
				mMainHandler.sendEmptyMessage(99);
				// Reposts itself, so the heartbeat repeats every 3000 ms until onDestroy removes
				// it.
				mHandler.postDelayed(this, mTimermSeconds);
			}
		};
		mHandler.postDelayed(runnable, mTimermSeconds);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		Log.v(TAG, "-------  onStartIgrsThread    -----");
		ServiceFlg = true;
		jni_igrs.StartIgrs();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		jni_igrs.CloseIgrs();
		jni_igrs.setHandler(null);
		ServiceFlg = false;
		// Removing the runnable must come before clearing mHandler, since that field is the
		// handler it is queued on.
		mHandler.removeCallbacks(runnable);
		mHandler = null;
		Log.v(TAG, "-------  onStopIgrsThread    -----");
	}

	public static boolean myStatus() {
		Log.v(TAG, "-------  myStatus    -----");
		return ServiceFlg;

	}


	class MainHandler extends Handler {
		public MainHandler() {
		}

		public MainHandler(Looper L) {
			super(L);
		}

		public void handleMessage(Message nMsg) {

			// Types 0 and 1 are dropped, 99 is the heartbeat, and any other type is forwarded with
			// its strings plus ParaType holding the type, so what=5 yields ParaType=5.
			if (nMsg.what == 0 || nMsg.what == 1)
				return;
			else if (nMsg.what == 99) {
				Intent enter_other = new Intent();
				enter_other.setAction("com.zalmevik.igrs.sendIAmActive");
				sendBroadcast(enter_other);

			} else {
				Bundle mBundlegloble = nMsg.getData();
				mBundlegloble.putInt("ParaType", nMsg.what);
				Intent enter_other = new Intent();
				enter_other
						.setAction("com.zalmevik.phone_pic_show.intent.push_url");
				enter_other.putExtras(mBundlegloble);
				sendBroadcast(enter_other);
			}
		}
	}

}
