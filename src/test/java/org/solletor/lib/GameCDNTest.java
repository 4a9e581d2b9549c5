/*
 * Uploads a small file through GameJniHelper.JniUpdatePicture and GameCDN to a local form-upload
 * server. The outcome is read from the runnable queued for the GL thread. The qiniu.upHost system
 * property points the Qiniu client at that server; it is set before the activity is built and
 * cleared after each test. Success is checked against the bytes stored under the key, and refusals
 * by the callback's flag and an empty store.
 */
package org.solletor.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;

import com.bririren.yingxiong.disney;
import com.qiniu.server.FormUploadServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** JniUpdatePicture -> GameCDN.UpLoad -> Qiniu's client -> the form-upload stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class GameCDNTest {
	private final FormUploadServer server = new FormUploadServer("ak", "sk", "hero");
	private File file;
	private disney game;

	@Before
	public void startGame() throws Exception {
		// start returns the host the property should name.
		System.setProperty("qiniu.upHost", server.start());
		game = Robolectric.buildActivity(disney.class).setup().get();
		// The five bytes written here are what the server must end up holding under the key.
		file = new File(game.getCacheDir(), "7.png");
		Files.write(file.toPath(), new byte[] { 1, 2, 3, 4, 5 });
	}

	@After
	public void stop() throws Exception {
		System.clearProperty("qiniu.upHost");
		server.stop();
	}

	/** Uploads and returns the runnable queued for nativeUpdateCallBack. */
	private Runnable upload(String token) throws Exception {
		GameJniHelper.JniUpdatePicture(file.getPath(), "player/7.png", token, 9, true);
		// The result is posted from a worker thread, so glEvent waits for the queued callback.
		Runnable done = GameJniHelperTest.glEvent();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("图片上传中...", shadowOf(progress).getMessage());
		// By the time the callback is queued, the progress dialog has already been dismissed.
		assertFalse(progress.isShowing());
		assertEquals("player/7.png", GameJniHelperTest.arg(done, "key"));
		assertEquals(9, GameJniHelperTest.arg(done, "nLuaID"));
		return done;
	}

	@Test
	public void upload() throws Exception {
		// The deadline is in seconds since the epoch, one hour ahead, so the token has not
		// expired.
		long deadline = System.currentTimeMillis() / 1000 + 3600;
		assertTrue((Boolean) GameJniHelperTest.arg(upload(server.token(deadline)), "bSuccess"));
		assertArrayEquals(Files.readAllBytes(file.toPath()), server.files.get("player/7.png"));
	}

	@Test
	public void refusedUpload() throws Exception {
		long deadline = System.currentTimeMillis() / 1000 + 3600;
		// A token made by a server built with a different second value is refused by this one.
		String forged = new FormUploadServer("ak", "other", "hero").token(deadline);
		assertFalse((Boolean) GameJniHelperTest.arg(upload(forged), "bSuccess"));
		// Once the server is stopped, even a valid token gives failure.
		server.stop();
		assertFalse((Boolean) GameJniHelperTest.arg(upload(server.token(deadline)), "bSuccess"));
		assertTrue(server.files.isEmpty());
	}

	@Test
	public void cancelledUpload() throws Exception {
		GameCDN cdn = new GameCDN();
		cdn.InitCdn(game);
		// With cancellation set before UpLoad, the callback still reports its key, but with
		// failure and nothing stored.
		cdn.SetCancelled(true);
		cdn.UpLoad(file.getPath(), "player/8.png", server.token(System.currentTimeMillis() / 1000 + 3600), 10, false);
		Runnable done = GameJniHelperTest.glEvent();
		assertEquals("player/8.png", GameJniHelperTest.arg(done, "key"));
		assertFalse((Boolean) GameJniHelperTest.arg(done, "bSuccess"));
		assertTrue(server.files.isEmpty());
	}
}
