/*
 * Checks that GameCrash, once initialised, catches an exception thrown on another thread and
 * writes it with its stack trace to the crash file under the data path. It then passes the same
 * exception to the default handler that was in place before. The test installs a recording default
 * handler first, so there is one to hand on to, and restores the original in finally.
 */
package org.solletor.lib;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameCrashTest {
	@Test
	public void anUncaughtExceptionIsWrittenToTheCrashFileAndHandedOn() throws Exception {
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		final Throwable[] handedOn = new Throwable[1];
		// Installed before GameCrash.init, so this is the handler it hands the exception on to.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread t, Throwable e) {
				handedOn[0] = e;
			}
		});
		try {
			Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
			// GameJniHelper is set up first because the crash file's folder comes from
			// JniGetDataPath.
			GameJniHelper.init(activity);
			GameCrash.getInstance().init(activity.getApplicationContext());
			final IllegalStateException boom = new IllegalStateException("boom");
			Thread thread = new Thread(new Runnable() {
				public void run() {
					throw boom;
				}
			});
			thread.start();
			// The uncaught-exception handler runs on the dying thread, so join returns only after
			// the file has been written.
			thread.join();

			String log = new String(Files.readAllBytes(new File(GameJniHelper.JniGetDataPath() + GameCrash.CRASH_FILE).toPath()));
			assertTrue(log.contains("java.lang.IllegalStateException: boom"));
			// The trace must include this class, where the anonymous runnable that threw is
			// declared.
			assertTrue(log.contains("at org.solletor.lib.GameCrashTest"));
			assertSame(boom, handedOn[0]);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}
}
