/*
 * Tests the forgotten-password, reset and change-password screens end to end, opening each from
 * the login form's links and checking a toast after every step. Verification codes are read back
 * with server.sentCode. waitFor polls until an asynchronous reply changes a view field or the
 * screen on top. verify chains the forgotten-password form into ResetPasswordView with a code the
 * server accepts. The change test walks each field's local rules in the order the form applies
 * them before it reaches the server's refusals and the final success.
 */
package com.zz.sdk.login;

import static com.zz.sdk.SdkExample.child;
import static com.zz.sdk.SdkExample.click;
import static com.zz.sdk.SdkExample.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.zz.sdk.SDKManager;
import com.zz.sdk.payment.SessionStore;
import com.zz.sdk.session.UserSession;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Forgotten password, its reset and the change of password, driven as a user would against the stand-in server. */
public class PasswordJobsTest extends SdkScreens {
	/**
	 * Serves both as an account's login name and as the number codes are sent to.
	 */
	private static final String PHONE = "13800000000";

	/** Types text into the field and clicks the button showing label; checks the toast when one is given. */
	private static void enter(EditText field, String text, View v, String label, String toast) {
		// The text is set before the click so the form reads it; a null toast leaves the check to
		// the caller, which uses waitForToast when the reply is asynchronous.
		field.setText(text);
		click(v, label);
		if (toast != null)
			assertEquals(toast, toast());
	}

	/** The forgotten-password form: the phone's code is sent and confirmed, giving the reset form. */
	private ResetPasswordView verify(ForgetPasswordView f, String phone) throws Exception {
		enter(f.phoneInput, phone, f, "获取验证码", null);
		// Waiting on codeSent ensures the server holds a code before sentCode is read; read too
		// early it could still be null, as the refused numbers show.
		waitFor(() -> f.codeSent);
		// Confirms with exactly the code the server sent, which makes the form open
		// ResetPasswordView.
		enter(f.codeInput, server.sentCode(phone), f, "确认", null);
		waitFor(() -> screen() instanceof ResetPasswordView);
		return (ResetPasswordView) screen();
	}

	@Test
	public void forgottenPasswordVerifiesThePhone() throws Exception {
		// The contacts are set on the server before the form opens, since the form loads them and
		// the test waits for the e-mail text to appear.
		server.servicePhone = "02087654321";
		server.serviceEmail = "help@sdk.example";
		click(showLogin(PHONE, "old_pw1"), "忘记密码？");
		ForgetPasswordView f = (ForgetPasswordView) screen();
		waitFor(() -> "help@sdk.example".contentEquals(f.serviceEmail.getText()));
		assertEquals("02087654321", f.servicePhone.getText().toString());

		// Confirming before any code was requested is refused locally.
		click(f, "确认");
		assertEquals("请先获取验证码", toast());
		enter(f.phoneInput, "", f, "获取验证码", "手机号码不正确");
		// Twelve digits get the same refusal as an empty field, and sentCode then shows that no
		// code went to the server.
		enter(f.phoneInput, "138000000001", f, "获取验证码", "手机号码不正确");
		assertNull(server.sentCode(PHONE));
		// Spaces around the number are accepted, so the number is trimmed before it is validated.
		enter(f.phoneInput, " " + PHONE + " ", f, "获取验证码", null);
		waitForToast("验证码已发送到你的手机，请注意查收");
		// After 30 s of looper time the button is still disabled with its waiting label; a further
		// 61 s, 91 s in all, restore its label and clickability.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertEquals("60秒后可操作", f.sendCodeButton.getText().toString());
		assertFalse(f.sendCodeButton.isClickable());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("获取验证码", f.sendCodeButton.getText().toString());
		assertTrue(f.sendCodeButton.isClickable());

		// A blank code is refused locally with the combined phone-and-code message.
		enter(f.codeInput, " ", f, "确认", "请检查手机号码和验证码是否正确");
		// Appending "1" makes a wrong code that passes local checks, so the server's refusal is
		// what is shown and the form stays.
		enter(f.codeInput, server.sentCode(PHONE) + "1", f, "确认", null);
		waitForToast("操作失败：验证码错误");
		assertTrue(screen() instanceof ForgetPasswordView);

		// Tapping the service phone starts a dial intent whose data is a tel: URI for that number.
		f.servicePhone.performClick();
		Intent dial = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:02087654321", dial.getDataString());

		// taps on the e-mail: a single one shows nothing, two within 500 ms show the SDK's version
		ShadowToast.reset();
		// A first tap alone shows nothing.
		tap(f.serviceEmail);
		assertNull(toast());
		// Pausing 600 ms is longer than the 500 ms window, so the next tap starts a new pair
		// instead of completing this one.
		Thread.sleep(600); // the listener reads the wall clock
		tap(f.serviceEmail);
		assertNull(toast());
		// This tap comes straight after the previous one, inside the window, so the SDK's version
		// description is toasted.
		tap(f.serviceEmail);
		assertEquals(SDKManager.getVersionDesc(), toast());

		enter(f.codeInput, server.sentCode(PHONE), f, "确认", null);
		waitFor(() -> screen() instanceof ResetPasswordView);
		// A confirmed code stores the verified phone in the UserSession.
		assertEquals(PHONE, UserSession.getSession(game).phoneNumber);
	}

	/**
	 * A reset first fails for a verified number that has no account, then, after going back,
	 * succeeds for the account's own number and leads to a prefilled login.
	 */
	@Test
	public void resetGivesTheVerifiedPhoneItsNewPassword() throws Exception {
		phoneAccount(PHONE, "old_pw1");
		click(showLogin(PHONE, "old_pw1"), "忘记密码？");
		ResetPasswordView r = verify((ForgetPasswordView) screen(), "13900000001"); // no account has it: refused
		enter(r.passwordInput, "", r, "确认", "密码不能为空");
		// "abc12" is five characters, one short of the six-character minimum.
		enter(r.passwordInput, "abc12", r, "确认", "密码长度至少6位");
		enter(r.passwordInput, "新密码abc123", r, "确认", "密码不能包含中文");
		// A password that passes every local check reaches the server, whose refusal keeps the
		// reset view on top.
		enter(r.passwordInput, "new_pw9", r, "确认", null);
		waitForToast("修改密码失败：验证已失效");
		assertTrue(screen() instanceof ResetPasswordView);

		child(r, 0, 0, 0, 0).performClick(); // back
		r = verify((ForgetPasswordView) screen(), PHONE);
		enter(r.passwordInput, "new_pw9", r, "确认", null);
		// A successful reset returns to LoginView, updates the stored password and prefills both
		// fields, so the next click logs in with the new password.
		waitFor(() -> screen() instanceof LoginView);
		assertEquals("new_pw9", SessionStore.getInstance(game).findByLoginName(PHONE).password);
		LoginView again = (LoginView) screen();
		assertEquals(PHONE, again.accountEdit.getText().toString());
		assertEquals("new_pw9", again.passwordEdit.getText().toString());
		click(again, "登录");
		waitForToast("登录成功");
		assertEquals(0, host.resultCode);
	}

	@Test
	public void passwordChangeChecksFieldsAndChangesIt() throws Exception {
		assertTrue(mgr.register("player_01", "secret1", "", "").isSuccess());
		// The change form is prefilled from the login form's account and password.
		click(showLogin("player_01", "secret1"), "修改密码");
		PasswordChangeView p = (PasswordChangeView) screen();
		assertEquals("player_01", p.accountInput.getText().toString());
		assertEquals("secret1", p.oldPasswordInput.getText().toString());

		enter(p.accountInput, " ", p, "确认", "账号不可为空");
		// "play1" is five characters, one short of the six-character account minimum.
		enter(p.accountInput, "play1", p, "确认", "账号长度至少6位");
		p.accountInput.setText("player_01");
		enter(p.oldPasswordInput, "", p, "确认", "旧密码不可为空");
		enter(p.oldPasswordInput, "abc12", p, "确认", "密码长度至少6位");
		enter(p.oldPasswordInput, "旧密码abc123", p, "确认", "密码不能包含中文");
		p.oldPasswordInput.setText("secret1");
		enter(p.newPasswordInput, "", p, "确认", "新密码不可为空");
		enter(p.newPasswordInput, "abc12", p, "确认", "密码长度至少6位");
		enter(p.newPasswordInput, "新密码abc123", p, "确认", "密码不能包含中文");
		// A new password equal to the old one is refused before any request.
		enter(p.newPasswordInput, "secret1", p, "确认", "新旧密码不能相同");

		// the eyes show while their field has focus, and each click flips the masked text between shown and hidden
		int masked = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
		// The same check runs on both password fields; each eye is hidden until its field has
		// focus.
		for (EditText field : new EditText[] { p.oldPasswordInput, p.newPasswordInput }) {
			View eye = child((View) field.getParent(), 2, 0);
			assertEquals(View.GONE, eye.getVisibility());
			assertEquals(masked, field.getInputType());
			field.requestFocus();
			assertEquals(View.VISIBLE, eye.getVisibility());
			// Clicking the eye shows the text, and clicking the eye's parent hides it again, so
			// both act as the toggle.
			eye.performClick();
			assertEquals(InputType.TYPE_CLASS_TEXT, field.getInputType());
			((View) eye.getParent()).performClick();
			assertEquals(masked, field.getInputType());
		}

		// A wrong old password passes the local checks, so the server's refusal is shown, prefixed
		// by the form's failure text.
		enter(p.oldPasswordInput, "wrong_pw", p, "确认", null);
		p.newPasswordInput.setText("new_pw9");
		click(p, "确认");
		waitForToast("修改密码失败：用户名或密码错误");
		enter(p.accountInput, "player@douqu", p, "确认", null); // not changed through this SDK
		waitForToast("修改密码失败：操作失败，请稍候重试！");
		p.accountInput.setText("player_01");
		// With correct fields the change succeeds, returns to LoginView, updates SessionStore and
		// mgr can log in with the new password.
		enter(p.oldPasswordInput, "secret1", p, "确认", null);
		waitForToast("修改密码成功");
		assertTrue(screen() instanceof LoginView);
		assertEquals("new_pw9", SessionStore.getInstance(game).findByLoginName("player_01").password);
		assertTrue(mgr.login("player_01", "new_pw9").isSuccess());
	}

	/** A finger's tap on v, sent through its window as the screen would. */
	private static void tap(View v) {
		// Takes the view's centre in window coordinates and sends a down and then an up, both with
		// the same time stamp, through the root view, so the view's touch handling receives them
		// instead of performClick.
		int[] at = new int[2];
		v.getLocationInWindow(at);
		float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
			v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}
}
