/*
 * Checks that GameVideo shows a LinearLayout as its content and stays open until the static
 * GameVideo.CloseSplash call finishes it. A disney activity is set up before GameVideo starts.
 */
package org.solletor.lib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameVideoTest {
	@Test
	public void showsTheVideoLayoutUntilCloseSplash() {
		Robolectric.buildActivity(com.bririren.yingxiong.disney.class).setup();
		GameVideo video = Robolectric.buildActivity(GameVideo.class).setup().get();
		ViewGroup content = video.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof LinearLayout);
		assertFalse(video.isFinishing());
		GameVideo.CloseSplash();
		assertTrue(video.isFinishing());
	}
}
