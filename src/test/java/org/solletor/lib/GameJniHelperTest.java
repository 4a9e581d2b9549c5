/*
 * Calls GameJniHelper's static bridge methods as native game code would, after starting a disney
 * activity. Their effects are checked through Robolectric shadows: device and network answers,
 * dialogs, started intents, the vibrator, analytics events, picture picking and cropping, a
 * package check and a head-image download. Results bound for native callbacks are read from
 * runnables queued in Cocos2dxGLSurfaceView's pendingEvents. glEvent takes those runnables from
 * the queue, and arg reads the values they captured. GameCDNTest uses both helpers as well.
 */
package org.solletor.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import com.bririren.yingxiong.disney;
import com.sun.net.httpserver.HttpServer;
import com.tendcloud.tenddata.TCAgent;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.plugin.UserYXHY;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** GameJniHelper's bridge jobs, called as the native game calls them, from a started disney. */
@RunWith(RobolectricTestRunner.class)
public class GameJniHelperTest {
	private disney game;

	@Before
	public void startGame() {
		game = Robolectric.buildActivity(disney.class).setup().get();
	}

	/** The next runnable queued for the GL thread, waiting for it if a worker thread posts it. */
	static Runnable glEvent() throws InterruptedException {
		List<Runnable> q = Cocos2dxGLSurfaceView.getInstance().pendingEvents;
		// Waits up to 400 rounds of 25 ms, about ten seconds, running main-looper tasks in each
		// round in case they do the posting. If the queue is still empty, remove(0) throws.
		for (int i = 0; i < 400 && q.isEmpty(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Removal is synchronized on the list because other threads add to it.
		synchronized (q) {
			return q.remove(0);
		}
	}

	/** What the posted runnable would hand to the native callback (javac's captured variable). */
	static Object arg(Runnable r, String name) throws Exception {
		// An anonymous class stores each captured local in a synthetic field named val$ followed
		// by the variable's name. Renaming that variable makes this lookup throw
		// NoSuchFieldException.
		Field f = r.getClass().getDeclaredField("val$" + name);
		f.setAccessible(true);
		return f.get(r);
	}

	private static NetworkInfo net(int type, int subtype) {
		return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED);
	}

	@Test
	public void deviceAndEnvironment() {
		ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(net(ConnectivityManager.TYPE_WIFI, 0));
		// Info 0 answers 1 while a network is active and 0 when none is.
		assertEquals("1", GameJniHelper.JniGetDeviceInfo(0));
		// The net code follows the connection: Wi-Fi gives 0, LTE 2, HSPA 1, EDGE 3, and no active
		// network 4.
		assertEquals("0", GameJniHelper.JniGetDeviceNetCode());
		shadowOf(cm).setActiveNetworkInfo(net(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE));
		assertEquals("2", GameJniHelper.JniGetDeviceNetCode());
		shadowOf(cm).setActiveNetworkInfo(net(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPA));
		assertEquals("1", GameJniHelper.JniGetDeviceNetCode());
		shadowOf(cm).setActiveNetworkInfo(net(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE));
		assertEquals("3", GameJniHelper.JniGetDeviceNetCode());
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals("0", GameJniHelper.JniGetDeviceInfo(0));
		assertEquals("4", GameJniHelper.JniGetDeviceNetCode());

		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setMacAddress("0a:1b:2c:3d:4e:5f");
		shadowOf((WifiManager) game.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		// The phone-state permission lets the telephony values be read. Keys 1 to 4 give the MAC
		// address, device id, subscriber id and line number, and an unknown key gives an empty
		// string.
		shadowOf(game.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
		TelephonyManager tm = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("860000000000001");
		shadowOf(tm).setSubscriberId("460001234567890");
		shadowOf(tm).setLine1Number("13800138000");
		assertEquals("0a:1b:2c:3d:4e:5f", GameJniHelper.JniGetDeviceInfo(1));
		assertEquals("860000000000001", GameJniHelper.JniGetDeviceInfo(2));
		assertEquals("460001234567890", GameJniHelper.JniGetDeviceInfo(3));
		assertEquals("13800138000", GameJniHelper.JniGetDeviceInfo(4));
		assertEquals("", GameJniHelper.JniGetDeviceInfo(9));

		ShadowBuild.setModel("YX-1");
		ShadowBuild.setVersionRelease("9.1");
		assertEquals("YX-1", GameJniHelper.JniGetDeviceModel());
		assertEquals("9.1", GameJniHelper.JniGetDeviceSystemCode());
		assertEquals("com.bririren.yingxiong", GameJniHelper.JniGetPackageName());
		// The data path is the external files folder with a trailing slash.
		assertEquals(game.getExternalFilesDir(null).getPath() + "/", GameJniHelper.JniGetDataPath());

		LocationManager lm = (LocationManager) game.getSystemService(Context.LOCATION_SERVICE);
		// Without a fix the answer is 0|0. After a GPS fix it is the longitude, then the latitude,
		// joined by a bar.
		assertEquals("0|0", GameJniHelper.JniGetLocation());
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLongitude(116.4);
		fix.setLatitude(39.9);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).simulateLocation(fix);
		assertEquals("116.4|39.9", GameJniHelper.JniGetLocation());

		// The start parameter stays empty until JniPlatformInit sets it.
		assertEquals("", GameJniHelper.JniGetStartParam());
		GameJniHelper.JniPlatformInit();
		assertEquals("test", GameJniHelper.JniGetStartParam());
		assertFalse(GameJniHelper.JniCheckPlatfromExit());
	}

	@Test
	public void dialogs() {
		GameJniHelper.JniShowBox("Notice", "Server busy");
		// The box is posted to the main looper, so it shows only after idling.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(box.isShowing());
		assertEquals("Notice", shadowOf(box).getTitle());
		assertEquals("Server busy", shadowOf(box).getMessage());

		GameJniHelper.JniShowProcess("Wait", "Loading", false, false, true);
		GameJniHelper.JniShowProcess("Other", "Second", true, false, true);
		shadowOf(Looper.getMainLooper()).idle();
		ProgressDialog wait = GameJniHandler.mProgressDialog;
		assertTrue(wait.isShowing());
		long shown = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).count();
		// The second call, made while the first dialog is up, adds no second progress dialog.
		assertEquals(1, shown);
		// A false last argument dismisses the dialog and clears the static handle.
		GameJniHelper.JniShowProcess("", "", false, false, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(wait.isShowing());
		assertNull(GameJniHandler.mProgressDialog);

		ViewGroup frame = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		// The content frame holds two children before JniSplash and one after.
		assertEquals(2, frame.getChildCount());
		GameJniHelper.JniSplash();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, frame.getChildCount());
	}

	@Test
	public void intentsVibratorAndAnalytics() {
		GameJniHelper.JniOpenUrl("http://127.0.0.1/news", "news");
		Intent url = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, url.getAction());
		assertEquals(Uri.parse("http://127.0.0.1/news"), url.getData());
		assertEquals("news", url.getStringExtra("tag"));
		GameJniHelper.JniOpenMarket("ignored");
		shadowOf(Looper.getMainLooper()).idle();
		// The market intent carries the game's own package name, not the argument passed.
		assertEquals(Uri.parse("market://details?id=com.bririren.yingxiong"), shadowOf(game).getNextStartedActivity().getData());

		GameJniHelper.JniVibrator(300);
		Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
		// A 300 ms request becomes the pattern 100 then 300. Repeat -1 plays it once, and destroy
		// stops it.
		assertArrayEquals(new long[] { 100, 300 }, shadowOf(vibrator).getPattern());
		assertEquals(-1, shadowOf(vibrator).getRepeat());
		assertTrue(shadowOf(vibrator).isVibrating());
		GameJniHelper.destroy();
		assertFalse(shadowOf(vibrator).isVibrating());

		GameJniHelper.JniEventCollection("level_up", "5");
		assertArrayEquals(new String[] { "level_up", "5" }, TCAgent.events.get(TCAgent.events.size() - 1));
	}

	@Test
	public void selectPicture() throws Exception {
		// A 60 by 40 image lets width and height show which file was written.
		BufferedImage img = new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB);
		File picked = new File(game.getCacheDir(), "picked.png");
		ImageIO.write(img, "png", picked);
		File player = new File(GameJniHelper.JniGetDataPath() + "download/player");

		// Mode 0 starts a pick and then a crop of the picked file. The result is saved under
		// download/player, named after the user id.
		GameJniHelper.JniSelectPicture(7, 0, 11);
		Intent pick = shadowOf(game).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("image/*", pick.getType());
		shadowOf(game).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		Intent crop = shadowOf(game).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(Uri.fromFile(picked), crop.getData());
		Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The test plays the crop app's part by copying the picked file to the output Uri the crop
		// intent asks for.
		Files.copy(picked.toPath(), new File(out.getPath()).toPath());
		shadowOf(game).receiveResult(crop, Activity.RESULT_OK, null);
		assertEquals(60, ImageIO.read(new File(player, "7.png")).getWidth());
		Runnable done = glEvent();
		assertEquals(7, arg(done, "nUserID"));
		assertEquals(11, arg(done, "nLuaID"));

		// Mode 2 starts no crop; the picked image is saved as a jpg in the user's folder, named
		// from the user id and the mode.
		GameJniHelper.JniSelectPicture(7, 2, 12);
		shadowOf(game).receiveResult(shadowOf(game).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picked)));
		assertEquals(40, ImageIO.read(new File(player, "7/7_pic_2.jpg")).getHeight());
		assertEquals(12, arg(glEvent(), "nLuaID"));
	}

	@Test
	public void wechatPlugin() throws Exception {
		assertFalse(GameJniHelper.JniCheckInstallWechat());
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(game.getPackageManager()).installPackage(wechat);
		// The check turns true once the package it looks for is installed.
		assertTrue(GameJniHelper.JniCheckInstallWechat());

		byte[] head = { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3 };
		// Port 0 lets the system choose a free port, which is read back for the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/head.png", ex -> {
			ex.sendResponseHeaders(200, head.length);
			ex.getResponseBody().write(head);
			ex.close();
		});
		server.start();
		try {
			GameJniHelper.JniDownloadHeadImage(7, "tok", "open7", "http://127.0.0.1:" + server.getAddress().getPort() + "/head.png", 21);
			Runnable done = glEvent();
			assertTrue((Boolean) arg(done, "bSuccess"));
			assertEquals(21, arg(done, "nLuaID"));
			assertArrayEquals(head, Files.readAllBytes(new File((String) arg(done, "path")).toPath()));
			// The download is saved under the data path with exactly the served bytes.
			assertTrue(((String) arg(done, "path")).startsWith(GameJniHelper.JniGetDataPath()));
		} finally {
			server.stop(0);
		}

		GameJniHelper.JniLoginReceipt("hero", "open7", "tok", "sdk1");
		// The receipt reaches the plugin with its four arguments in order.
		assertArrayEquals(new String[] { "hero", "open7", "tok", "sdk1" }, UserYXHY.lastReceipt);
	}
}
