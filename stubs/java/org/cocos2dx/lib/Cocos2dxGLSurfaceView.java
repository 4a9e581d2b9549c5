/*
 * Stand-in for cocos2d-x's GL surface view (the engine's renderer is not rebuilt). Events queued
 * for the GL thread are kept in order in pendingEvents, where the engine's render loop would take them.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	private static Cocos2dxGLSurfaceView sInstance;

	public final List<Runnable> pendingEvents = new ArrayList<Runnable>();

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		sInstance = this;
	}

	public static Cocos2dxGLSurfaceView getInstance() {
		return sInstance;
	}

	/**
	 * Only queued here; GLSurfaceView would run it.
	 */
	@Override
	public void queueEvent(Runnable r) {
		synchronized (pendingEvents) {
			pendingEvents.add(r);
		}
	}
}
