/*
 * Stand-in for QuickSDK's splash activity: shows a plain splash in getBackgroundColor() for a
 * moment, then calls onSplashStop().
 */
package com.quicksdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

public class QuickSdkSplashActivity extends Activity {
	public static final long SPLASH_MILLIS = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View splash = new View(this);
		splash.setBackgroundColor(getBackgroundColor());
		setContentView(splash);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				onSplashStop();
			}
		}, SPLASH_MILLIS);
	}

	public void onSplashStop() {
	}

	public int getBackgroundColor() {
		return Color.BLACK;
	}
}
