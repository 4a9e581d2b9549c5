/*
 * Stand-in for the QuickSDK cocos2d-x base activity (engine host code, not served by any registry).
 * It lays out the engine's frame with its GL view and starts the platform SDK, nothing more.
 */
package com.qk.game.cocos2dx;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class QKCocos2dxActivity extends Activity {
	protected FrameLayout mFrameLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFrameLayout = new FrameLayout(this);
		mFrameLayout.addView(new Cocos2dxGLSurfaceView(this));
		setContentView(mFrameLayout);
		initSdk(this);
	}

	public void initSdk(Activity act) {
	}
}
