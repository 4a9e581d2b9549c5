package com.zz.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zz.sdk.common.AccountApi;
import com.zz.sdk.common.AccountManager;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.login.ExchangePanel;
import com.zz.sdk.login.PayPanel;
import com.zz.sdk.login.PaymentListKeys;
import com.zz.sdk.login.ResultCallback;
import com.zz.sdk.server.SdkServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The SDK's example: starts the SDK's stand-in server and, as the calling game, shows the SDK's
 * first screen over an activity through the SDK's host; plays a quick login on it, then starts the
 * SDK again, which now logs the saved account in by itself; then opens the SDK's payment page for a
 * purchase and pays with Alipay, and opens the props exchange page and exchanges an item. Run: mvn -B test -Dtest=SdkExample
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

	@Test
	public void start() throws Exception {
		SdkServer server = SdkServer.start();
		// Points AccountApi at the local server. The finally block clears it so later tests do not
		// inherit it.
		System.setProperty(AccountApi.SERVER_PROPERTY, server.baseUrl());
		try {
			Activity game = Robolectric.buildActivity(Activity.class).setup().get();
			// The env chain is a "game" node over one named after SdkCore. The second run reuses
			// it through getEnv().
			ResultCallback host = new ResultCallback(game, new ParamChain("game", new ParamChain(SdkCore.class.getName(), null)));
			host.show();
			View screen = screen();
			System.out.println("SDK: first screen " + screen.getClass().getSimpleName() + ", buttons " + texts(screen));

			click(screen, "快速游戏");
			// A toast marks the end of the login. idleUntil gives up after 5 s without failing, so
			// a missing toast prints as null.
			idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
			System.out.println("SDK: " + ShadowToast.getTextOfLatestToast() + ", account " + AccountManager.getInstance(game).getLastUserName()
					+ ", result code " + host.resultCode + ", SDK screen open: " + (screen() != null));

			// Reset so that the first login's toast is not taken as the automatic login's toast.
			ShadowToast.reset();
			host = new ResultCallback(game, host.getEnv());
			host.show();
			System.out.println("SDK started again: " + texts(ShadowDialog.getLatestDialog().findViewById(android.R.id.content)));
			// Gives the automatic login time on the main looper before waiting for its toast.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
			System.out.println("SDK: " + ShadowToast.getTextOfLatestToast() + " by itself, result code " + host.resultCode
					+ ", SDK screen open: " + (screen() != null));

			// The game sells an item for 6 yuan: the pay request goes in the env, and the SDK's payment page opens.
			host.getEnv().add(PaymentListKeys.PAY_TITLE, "购买钻石");
			// The amount is in fen: 600 is the 6 yuan of the item.
			host.getEnv().add(PaymentListKeys.PAY_AMOUNT, 600);
			new PayPanel(game, host).show();
			idleUntil(() -> texts(screen()).contains("应付金额"));
			System.out.println("SDK payment page: " + texts(screen()));
			click(screen(), "确认支付"); // Alipay's stand-in answers "not paid"
			// Held in an effectively final local so the lambda can read it, because host is
			// reassigned above.
			ParamChain env = host.getEnv();
			idleUntil(() -> env.get(PaymentListKeys.PAY_RESULT) != null);
			System.out.println("SDK: pay result " + host.getEnv().get(PaymentListKeys.PAY_RESULT) + " for order "
					+ host.getEnv().get(PaymentListKeys.PAY_ORDER_NUMBER) + ", shown: " + texts(ShadowDialog.getLatestDialog().findViewById(android.R.id.content)));

			// The game opens the SDK's props exchange page; the account has 10 yuan on the server.
			String uid = AccountManager.getInstance(game).getUid();
			// 1000 fen is the 10 yuan the account holds.
			server.balances.put(uid, 1000);
			SdkContext.showView(game, new ExchangePanel(game, host.getEnv()));
			ListView list = (ListView) child(screen(), 0);
			// Waits for more than two rows, so that row 1 exists when it is clicked.
			idleUntil(() -> list.getChildCount() > 2);
			System.out.println("SDK exchange page: " + texts(list));
			list.performItemClick(list.getChildAt(1), 1, 1);
			System.out.println("SDK: picked " + texts(child(screen(), 1, 1)) + texts(child(screen(), 1, 4)));
			ShadowToast.reset();
			click(screen(), "兑换");
			idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
			System.out.println("SDK: " + ShadowToast.getTextOfLatestToast() + ", balance on the server " + server.balances.get(uid) + " fen");
		} finally {
			server.stop();
			System.clearProperty(AccountApi.SERVER_PROPERTY);
		}
	}

	/** The SDK's window on top (the view laid over its screen, else the screen), or null. */
	public static Dialog window() {
		Dialog top = null;
		// Later dialogs in the shown list replace earlier ones, so the last matching dialog still
		// showing is taken as the top.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			ViewGroup content = d.findViewById(android.R.id.content);
			// Only dialogs whose first content child is a com.zz.sdk class count.
			if (d.isShowing() && content != null && content.getChildCount() > 0 && content.getChildAt(0).getClass().getName().startsWith("com.zz.sdk"))
				top = d;
		}
		return top;
	}

	/** The view of the SDK's window on top, or null. */
	public static View screen() {
		Dialog top = window();
		return top == null ? null : child(top.findViewById(android.R.id.content), 0);
	}

	/** The view at the child indexes path under v. */
	public static View child(View v, int... path) {
		// Each index goes one level down. A view on the path that is not a ViewGroup throws
		// ClassCastException.
		for (int i : path)
			v = ((ViewGroup) v).getChildAt(i);
		return v;
	}

	/** Runs the main looper until done holds, for 5 s at most. */
	public static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// 250 × 20 ms gives the 5 s limit. The method returns without failing, so callers must
		// check the condition themselves.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	public static String texts(View v) {
		// A TextView gives its text in brackets and its children are not read. Other views add
		// only their children's texts, in tree order.
		if (v instanceof TextView)
			return "[" + ((TextView) v).getText() + "]";
		StringBuilder s = new StringBuilder();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			s.append(texts(((ViewGroup) v).getChildAt(i)));
		return s.toString();
	}

	/** Clicks the views showing text in the tree of v. */
	public static void click(View v, String text) {
		// Every match is clicked, not only the first, and the search also goes on below a clicked
		// view.
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText()))
			v.performClick();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			click(((ViewGroup) v).getChildAt(i), text);
	}
}
