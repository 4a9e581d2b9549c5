package com.zz.sdk.login;

import static com.zz.sdk.SdkExample.click;
import static com.zz.sdk.SdkExample.idleUntil;
import static com.zz.sdk.SdkExample.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zz.sdk.ParamChain;
import com.zz.sdk.SdkCore;
import com.zz.sdk.common.AccountApi;
import com.zz.sdk.common.AccountManager;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.payment.Session;
import com.zz.sdk.payment.SessionStore;
import com.zz.sdk.server.SdkServer;
import com.zz.sdk.session.UserSession;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** What the SDK's screen tests share: the stand-in server, the game's activity with the SDK's host, and their helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkScreens {
	SdkServer server;
	Activity game;
	ResultCallback host;
	AccountManager mgr;
	AccountApi api;

	@Before
	public void setUp() throws Exception {
		// These statics outlive a test in the same JVM; clearing them makes a new store, screen
		// and overlay.
		for (Field f : new Field[] { SessionStore.class.getDeclaredField("instance"), SdkContext.class.getDeclaredField("screen"), SdkContext.class.getDeclaredField("overlay") }) {
			f.setAccessible(true); // kept from an earlier test, with its database and windows
			f.set(null, null);
		}
		// Clears the user session kept from an earlier test.
		UserSession.clearSession(null);
		server = SdkServer.start();
		// AccountApi takes its base URL from this property; tearDown clears it so later tests do
		// not reach a stopped server.
		System.setProperty(AccountApi.SERVER_PROPERTY, server.baseUrl());
		game = Robolectric.buildActivity(Activity.class).setup().get();
		host = new ResultCallback(game, new ParamChain("game", new ParamChain(SdkCore.class.getName(), null)));
		mgr = AccountManager.getInstance(game);
		api = AccountApi.getInstance(game);
	}

	@After
	public void tearDown() {
		server.stop();
		System.clearProperty(AccountApi.SERVER_PROPERTY);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static void waitFor(BooleanSupplier done) throws Exception {
		idleUntil(done);
		// idleUntil can return with the condition still false; the assert turns that into a
		// failure.
		assertTrue(done.getAsBoolean());
	}

	static void waitForToast(String text) throws Exception {
		// Compared with equals on the wanted text, so a null toast keeps waiting.
		idleUntil(() -> text.equals(toast()));
		assertEquals(text, toast());
	}

	void saveSession(String name, String password, int autoLogin) throws Exception {
		Session s = new Session();
		s.loginName = name;
		s.password = password;
		s.autoLogin = autoLogin;
		SessionStore.getInstance(game).saveSession(s);
		Thread.sleep(5); // the newest login is listed first
	}

	/** The SDK's first screen with a remembered account that did not ask for auto-login: the login form. */
	LoginView showLogin(String account, String password) throws Exception {
		// autoLogin 0, so the first screen is the login form rather than an automatic login.
		saveSession(account, password, 0);
		host.show();
		return (LoginView) screen();
	}

	/** A phone account, made as the phone registration does. */
	void phoneAccount(String phone, String password) {
		assertTrue(api.sendVerifyCode(phone).isSuccess());
		assertTrue(api.registerByPhone("", phone, server.sentCode(phone), password).isSuccess());
	}

	/** Logs in on the login form, which then routes by what the account needs. */
	void login(String account, String password) throws Exception {
		LoginView v = new LoginView(game, false, host);
		SdkContext.showView(game, v);
		v.accountEdit.setText(account);
		v.passwordEdit.setText(password);
		ShadowToast.reset();
		click(v, "登录");
		waitForToast("登录成功");
	}
}
