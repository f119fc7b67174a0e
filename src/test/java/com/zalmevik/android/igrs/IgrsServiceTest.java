/*
 * Tests main_service under Robolectric against the in-memory LAN of ShadowJniIgrs, which each test
 * resets and seeds with devices id1 (tv) and id2 (pad). Tests start the service with create and
 * startCommand, bind through the AIDL stub to call IMymutifileServices, and read outgoing
 * broadcasts and started or stopped services from the application shadow. Events reach the service
 * only through ShadowJniIgrs.raise, so checks of broadcasts first idle the main looper so that
 * queued work runs.
 */
package com.zalmevik.android.igrs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class IgrsServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final Intent intent = new Intent("com.zalmevik.android.MY_SERVICE");

	@Before
	public void twoDevicesOnLan() {
		// Clears the LAN, the running flag, the local ids and the event handler, so an event
		// raised before start reaches no service.
		ShadowJniIgrs.reset();
		ShadowJniIgrs.join("id1", "tv", "<a/>");
		ShadowJniIgrs.join("id2", "pad", "<b/>");
	}

	private ServiceController<main_service> start() {
		return Robolectric.buildService(main_service.class, intent).create().startCommand(0, 1);
	}

	private IMymutifileServices bind() {
		return IMymutifileServices.Stub.asInterface(start().get().onBind(intent));
	}

	/**
	 * Counts every recorded broadcast with this action, including earlier ones, so tests clear the
	 * record when they need a fresh count.
	 */
	private long sent(String action) {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getBroadcastIntents().stream().filter(i -> action.equals(i.getAction())).count();
	}

	@Test
	public void startAndStop() {
		ServiceController<main_service> service = start();
		// Both flags are checked: the native stack must be started and the service must report
		// itself running.
		assertTrue(ShadowJniIgrs.isRunning() && main_service.myStatus());
		service.destroy();
		assertFalse(ShadowJniIgrs.isRunning() || main_service.myStatus());
	}

	@Test
	public void keepAliveWhileServiceLives() {
		ServiceController<main_service> service = start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		// Exactly one keep-alive is expected within the first 3000 ms, and none once the service
		// is destroyed, so destroy must stop the repeating post.
		assertEquals(1, sent("com.zalmevik.igrs.sendIAmActive"));
		service.destroy();
		shadowOf(app).clearBroadcastIntents();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
		assertEquals(0, sent("com.zalmevik.igrs.sendIAmActive"));
	}

	@Test
	public void watchdogRestartsAndStops() {
		app.sendBroadcast(new Intent("com.zalmevik.watchdag.SendRestartService"));
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		// The started intent may be implicit, so it is resolved through the package manager to
		// check that it names main_service.
		assertEquals(main_service.class.getName(), app.getPackageManager().resolveService(started, 0).serviceInfo.name);
		app.sendBroadcast(new Intent("com.zalmevik.watchdag.SendStopService"));
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(shadowOf(app).getNextStoppedService());
	}

	@Test
	public void eventsAreForwardedButTypesZeroAndOne() {
		// Raised before start with the handler cleared, so nothing may be broadcast.
		ShadowJniIgrs.raise("early", "", 5);
		assertEquals(0, sent("com.zalmevik.phone_pic_show.intent.push_url"));
		start();
		ShadowJniIgrs.raise("url", "name", 0);
		ShadowJniIgrs.raise("url", "name", 1);
		assertEquals(0, sent("com.zalmevik.phone_pic_show.intent.push_url"));
		// Only type 5 is forwarded; get(0) assumes this push is the first broadcast recorded in
		// this test.
		ShadowJniIgrs.raise("http://host/a.jpg", "a.jpg", 5);
		assertEquals(1, sent("com.zalmevik.phone_pic_show.intent.push_url"));
		Intent pushed = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals("http://host/a.jpg", pushed.getStringExtra("FirstPara"));
		assertEquals("a.jpg", pushed.getStringExtra("SecondPara"));
		assertEquals(5, pushed.getIntExtra("ParaType", -1));
	}

	@Test
	public void lanDevices() throws Exception {
		IMymutifileServices services = bind();
		assertEquals(2, services.getDevNum());
		// The returned arrays may be longer than the device count, so only the first two entries
		// are compared.
		assertArrayEquals(new String[] { "id1", "id2" }, Arrays.copyOf(services.getDevID(), 2));
		assertArrayEquals(new String[] { "tv", "pad" }, Arrays.copyOf(services.getDevname(), 2));
		for (int i = 3; i <= 101; i++)
			ShadowJniIgrs.join("id" + i, "pc", "");
		// With id1 to id101 joined in order, index 99 is id100, so the lists reflect the LAN at
		// call time and hold at least 100 entries.
		assertEquals("id100", services.getDevID()[99]);
	}

	@Test
	public void qrPairing() throws Exception {
		IMymutifileServices services = bind();
		assertNotNull(services.getQRDeivceId());
		// Non-null only because start ran StartIgrs, which creates the local id and verification
		// code that the QR getters must echo.
		assertEquals(jni_igrs.get_local_deviceID(), services.getQRDeivceId());
		assertEquals(jni_igrs.get_local_verificationCode(), services.getQRVerification());
	}

	@Test
	public void deviceResource() throws Exception {
		IMymutifileServices services = bind();
		assertEquals(0, services.setXmlCall("id2"));
		assertEquals("<b/>", services.getXml());
		// Only id1 and id2 have joined, so id3 is unknown and must give -1.
		assertEquals(-1, services.setXmlCall("id3"));
	}
}
