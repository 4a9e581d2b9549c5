package com.zz.sdk.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.zz.sdk.login.ResultCallback;
import com.zz.sdk.session.UserSession;

/**
 * The SDK's window over the calling activity. One view at a time is the SDK's screen, shown in a
 * dialog; showDialog lays a second view over it in a dialog of its own. The back key of both goes
 * to the host that started the SDK (ResultCallback). getInstance and getSession are one shared
 * state, the SDK's UserSession.
 */
public final class SdkContext {

	private static ResultCallback host;
	private static Dialog screen;
	private static Dialog overlay;

	private SdkContext() {
	}

	/** Makes host the owner of the screens to come; screens still open are closed. */
	public static void attach(ResultCallback host) {
		// Screens of the previous host close first, so none keep its key listeners. ctx is unused
		// by close, so null is accepted.
		close(null);
		SdkContext.host = host;
	}

	public static UserSession getInstance(Context ctx) {
		return UserSession.getSession(ctx);
	}

	public static UserSession getSession(Context ctx) {
		return getInstance(ctx);
	}

	/** Shows view as the SDK's screen, in place of the screen shown and of any view laid over it; back goes to the host. */
	public static void showView(Context ctx, View view) {
		// The overlay goes first, so the new screen is never left under an old overlay.
		closeOverlay();
		// The screen dialog is created once and reused. Later calls only swap its content.
		if (screen == null) {
			screen = newWindow(ctx);
		}
		screen.setContentView(view);
		// Reset on every call, so a listener given to the three-argument form lasts only until the
		// next plain showView.
		screen.setOnKeyListener(host == null ? null : host.backKeys);
		screen.show();
	}

	/** Shows view as the SDK's screen, the window's back key going to keys. */
	public static void showView(Context ctx, View view, DialogInterface.OnKeyListener keys) {
		showView(ctx, view);
		// Must follow showView, which has just set the host's back keys. This replaces them.
		screen.setOnKeyListener(keys);
	}

	public static void showPage(Context ctx, View view) { showView(ctx, view); }

	public static void openPage(Context ctx, View view) { showView(ctx, view); }

	public static void show(Context ctx, View view) { showView(ctx, view); }

	/** Lays view over the SDK's screen, in place of a view laid there before. */
	public static void showDialog(Context ctx, View view) {
		closeOverlay();
		// A new dialog every time. The previous overlay was dismissed just above.
		overlay = newWindow(ctx);
		overlay.setContentView(view);
		overlay.show();
	}

	/** Ends the SDK's screens. */
	public static void close(Context ctx) {
		// ctx is not used. Overlay and screen are both dismissed and dropped, so the next showView
		// builds a new screen.
		closeOverlay();
		if (screen != null) {
			screen.dismiss();
			screen = null;
		}
	}

	public static void showHome(Context ctx) { close(ctx); }

	public static void closeLogin(Context ctx) { close(ctx); }

	public static void dismiss(Context ctx) { close(ctx); }

	public static void skipBinding(Context ctx) { close(ctx); }

	/**
	 * Screens close before the session is cleared.
	 */
	public static void clearSession(Context ctx) { close(ctx); UserSession.clearSession(ctx); }

	private static void closeOverlay() {
		if (overlay != null) {
			overlay.dismiss();
			overlay = null;
		}
	}

	/** A window that stays until the SDK closes it; the host sees its keys first. */
	private static Dialog newWindow(Context ctx) {
		Dialog window = new Dialog(ctx) {
			@Override
			public boolean dispatchKeyEvent(KeyEvent event) {
				// Reads the current host on each key, so a later attach applies to windows already
				// open. A null result falls back to normal dispatch, which reaches the
				// OnKeyListener.
				Boolean used = host == null ? null : host.keyHandler.onKeyEvent(event.getKeyCode(), event);
				return used != null ? used : super.dispatchKeyEvent(event);
			}
		};
		window.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The back key alone never dismisses the window; only SdkContext does.
		window.setCancelable(false);
		// Only set when a host exists at creation. Screens get it again in showView.
		if (host != null) {
			window.setOnKeyListener(host.backKeys);
		}
		return window;
	}
}
