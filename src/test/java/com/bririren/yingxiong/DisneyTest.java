/*
 * Robolectric tests of the game activity disney: what its startup sets up (analytics, the crash
 * handler, the JNI bridge, the plugin and SDK contexts, the GL queue) and the overlay it shows for
 * five seconds; how it handles volume and other keys; and how an activity result goes on to the
 * bridge's picture flow.
 */
package com.bririren.yingxiong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quicksdk.Sdk;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TCAgent;

import java.time.Duration;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.plugin.PluginWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.solletor.lib.GameCrash;
import org.solletor.lib.GameJniHelper;

@RunWith(RobolectricTestRunner.class)
public class DisneyTest {
	/**
	 * The activity's own root view, the first child of the system content container; while the
	 * overlay shows, the overlay is this view's second child.
	 */
	private static ViewGroup frame(Activity game) {
		return (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void startsItsServicesAndShowsTheOverlayForFiveSeconds() {
		// setup() runs the lifecycle through create, start and resume, so all startup work is done
		// before the checks.
		disney game = Robolectric.buildActivity(disney.class).setup().get();
		assertEquals("YOUR_TALKINGDATA_APP_ID", TCAgent.appId);
		assertTrue(TCAgent.reportUncaughtExceptions);
		assertEquals("YOUR_TALKINGDATA_CPA_APP_ID", TalkingDataAppCpa.appId);
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof GameCrash);
		assertEquals(game.getPackageName(), GameJniHelper.JniGetPackageName());
		assertSame(game, PluginWrapper.getContext());
		assertSame(game, Sdk.getInstance().activity);
		// An empty runnable, checked only by identity: runOnGLThread should queue it on the GL
		// view's pending events, not run it.
		Runnable gl = new Runnable() { public void run() { } };
		PluginWrapper.runOnGLThread(gl);
		assertTrue(Cocos2dxGLSurfaceView.getInstance().pendingEvents.contains(gl));

		assertEquals(2, frame(game).getChildCount());
		assertTrue(frame(game).getChildAt(1) instanceof LinearLayout);
		// The overlay is still there after 4900 ms and gone 100 ms later, so it closes after more
		// than 4900 ms and no later than 5000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
		assertEquals(2, frame(game).getChildCount());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(1, frame(game).getChildCount());

		// A second activity, whose overlay is closed at once through the static CloseSplash
		// instead of the timer.
		game = Robolectric.buildActivity(disney.class).setup().get();
		disney.CloseSplash();
		assertEquals(1, frame(game).getChildCount());
	}

	@Test
	public void volumeKeysChangeTheMusicVolumeAndOtherKeysGoOn() {
		disney game = Robolectric.buildActivity(disney.class).setup().get();
		AudioManager audio = (AudioManager) game.getSystemService(Context.AUDIO_SERVICE);
		// Starting at 5, one raise then two lowers should read 6 and then 4.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// Keys other than volume return false, leaving them to the default handling.
		assertFalse(game.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
	}

	@Test
	public void activityResultsGoToTheBridge() {
		disney game = Robolectric.buildActivity(disney.class).setup().get();
		GameJniHelper.JniSelectPicture(7, 0, 3);
		// Drops the request this call started, so the next one read is the one the result below
		// leads to.
		shadowOf(game).getNextStartedActivityForResult();
		// Answers request 0x1101 with a picked image's URI; the bridge should then start a crop
		// with request 0x1102.
		game.onActivityResult(0x1101, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		IntentForResult crop = shadowOf(game).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(0x1102, crop.requestCode);
	}
}
