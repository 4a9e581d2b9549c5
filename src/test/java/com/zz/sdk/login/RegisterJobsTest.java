/*
 * Drives the SDK's phone and username registration forms, the agreement pages and the real-name
 * forms by clicking their buttons. Each outcome is read from the latest toast, the current screen,
 * the host's result code and the saved sessions. Every test starts from the registration page that
 * openAuthPage reaches. The server, activity, host and account manager come from SdkScreens and
 * are made fresh before each test. Outcomes that need the server's reply are awaited with
 * waitForToast, while input refusals are already shown when the click returns and are read
 * straight from submit.
 */
package com.zz.sdk.login;

import static com.zz.sdk.SdkExample.child;
import static com.zz.sdk.SdkExample.click;
import static com.zz.sdk.SdkExample.idleUntil;
import static com.zz.sdk.SdkExample.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.zz.sdk.payment.SessionStore;
import com.zz.sdk.session.UserSession;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The SDK's registration, agreement and real-name screens, driven as a user would against the stand-in server. */
public class RegisterJobsTest extends SdkScreens {
	/** Clicks the button after typing each text into its field; the toast shown then. */
	private static String submit(View form, String button, Object... fieldsAndTexts) {
		// Arguments alternate between field and text, so the step is two. Fields not listed keep
		// their earlier text, which lets later calls in a test change just one field.
		for (int i = 0; i < fieldsAndTexts.length; i += 2)
			((EditText) fieldsAndTexts[i]).setText((String) fieldsAndTexts[i + 1]);
		// Clearing first makes toast() return null when the click shows no toast, rather than a
		// toast left over from an earlier step. checkRealName relies on this for its accepted
		// case.
		ShadowToast.reset();
		click(form, button);
		return toast();
	}

	/** The SDK started with no account used before, then "免费注册" on its first screen. */
	private AuthPage openAuthPage() {
		host.show();
		click(screen(), "免费注册");
		return (AuthPage) screen();
	}

	@Test
	public void phoneRegistrationSendsCodeRegistersLogsInAndCloses() throws Exception {
		AuthPage p = openAuthPage();
		// This number has eleven digits but is still refused, and the refusal is the toast shown
		// at once.
		assertEquals("请输入正确的11位手机号码", submit(p, "获取验证码", p.phoneInput, "12800000000"));
		submit(p, "获取验证码", p.phoneInput, "13800000000");
		// The confirmation follows the server's reply, so it is awaited rather than read from
		// submit.
		waitForToast("验证码已发送到你的手机，请注意查收！");
		// Sending starts a 90-second countdown that relabels the button and makes it unclickable.
		assertEquals("90秒后可操作", p.getCodeButton.getText().toString());
		assertFalse(p.getCodeButton.isClickable());
		// Moving the main looper's clock on by the full 90 seconds runs every countdown tick,
		// after which the label and clickability return.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
		assertEquals("获取验证码", p.getCodeButton.getText().toString());
		assertTrue(p.getCodeButton.isClickable());

		// The password set here stays in its field for the retry below, since that call sets only
		// the code.
		submit(p, "确认", p.codeInput, "1", p.passwordInput, "secret1");
		waitForToast("验证码错误"); // the server's refusal
		assertTrue(screen() instanceof AuthPage);
		// sentCode gives the code the server issued for this number, so this confirm passes the
		// server's check.
		submit(p, "确认", p.codeInput, server.sentCode("13800000000"));
		waitForToast("注册成功");
		// The host's result is 0 once registration logs in; the refusal test expects -1 while
		// nothing has succeeded.
		assertEquals(0, host.resultCode);
		assertEquals("13800000000", mgr.getCurrentAccount()); // logged in
		assertEquals("13800000000", mgr.getLastUserName()); // saved as the account, not the code
		assertEquals("secret1", SessionStore.getInstance(game).findByLoginName("13800000000").password);
		assertNull(screen());
	}

	@Test
	public void phoneRegistrationRefusesBadInput() {
		AuthPage p = openAuthPage();
		// Each click stops at the first check that fails. Each row therefore fixes the field the
		// previous row was refused for and breaks only the next one, in the order the checks run.
		assertEquals("请输入11位手机号码", submit(p, "确认", p.phoneInput, ""));
		assertEquals("请输入正确的11位手机号码", submit(p, "确认", p.phoneInput, "1380000000"));
		// A code made only of a space is refused as empty.
		assertEquals("验证码不能为空", submit(p, "确认", p.phoneInput, "16600000000", p.codeInput, " "));
		assertEquals("密码不能为空", submit(p, "确认", p.codeInput, "123456", p.passwordInput, ""));
		// Five characters are too few and the sixteen in the next row too many, so the accepted
		// lengths are 6 to 15.
		assertEquals("密码长度至少6位", submit(p, "确认", p.passwordInput, "abc12"));
		assertEquals("密码长度不能超过15位", submit(p, "确认", p.passwordInput, "abcdef1234567890"));
		assertEquals("密码不能包含中文", submit(p, "确认", p.passwordInput, "abc123中"));
		assertEquals(-1, host.resultCode);
		assertTrue(screen() instanceof AuthPage);
	}

	@Test
	public void phoneRegistrationLinksOpenTheirScreens() {
		// Each link is tried from a freshly opened registration page, so one navigation does not
		// shape the next.
		child(openAuthPage(), 0, 0, 0, 0).performClick(); // back: no account used before
		assertTrue(screen() instanceof QuickLoginView);
		child(openAuthPage(), 0, 0, 0, 2).performClick(); // real-name
		assertTrue(screen() instanceof PhoneRegisterRealNameView);
		click(openAuthPage(), "星辰游戏用户服务协议");
		assertTrue(screen() instanceof AgreementView);
		click(openAuthPage(), "用户名注册");
		assertTrue(screen() instanceof AccountRegisterView);
	}

	@Test
	public void usernameRegistrationRefusesBadInputRegistersAndSaves() throws Exception {
		// Registering through the manager first makes the form's later attempt with this name meet
		// the server's refusal.
		assertTrue(mgr.register("taken_01", "secret1", "", "").isSuccess());
		click(openAuthPage(), "用户名注册");
		AccountRegisterView v = (AccountRegisterView) screen();
		EditText a = v.accountField, pw = v.passwordField;
		assertEquals("账号不能为空", submit(v, "确认", a, " "));
		assertEquals("帐号长度至少6位", submit(v, "确认", a, "abc12"));
		assertEquals("帐号6-20个字符，数字、字母、下划线组合", submit(v, "确认", a, "abc-123"));
		// Seven digits fit the length, yet are refused with the same message as the hyphen.
		assertEquals("帐号6-20个字符，数字、字母、下划线组合", submit(v, "确认", a, "1234567"));
		assertEquals("密码不能为空", submit(v, "确认", a, "player_01", pw, ""));
		assertEquals("密码长度至少6位", submit(v, "确认", pw, "abc12"));
		assertEquals("密码不能包含中文", submit(v, "确认", pw, "abc123中"));

		// The server refuses the taken name and the form stays open for another try.
		submit(v, "确认", a, "taken_01", pw, "secret2");
		waitForToast("用户名已经存在");
		assertTrue(screen() instanceof AccountRegisterView);
		submit(v, "确认", a, "player_01", pw, "secret2");
		waitForToast("注册成功");
		assertEquals(0, host.resultCode);
		assertEquals("player_01", mgr.getLastUserName());
		assertEquals("secret2", SessionStore.getInstance(game).findByLoginName("player_01").password);
		assertNull(screen());
		assertEquals(0, UserSession.getSession(game).sessionState); // a new session
	}

	@Test
	public void agreementPagesShowTheChannelsPageAndReturn() throws Exception {
		// Opening the asset first makes a missing page fail here rather than at the URL check.
		game.getAssets().open("zz_res/agreement.html").close(); // the page ships
		click(openAuthPage(), "星辰游戏用户服务协议");
		// The WebView is found by its position inside the agreement screen, and its shadow reports
		// the last URL it was asked to load.
		assertEquals("file:///android_asset/zz_res/agreement.html", shadowOf((WebView) child(screen(), 0, 1, 0)).getLastLoadedUrl());
		child(screen(), 0, 0, 0, 0).performClick();
		assertTrue(screen() instanceof AuthPage);

		click(screen(), "用户名注册");
		AccountRegisterView v = (AccountRegisterView) screen();
		v.accountField.setText("player_01");
		v.passwordField.setText("secret1");
		// From the username form the agreement opens as a dialog view, and going back returns a
		// form that still holds what was typed.
		click(v, "示例科技用户服务协议");
		assertTrue(screen() instanceof AgreementDialogView);
		assertEquals("file:///android_asset/zz_res/agreement.html", shadowOf((WebView) child(screen(), 0, 1, 0)).getLastLoadedUrl());
		child(screen(), 0, 0, 0, 0, 0).performClick(); // the back arrow
		v = (AccountRegisterView) screen();
		assertEquals("player_01", v.accountField.getText().toString());
		assertEquals("secret1", v.passwordField.getText().toString());
	}

	/** Refusals and the accepted values of a real-name form; closing it and opening it again shows them. */
	private void checkRealName(View form, EditText name, EditText id, Class<?> back) {
		// Takes the accepted number below and puts the year ten years back in place of the four
		// digits that follow its first six; the age check refuses that number.
		String minor = "110101" + (LocalDate.now().getYear() - 10) + "0101123X";
		assertEquals("姓名不能为空", submit(form, "完成", name, " "));
		assertEquals("请输入正确的姓名", submit(form, "完成", name, "Tom"));
		assertEquals("身份证号不能为空", submit(form, "完成", name, "张三", id, ""));
		// This differs from the accepted number only in the two digits after the year, which is
		// enough for the format check to refuse it.
		assertEquals("请输入正确的身份证号", submit(form, "完成", id, "11010119901301123X"));
		assertEquals("抱歉，实名认证需18岁及以上", submit(form, "完成", id, minor));
		// Nothing is stored while any check refuses.
		assertNull(UserSession.getSession(game).realName);
		// The accepted number ends in a lower-case letter and is stored exactly as typed. Success
		// shows no toast, and the form closes back to the screen class given as back.
		assertNull(submit(form, "完成", id, "11010119900101123x"));
		assertTrue(back.isInstance(screen()));
		assertEquals("张三", UserSession.getSession(game).realName);
		assertEquals("11010119900101123x", UserSession.getSession(game).idNumber);
	}

	@Test
	public void realNameFormsRefuseBadInputAndKeepAccepted() {
		AuthPage p = openAuthPage();
		p.phoneInput.setText("13800000000");
		child(p, 0, 0, 0, 2).performClick();
		PhoneRegisterRealNameView d = (PhoneRegisterRealNameView) screen();
		checkRealName(d, d.nameInput, d.idInput, AuthPage.class);
		assertEquals("13800000000", ((AuthPage) screen()).phoneInput.getText().toString()); // what was typed stays
		child(screen(), 0, 0, 0, 2).performClick();
		d = (PhoneRegisterRealNameView) screen();
		assertEquals("张三", d.nameInput.getText().toString());

		child(d, 0, 0, 0, 2).performClick(); // close: back to the phone registration
		// Clearing the session drops the phone path's accepted values, so the username path starts
		// with no real name, which checkRealName asserts.
		UserSession.clearSession(null);
		click(screen(), "用户名注册");
		child(screen(), 0, 0, 0, 2).performClick();
		AccountRegisterRealNameView l = (AccountRegisterRealNameView) screen();
		checkRealName(l, l.nameInput, l.idInput, AccountRegisterView.class);
		child(screen(), 0, 0, 0, 2).performClick();
		// Reopening the username path's form shows the accepted number again.
		assertEquals("11010119900101123x", ((AccountRegisterRealNameView) screen()).idInput.getText().toString());
	}

	@Test
	public void realNameNoticesShowTheTextAndReturn() throws Exception {
		child(openAuthPage(), 0, 0, 0, 2).performClick();
		click(screen(), "实名认证系统说明");
		RealNameNoticeAltView alt = (RealNameNoticeAltView) screen();
		// The notice text is filled in after the screen opens, so the test idles until it is
		// non-empty.
		idleUntil(() -> alt.noticeText.getText().length() > 0);
		assertTrue(alt.noticeText.getText().toString().startsWith("实名认证说明"));
		child(alt, 0, 0, 0, 0).performClick();
		assertTrue(screen() instanceof PhoneRegisterRealNameView);

		child(screen(), 0, 0, 0, 2).performClick(); // its close
		click(screen(), "用户名注册");
		child(screen(), 0, 0, 0, 2).performClick();
		click(screen(), "实名认证系统说明");
		RealNameNoticePlainView plain = (RealNameNoticePlainView) screen();
		idleUntil(() -> plain.noticeText.getText().length() > 0);
		assertTrue(plain.noticeText.getText().toString().startsWith("实名认证说明"));
		// This notice's back control sits one level deeper than the alternate notice's.
		child(plain, 0, 0, 0, 0, 0).performClick();
		assertTrue(screen() instanceof AccountRegisterRealNameView);
	}
}
