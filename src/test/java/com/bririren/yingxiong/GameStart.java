/*
 * Drives the game's launch chain one activity at a time and prints what each stage did, without
 * asserting anything. Splash is built from a view intent that carries startparam. The main looper
 * is advanced until Splash starts its next activity. That started intent builds GameRes, whose
 * logo video is completed by hand, and the test polls until GameRes starts an activity. That
 * intent in turn builds disney, whose content root is printed before and after 5 s. Each stage
 * needs the intent the previous stage started, so the steps cannot be reordered.
 */
package com.bririren.yingxiong;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.VideoView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.solletor.lib.GameJniHelper;
import org.solletor.lib.GameRes;

/**
 * The game's start under Robolectric: the host's part of launching Splash and following the real
 * activities to disney, printing what each step did. Run: mvn -B test -Dtest=GameStart
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("yingxiong://start?startparam=demo"));
		Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
		System.out.println("Splash: shows its splash in #" + Integer.toHexString(splash.getBackgroundColor()));
		// Robolectric's main looper is paused, so Splash's delayed work only runs when its clock
		// is advanced. Without this, no started intent would be queued and toRes would be null on
		// the next line.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// getNextStartedActivity takes the intent out of the shadow's queue. It is then passed on
		// whole so that GameRes receives the same extras.
		Intent toRes = shadowOf(splash).getNextStartedActivity();
		System.out.println("Splash: finished=" + splash.isFinishing() + ", started " + toRes.getComponent().getClassName()
				+ " with startparam=" + toRes.getStringExtra("startparam"));

		ActivityController<GameRes> res = Robolectric.buildActivity(GameRes.class, toRes).setup();
		VideoView video = res.get().findViewById(GameJniHelper.GetResID("logo_video", "id"));
		System.out.println("GameRes: plays " + shadowOf(video).getVideoURIString());
		// Robolectric's VideoView plays nothing, so the completion listener GameRes registered is
		// called directly, with no MediaPlayer, to move it past the logo.
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		System.out.println("GameRes: video completed");
		// The path is built by plain concatenation, so it relies on JniGetDataPath ending in a
		// separator, as the share and data/core paths below do too.
		File marker = new File(GameJniHelper.JniGetDataPath() + "rescopy.bin");
		for (int i = 0; i < 100 && shadowOf(res.get()).peekNextStartedActivity() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("GameRes: copied share/ -> " + String.join(",", new File(GameJniHelper.JniGetDataPath() + "share").list())
				+ ", data/core/ -> " + String.join(",", new File(GameJniHelper.JniGetDataPath() + "data/core").list())
				+ ", rescopy.bin=" + Files.readString(marker.toPath()).trim());
		Intent toGame = shadowOf(res.get()).getNextStartedActivity();
		System.out.println("GameRes: finished=" + res.get().isFinishing() + ", started " + toGame.getComponent().getClassName());

		disney game = Robolectric.buildActivity(disney.class, toGame).setup().get();
		// The content frame's first child is the root view disney set; the last child of that root
		// is printed as the overlay.
		ViewGroup frame = (ViewGroup) game.findViewById(android.R.id.content);
		ViewGroup root = (ViewGroup) frame.getChildAt(0);
		System.out.println("disney: game view and overlay: " + root.getChildCount() + " children, overlay "
				+ root.getChildAt(root.getChildCount() - 1).getClass().getSimpleName());
		// After 5 s of looper time the root is printed again to show what remains in it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		System.out.println("disney: after 5 s " + root.getChildCount() + " child (" + root.getChildAt(0).getClass().getSimpleName() + ")");
	}
}
