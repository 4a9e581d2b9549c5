/*
 * Robolectric tests of the GameRes start-up activity. It plays the hero_logo raw video while
 * assets are copied under GameJniHelper.JniGetDataPath(), and the marker rescopy.bin is then
 * written holding "1\n". Once the video completes, it starts disney, passes on the startparam
 * extra and finishes. A marker that already holds "1\n" skips the copy, any other content copies
 * again, and a failed copy writes no marker. Because the copy runs off the main thread, the
 * helpers poll the file system and then drain the main looper.
 */
package org.solletor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.VideoView;

import com.bririren.yingxiong.disney;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameResTest {
	/**
	 * setup() runs the activity through create, start and resume, so onCreate and the later
	 * lifecycle calls have all run when this returns.
	 */
	private GameRes start(Intent intent) {
		return Robolectric.buildActivity(GameRes.class, intent).setup().get();
	}

	private VideoView video(GameRes res) {
		return res.findViewById(GameJniHelper.GetResID("logo_video", "id"));
	}

	/** Waits until the copy thread has written the marker and its message has reached the main looper. */
	private void awaitMarker(File marker) throws InterruptedException {
		// Polls at most 200 times with 20 ms sleeps, about 4 seconds, and then goes on whether or
		// not the marker appeared.
		for (int i = 0; i < 200 && !"1\n".equals(read(marker)); i++) {
			Thread.sleep(20);
		}
		Thread.sleep(50);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String read(File file) {
		try {
			return new String(Files.readAllBytes(file.toPath()));
		} catch (java.io.IOException e) {
			// A marker not yet written reads as empty, which never equals "1\n", so the poll in
			// awaitMarker keeps going.
			return "";
		}
	}

	@Test
	public void playsTheLogoCopiesTheAssetsAndStartsDisneyOnceBothAreDone() throws Exception {
		GameRes res = start(new Intent().putExtra("startparam", "room42"));
		String data = GameJniHelper.JniGetDataPath();
		assertEquals("android.resource://com.bririren.yingxiong/" + GameJniHelper.GetResID("hero_logo", "raw"),
				shadowOf(video(res)).getVideoURIString());

		awaitMarker(new File(data + "rescopy.bin"));
		assertTrue(new File(data + "share/readme.txt").exists());
		assertTrue(new File(data + "data/core/core.txt").exists());
		assertEquals("1\n", read(new File(data + "rescopy.bin")));
		// The copy has finished at this point, so an empty queue shows that disney waits for the
		// video, not for the copy alone.
		assertNull("the video has not completed yet", shadowOf(res).peekNextStartedActivity());

		// Completion is fired twice, so the assertion below can check that the second call does
		// not start disney again.
		shadowOf(video(res)).getOnCompletionListener().onCompletion(null);
		shadowOf(video(res)).getOnCompletionListener().onCompletion(null);
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(res).getNextStartedActivity();
		assertEquals(disney.class.getName(), next.getComponent().getClassName());
		assertEquals("room42", next.getStringExtra("startparam"));
		assertNull("disney starts once", shadowOf(res).getNextStartedActivity());
		assertTrue(res.isFinishing());
	}

	@Test
	public void aMatchingMarkerSkipsTheCopyAndAnOtherOneCopiesAgain() throws Exception {
		File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
		File marker = new File(dir, "rescopy.bin");
		Files.write(marker.toPath(), "1\n".getBytes());
		GameRes res = start(new Intent());
		shadowOf(video(res)).getOnCompletionListener().onCompletion(null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(disney.class.getName(), shadowOf(res).getNextStartedActivity().getComponent().getClassName());
		// No share folder means the matching marker made GameRes skip the copy.
		assertFalse(new File(dir, "share").exists());

		// Any other content, here "0\n", counts as a mismatch and triggers a fresh copy.
		Files.write(marker.toPath(), "0\n".getBytes());
		res = start(new Intent());
		awaitMarker(marker);
		assertTrue(new File(dir, "share/readme.txt").exists());
	}

	@Test
	public void aFailedCopyLeavesNoMarkerSoTheNextStartCopiesAgain() throws Exception {
		File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
		File blocker = new File(dir, "share/readme.txt/in_the_way"); // a folder where an asset is to be written
		// mkdirs returns true only if it created the folders, so the blocker is known to be in
		// place.
		assertTrue(blocker.mkdirs());
		GameRes res = start(new Intent());
		shadowOf(video(res)).getOnCompletionListener().onCompletion(null);
		// Disney must still start after the failed copy, so the looper is drained each round until
		// it appears, for up to about 4 seconds.
		for (int i = 0; i < 200 && shadowOf(res).peekNextStartedActivity() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(disney.class.getName(), shadowOf(res).getNextStartedActivity().getComponent().getClassName());
		assertFalse(new File(dir, "rescopy.bin").exists());

		// Removes in_the_way and then the readme.txt folder, so that the next start can write
		// readme.txt as a file.
		assertTrue(blocker.delete() && blocker.getParentFile().delete());
		start(new Intent());
		awaitMarker(new File(dir, "rescopy.bin"));
		assertTrue(new File(dir, "share/readme.txt").isFile());
	}
}
