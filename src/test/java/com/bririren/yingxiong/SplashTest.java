/*
 * Checks that Splash launched with a startparam URI starts GameRes with that parameter only after
 * the splash delay, and then finishes.
 */
package com.bririren.yingxiong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.quicksdk.QuickSdkSplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.solletor.lib.GameRes;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	@Test
	public void afterTheSplashStartsGameResWithTheStartParamAndFinishes() {
		Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("yingxiong://start?startparam=room42"));
		Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
		// Right after setup nothing has been started yet, so the hand-off waits for the delay.
		assertNull(shadowOf(splash).peekNextStartedActivity());

		// Advancing exactly SPLASH_MILLIS is enough for the delayed start to run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(QuickSdkSplashActivity.SPLASH_MILLIS));
		Intent started = shadowOf(splash).getNextStartedActivity();
		assertEquals(GameRes.class.getName(), started.getComponent().getClassName());
		// The value comes from the startparam query parameter of the launch URI and is carried on
		// as an extra of the same name.
		assertEquals("room42", started.getStringExtra("startparam"));
		assertTrue(splash.isFinishing());
	}
}
