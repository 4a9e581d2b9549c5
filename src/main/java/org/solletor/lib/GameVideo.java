/*
 * Shows the game_video layout and keeps a static reference to the live instance, so that
 * CloseSplash can finish it from any caller while it exists.
 */
package org.solletor.lib;

import android.app.Activity;
import android.os.Bundle;

public class GameVideo extends Activity {
	private static GameVideo sActivity = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		sActivity = this;
		setContentView(GameJniHelper.GetResID("game_video", "layout"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A destroyed instance is not kept, nor finished again by CloseSplash.
		if (sActivity == this)
			sActivity = null;
	}
	
	public static void CloseSplash(){
		if (sActivity != null) {
			sActivity.finish();
		}
	}
}
