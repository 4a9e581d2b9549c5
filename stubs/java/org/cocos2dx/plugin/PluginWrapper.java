/*
 * Stand-in for cocos2d-x plugin-x's PluginWrapper: keeps the context and GL view, posts work to the
 * main thread and queues work for the GL thread.
 */
package org.cocos2dx.plugin;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

public class PluginWrapper {
	private static Context sContext;
	private static GLSurfaceView sGLSurfaceView;
	private static Handler sMainHandler;

	public static void init(Context context) {
		sContext = context;
		sMainHandler = new Handler(Looper.getMainLooper());
	}

	public static Context getContext() {
		return sContext;
	}

	public static void setGLSurfaceView(GLSurfaceView view) {
		sGLSurfaceView = view;
	}

	public static void runOnMainThread(Runnable r) {
		sMainHandler.post(r);
	}

	public static void runOnGLThread(Runnable r) {
		sGLSurfaceView.queueEvent(r);
	}
}
