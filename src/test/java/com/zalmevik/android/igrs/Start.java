/*
 * Runs one whole service lifecycle in order and prints each result instead of asserting: seed two
 * devices, trigger a watchdog restart, start the service from the intent that restart produced,
 * bind and query devices, QR data and a device resource, raise one event, idle so timed work
 * fires, then stop and destroy. No reset runs first, so the printout shows whatever static stub
 * state exists when it begins.
 */
package com.zalmevik.android.igrs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

// The start: does the host's part for main_service under Robolectric and prints what comes back.
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ShadowJniIgrs.join("tv-01", "Living room TV", "<device><name>Living room TV</name></device>");
		ShadowJniIgrs.join("pad-02", "Kitchen pad", "<device><name>Kitchen pad</name></device>");
		app.sendBroadcast(new Intent("com.zalmevik.watchdag.SendRestartService"));
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(app).getNextStartedService();
		// The same intent that the watchdog started is used both to build the service and to bind
		// it.
		ServiceController<main_service> service = Robolectric.buildService(main_service.class, intent).create().startCommand(0, 1);
		System.out.println("myStatus: " + main_service.myStatus());
		IMymutifileServices bound = IMymutifileServices.Stub.asInterface(service.get().onBind(intent));
		int num = bound.getDevNum();
		// getDevID and getDevname may return longer arrays, so each is cut to the reported count
		// before printing.
		System.out.println("devices: " + num + " " + Arrays.toString(Arrays.copyOf(bound.getDevID(), num)) + " " + Arrays.toString(Arrays.copyOf(bound.getDevname(), num)));
		System.out.println("QR: " + bound.getQRDeivceId() + " " + bound.getQRVerification());
		System.out.println("setXmlCall(tv-01): " + bound.setXmlCall("tv-01") + " " + bound.getXml());
		ShadowJniIgrs.raise("http://localhost/pics/a.jpg", "a.jpg", 5);
		// Idling 3000 ms lets delayed posts, such as the keep-alive broadcast, fire before the
		// record is printed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		// The record also holds the restart broadcast sent by the test itself.
		for (Intent sent : shadowOf(app).getBroadcastIntents())
			System.out.println("broadcast: " + sent.getAction() + (sent.getExtras() == null ? "" : " " + sent.getExtras()));
		app.sendBroadcast(new Intent("com.zalmevik.watchdag.SendStopService"));
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("stopped: " + shadowOf(app).getNextStoppedService());
		// The stop request is only recorded by the shadow; destroy is what runs onDestroy, after
		// which myStatus is printed again.
		service.destroy();
		System.out.println("myStatus: " + main_service.myStatus());
	}
}
