/*
 * Drives the SDK's login screens on the Robolectric main looper as a user would. Each test first
 * sets up accounts directly through mgr, api or helpers inherited from SdkScreens such as
 * showLogin, phoneAccount and saveSession. It then fills the view's public fields, clicks buttons
 * by their label and checks the toast, host.resultCode, SessionStore and the screen now on top.
 * The tests read resultCode -1 as no completed login and 0 as a completed one, and a null screen()
 * as the SDK's screens being closed.
 */
package com.zz.sdk.login;

import static com.zz.sdk.SdkExample.child;
import static com.zz.sdk.SdkExample.click;
import static com.zz.sdk.SdkExample.screen;
import static com.zz.sdk.SdkExample.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zz.sdk.payment.SessionStore;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The SDK's login screens and host, driven as a user would against the stand-in server. */
public class LoginJobsTest extends SdkScreens {
	/**
	 * Sets both fields directly, without key events; passing empty strings blanks the form, which
	 * the history test relies on before picking an entry.
	 */
	private static void type(LoginView v, String account, String password) {
		v.accountEdit.setText(account);
		v.passwordEdit.setText(password);
	}

	/**
	 * The clear button empties both fields, then a blank account and an empty password are each
	 * refused with a toast, so the host never receives a result.
	 */
	@Test
	public void loginRefusesEmptyAccountOrPassword() throws Exception {
		LoginView v = showLogin("old_user", "old_pw1");
		v.clearButton.performClick(); // the account's clear button takes its password with it
		assertEquals("", v.accountEdit.getText().toString());
		assertEquals("", v.passwordEdit.getText().toString());
		// Two spaces give the same refusal as an empty account, so the account is trimmed before
		// it is checked.
		type(v, "  ", "secret1");
		click(v, "登录");
		assertEquals("用户名不能为空", toast());
		type(v, "player_01", "");
		click(v, "登录");
		assertEquals("密码不能为空", toast());
		assertEquals(-1, host.resultCode);
	}

	/**
	 * A server-registered account logs in through the form, and the test follows its password into
	 * SessionStore and the form's history adapter, then checks where the SDK routes next.
	 */
	@Test
	public void registeredAccountLogsInIsSavedAndRouted() throws Exception {
		assertTrue(mgr.register("player_01", "secret1", "", "").isSuccess());
		LoginView v = showLogin("old_user", "old_pw1");
		type(v, "player_01", "secret1");
		click(v, "登录");
		// The login reply is asynchronous, so the toast is polled rather than read at once.
		waitForToast("登录成功");
		assertEquals(0, host.resultCode);
		assertEquals("player_01", mgr.getLastUserName());
		assertEquals("secret1", SessionStore.getInstance(game).findByLoginName("player_01").password);
		assertEquals("secret1", v.accountAdapter.findPassword("player_01"));
		// no phone, a temp token and no real name yet: the phone binding is laid over the form
		assertTrue(screen() instanceof BindPhoneDialogLayout);

		// a phone account with its real name: the login ends the SDK's screens
		phoneAccount("13800000000", "secret2");
		// The phone account is logged in and real-name verified through mgr and api first, so the
		// UI login that follows closes every screen instead of showing the binding.
		assertTrue(mgr.login("13800000000", "secret2").isSuccess());
		assertTrue(api.verifyRealName(mgr.getAppKey(), "张三", "11010119900101123X").isSuccess());
		login("13800000000", "secret2"); // on a new login form, as its back links show it
		assertNull(screen());
	}

	/**
	 * A refused password shows the server's own message, keeps the form on top and leaves
	 * resultCode at -1.
	 */
	@Test
	public void wrongPasswordShowsServerMessage() throws Exception {
		assertTrue(mgr.register("player_01", "secret1", "", "").isSuccess());
		LoginView v = showLogin("old_user", "old_pw1");
		type(v, "player_01", "wrong99");
		click(v, "登录");
		waitForToast("用户名或密码错误");
		assertEquals(-1, host.resultCode);
		assertTrue(screen() instanceof LoginView);
	}

	/**
	 * Two saved accounts give two history rows; choosing one fills both fields, and deleting it
	 * removes it from the adapter and from SessionStore alike.
	 */
	@Test
	public void historyEntryFillsFieldsAndDeletes() throws Exception {
		saveSession("alice_01", "alice_pw", 0);
		LoginView v = showLogin("old_user", "old_pw1");
		assertEquals(2, v.accountAdapter.getCount());
		// The row order is not asserted, so alice's index is found by name: 0 if she is first,
		// otherwise 1.
		int alice = "alice_01".equals(v.accountAdapter.getAccountAt(0)) ? 0 : 1;
		type(v, "", "");
		// The dropdown listener is called directly with null views, so only the position tells it
		// which entry to use.
		v.accountEdit.getOnItemClickListener().onItemClick(null, null, alice, alice);
		assertEquals("alice_01", v.accountEdit.getText().toString());
		assertEquals("alice_pw", v.passwordEdit.getText().toString());

		// A fresh row is built for alice; child 1 is her delete icon, and old_user's entry must
		// survive the delete.
		ViewGroup row = (ViewGroup) v.accountAdapter.getView(alice, null, null);
		row.getChildAt(1).performClick(); // its delete icon
		assertEquals(1, v.accountAdapter.getCount());
		assertNull(v.accountAdapter.findPassword("alice_01"));
		assertNull(SessionStore.getInstance(game).findByLoginName("alice_01"));
		assertNotNull(SessionStore.getInstance(game).findByLoginName("old_user"));
	}

	@Test
	public void eyeShowsAndHidesPassword() throws Exception {
		LoginView v = showLogin("old_user", "old_pw1");
		// The eye is reached by position, child 2 and then 0 of the field's parent, so moving it
		// in the layout breaks this lookup.
		View eye = child((View) v.passwordEdit.getParent(), 2, 0);
		// Masked means the text class combined with the password variation; shown means the text
		// class alone.
		int masked = InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT;
		assertEquals(masked, v.passwordEdit.getInputType());
		v.passwordEdit.requestFocus();
		assertEquals(View.VISIBLE, eye.getVisibility());
		eye.performClick();
		assertEquals(InputType.TYPE_CLASS_TEXT, v.passwordEdit.getInputType());
		eye.performClick();
		assertEquals(masked, v.passwordEdit.getInputType());
	}

	/**
	 * Each link opens its screen; a new LoginView is built for every click because the previous
	 * click has already replaced the one on screen.
	 */
	@Test
	public void linksOpenTheirScreens() throws Exception {
		LoginView v = showLogin("old_user", "old_pw1");
		click(v, "修改密码");
		assertTrue(screen() instanceof PasswordChangeView);
		click(new LoginView(game, false, host), "忘记密码？");
		assertTrue(screen() instanceof ForgetPasswordView);
		click(new LoginView(game, false, host), "新用户注册");
		assertTrue(screen() instanceof AuthPage);

		QuickLoginView quick = new QuickLoginView(game, host);
		click(quick, "登录");
		assertTrue(screen() instanceof LoginView);
		click(quick, "免费注册");
		assertTrue(screen() instanceof AuthPage);
	}

	/**
	 * host.show opens QuickLoginView first; the quick-game button creates a server account whose
	 * name begins with "zq", saves its password and closes the screens.
	 */
	@Test
	public void quickGameMakesAccountAndLogsIn() throws Exception {
		host.show();
		QuickLoginView v = (QuickLoginView) screen();
		click(v, "快速游戏");
		waitForToast("快速登录成功");
		String account = mgr.getLastUserName();
		assertTrue(account.startsWith("zq"));
		assertNotNull(SessionStore.getInstance(game).findByLoginName(account).password);
		assertEquals(0, host.resultCode);
		assertNull(screen());
	}

	/**
	 * Cancelling the countdown dialog shows the login form and leaves resultCode -1; with a new
	 * host and no cancel, the same saved session logs in by itself.
	 */
	@Test
	public void autoLoginCountsDownAndCancelStopsIt() throws Exception {
		assertTrue(mgr.register("player_01", "secret1", "", "").isSuccess());
		saveSession("player_01", "secret1", 1);
		host.show();
		assertTrue(ShadowDialog.getLatestDialog() instanceof AutoLoginDialog);
		click(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), "取消");
		// Four seconds of looper time run past the countdown, proving the cancel stopped it rather
		// than just hiding the dialog.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(-1, host.resultCode);
		assertTrue(screen() instanceof LoginView); // the first screen instead
		assertNull(toast());

		// A new ResultCallback on the same environment starts from a fresh resultCode.
		host = new ResultCallback(game, host.getEnv());
		host.show();
		assertNull(screen());
		// Nothing is on screen during the countdown; three seconds of looper time let it finish
		// and log in.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		waitForToast("登录成功");
		assertEquals(0, host.resultCode);
		assertNull(screen());
	}

	/**
	 * Back counts towards exit only on the first screen: on AuthPage two presses neither toast nor
	 * finish, while on QuickLoginView the first press toasts and the second finishes the activity.
	 */
	@Test
	public void backTwiceOnFirstScreenExits() throws Exception {
		host.show();
		QuickLoginView first = (QuickLoginView) screen();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		click(first, "免费注册"); // not the first screen: back is not counted
		window().dispatchKeyEvent(back);
		window().dispatchKeyEvent(back);
		assertNull(toast());
		assertTrue(screen() instanceof AuthPage);

		host.show();
		window().dispatchKeyEvent(back);
		assertEquals("再按一次退出", toast());
		assertFalse(game.isFinishing());
		assertTrue(screen() instanceof QuickLoginView);
		window().dispatchKeyEvent(back);
		assertTrue(game.isFinishing());
		assertNull(screen());
	}
}
