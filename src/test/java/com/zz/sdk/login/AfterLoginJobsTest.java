/*
 * Drives the screens shown after login as a user would, using the mgr, api, server, game and host
 * it inherits along with its login, toast and wait helpers. Each test logs in or shows a view with
 * SdkContext.showDialog, fills inputs, clicks by visible text, and then checks the toast, the
 * screen on top, the server's state and the saved sessions. Together they cover where login leads
 * according to what an account lacks (phone, user name, real name), binding a phone, saving the
 * account card, choosing a user name and real-name verification.
 */
package com.zz.sdk.login;

import static com.zz.sdk.SdkExample.child;
import static com.zz.sdk.SdkExample.click;
import static com.zz.sdk.SdkExample.idleUntil;
import static com.zz.sdk.SdkExample.screen;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zz.sdk.common.StorageHelper;
import com.zz.sdk.common.StreamUtil;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.payment.SessionStore;
import com.zz.sdk.protocol.result.LoginResponse;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

/** The screens after a login (bind phone, account card, user name, real name), driven as a user would against the stand-in server. */
public class AfterLoginJobsTest extends SdkScreens {
	/**
	 * A valid real name and 18-digit ID number, shared by the tests.
	 */
	private static final String NAME = "张三", ID = "11010119900101123X";

	/**
	 * Returns the first match in depth-first order, or null. Unlike SdkExample.click, it stops at
	 * the first match.
	 */
	private static View find(View v, String text) {
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText()))
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null)
				return found;
		}
		return null;
	}

	@Test
	public void loginRoutesByWhatTheAccountNeeds() throws Exception {
		LoginResponse quick = (LoginResponse) mgr.quickLogin(); // no phone, no user name, no real name
		// A quick account's first login shows BindAccountView. Writing a value under the account's
		// key marks its card as saved, so the next login goes to the phone binding instead.
		login(quick.account, quick.password);
		assertTrue(screen() instanceof BindAccountView);
		StorageHelper.write(game, quick.account, "saved"); // its card was saved once
		login(quick.account, quick.password);
		BindPhoneDialogLayout bind = (BindPhoneDialogLayout) screen();
		assertTrue(bind.needAlias && bind.needId);

		assertTrue(mgr.register("player_01", "secret1", "", "").isSuccess()); // no phone, but a user name and its real name
		assertTrue(api.verifyRealName(mgr.getAppKey(), NAME, ID).isSuccess());
		login("player_01", "secret1");
		bind = (BindPhoneDialogLayout) screen();
		assertFalse(bind.needAlias || bind.needId);
		// When neither a user name nor a real name is needed, the "no phone" link is made
		// INVISIBLE, so it keeps its space.
		assertEquals(View.INVISIBLE, find(bind, "没有手机？").getVisibility());

		phoneAccount("13800000000", "secret2"); // a phone, no real name
		login("13800000000", "secret2");
		assertTrue(screen() instanceof RealNameDialog);
	}

	@Test
	public void bindPhoneSendsCodeAndBindsWithNewPassword() throws Exception {
		LoginResponse quick = (LoginResponse) mgr.quickLogin();
		StorageHelper.write(game, quick.account, "saved");
		login(quick.account, quick.password);
		BindPhoneDialogLayout v = (BindPhoneDialogLayout) screen();
		String phone = "19900000001"; // a 19x number, as 14x and 16x ones, is a phone number too
		// A ten-digit number is refused locally with a toast before any request is sent.
		v.phoneInput.setText("1990000000");
		click(v, "获取验证码");
		assertEquals("请输入正确的手机号码", toast());
		v.phoneInput.setText(phone);
		click(v, "获取验证码");
		waitForToast("验证码已发送到你的手机，请注意查收！");
		// After 2 s the countdown label reads 80 to 89 seconds, and the button stays unclickable
		// until it ends.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(v.getCodeButton.getText().toString().matches("8[0-9]秒后可操作"));
		assertFalse(v.getCodeButton.isClickable());

		click(v, "完成并进入游戏");
		assertEquals("请输入正确的验证码", toast());
		// A wrong code is entered first, so each password case is rejected locally before the
		// server sees the code. The cases trace the rules: not empty, at least 6, at most 15, no
		// Chinese.
		v.codeInput.setText(server.sentCode(phone) + "0");
		for (String[] c : new String[][] { { "", "密码不能为空" }, { "abc12", "密码长度至少6位" }, { "abcdef1234567890", "密码长度不能超过15位" }, { "密码abc123", "密码不能包含中文" } }) {
			v.passwordInput.setText(c[0]);
			click(v, "完成并进入游戏");
			assertEquals(c[1], toast());
		}
		v.passwordInput.setText("newpw88");
		click(v, "完成并进入游戏");
		waitForToast("绑定失败：验证码错误");
		// After the server refuses the code, the same view stays on top for another try.
		assertEquals(v, screen());

		v.codeInput.setText(server.sentCode(phone));
		click(v, "完成并进入游戏");
		waitForToast("绑定成功");
		assertTrue(screen() instanceof RealNameDialog); // its real name is still needed
		// The saved session under the quick account's name now holds the new password.
		assertEquals("newpw88", SessionStore.getInstance(game).findByLoginName(quick.account).password);
		assertTrue(mgr.login(phone, "newpw88").isSuccess());
		assertEquals(phone, mgr.getPhone());
	}

	@Test
	public void bindPhoneLaterAndEye() throws Exception {
		BindPhoneDialogLayout v = new BindPhoneDialogLayout(game, host, false, false);
		SdkContext.showDialog(game, v);
		// The eye sits at child path 2,0 under the input's parent and shows once the input has
		// focus.
		View eye = child((View) v.passwordInput.getParent(), 2, 0);
		int masked = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
		assertEquals(masked, v.passwordInput.getInputType());
		v.passwordInput.requestFocus();
		assertEquals(View.VISIBLE, eye.getVisibility());
		eye.performClick();
		// Clicking the eye unmasks the password, and clicking the area around it masks it again.
		assertEquals(InputType.TYPE_CLASS_TEXT, v.passwordInput.getInputType());
		((View) eye.getParent()).performClick(); // the area around the eye
		assertEquals(masked, v.passwordInput.getInputType());

		TextView later = (TextView) find(v, "以后再说");
		for (boolean pressed : new boolean[] { false, true }) { // its light grey text reads on both backgrounds
			later.setPressed(pressed);
			int back = ((BitmapDrawable) later.getBackground().getCurrent()).getBitmap().getPixel(0, 0);
			// This is the contrast ratio (L1 + 0.05) / (L2 + 0.05), which must reach 4.5 in both
			// states. For example, white on black gives 1.05 / 0.05 = 21.
			assertTrue((Color.luminance(later.getCurrentTextColor()) + 0.05) / (Color.luminance(back) + 0.05) >= 4.5);
		}
		click(v, "以后再说");
		assertNull(screen());
		assertEquals("1", StorageHelper.read(game, "limit." + v.savedPhone));
		v = new BindPhoneDialogLayout(game, host, true, true);
		SdkContext.showDialog(game, v);
		click(v, "以后再说");
		assertTrue(screen() instanceof RealNameDialog);
		assertEquals("1", StorageHelper.read(game, "limit." + v.savedPhone));
	}

	@Test
	public void accountCardIsSavedToPicturesOnce() throws Exception {
		// External storage is marked mounted so the card image can be written.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		LoginResponse quick = (LoginResponse) mgr.quickLogin();
		login(quick.account, quick.password);
		// Choosing to bind the phone skips saving the card, so the next login offers the card
		// again.
		click(screen(), "马上绑定手机");
		BindPhoneDialogLayout bind = (BindPhoneDialogLayout) screen();
		assertTrue(bind.needAlias && bind.needId);

		login(quick.account, quick.password);
		// The save button sits at child path 0,1,1. Its first toast reports progress, and a later
		// one reports the save.
		View save = child(screen(), 0, 1, 1);
		save.performClick();
		assertEquals("保存中，请稍等", toast());
		waitForToast("账号已保存到相册");
		File card = new File(Environment.getExternalStorageDirectory(), "zzsdk/data/picture/.png");
		byte[] png = new byte[4];
		try (FileInputStream in = new FileInputStream(card)) {
			assertEquals(4, in.read(png));
		}
		assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, png);
		// The saved file's path must have been passed to the media scanner.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(card.getAbsolutePath()));
		assertTrue(screen() instanceof RealNameDialog);
		login(quick.account, quick.password); // not offered again
		assertTrue(screen() instanceof BindPhoneDialogLayout);

		BindAccountView v = new BindAccountView(game, host, true, false);
		SdkContext.showDialog(game, v);
		// Built with true, false, this card's close button leaves no SDK screen open.
		child(v, 0, 0, 1).performClick(); // its close button
		assertNull(screen());

		card.delete();
		// With the server stopped, the card cannot be downloaded. The test waits until the view
		// closes itself and checks that no file is created.
		server.stop(); // no answer to the card's download: the view moves on, and nothing is saved
		SdkContext.showDialog(game, new BindAccountView(game, host, true, false));
		child(screen(), 0, 1, 1).performClick();
		waitFor(() -> screen() == null);
		assertFalse(card.exists());
	}

	@Test
	public void setUsernameChecksSetsAndGoesBack() throws Exception {
		assertTrue(mgr.register("player_01", "secret1", "", "").isSuccess());
		mgr.quickLogin();
		String quickName = mgr.getCurrentAccount();
		// A saved session for the quick account lets the test check that setting a user name
		// replaces it.
		saveSession(quickName, "quick1", 1); // as the quick login saves it
		BindPhoneDialogLayout bind = new BindPhoneDialogLayout(game, host, true, false); // a user name needed, its real name given
		SdkContext.showDialog(game, bind);
		click(bind, "没有手机？");
		// The back arrow from the user name screen returns to a new BindPhoneDialogLayout, so it
		// is read again from screen(), and it keeps its flags.
		child(screen(), 0, 0, 0, 0).performClick(); // the back arrow
		bind = (BindPhoneDialogLayout) screen();
		assertTrue(bind.needAlias && !bind.needId);
		click(bind, "没有手机？");
		SetUsernameView v = (SetUsernameView) screen();
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, v.passwordEdit.getInputType()); // its new password starts masked

		// These cases trace the checks in order: the user name must be non-empty, at most 20 and
		// at least 6 characters, and made of letters, digits and underscores, with all-digit names
		// refused. The password is then checked; "abc   " is still too short.
		String[][] cases = { { "", "", "用户名不能为空" }, { "abcdefghij0123456789x", "", "用户名长度不能超过20位" }, { "abc", "", "用户名长度至少6位" },
				{ "123456", "", "用户名6-20个字符，数字、字母、下划线组合" }, { "hero-01", "", "用户名6-20个字符，数字、字母、下划线组合" },
				{ "hero_01", "", "密码不能为空" }, { "hero_01", "abc   ", "密码长度至少6位" }, { "hero_01", "abcdef1234567890", "密码长度不能超过15位" },
				{ "hero_01", "密码abc123", "密码不能包含中文" } };
		for (String[] c : cases) {
			v.usernameEdit.setText(c[0]);
			v.passwordEdit.setText(c[1]);
			click(v, "完成并进入游戏");
			assertEquals(c[0] + "/" + c[1], c[2], toast());
		}
		v.usernameEdit.setText("player_01");
		v.passwordEdit.setText("secret9");
		click(v, "完成并进入游戏");
		// A name already on the server is refused, and the view stays open for another try.
		waitForToast("设置失败：用户名已经存在");
		v.usernameEdit.setText("hero_01");
		click(v, "完成并进入游戏");
		waitForToast("设置成功");
		assertNull(screen());
		assertEquals("secret9", SessionStore.getInstance(game).findByLoginName("hero_01").password);
		assertNull(SessionStore.getInstance(game).findByLoginName(quickName)); // replaced, not left beside it
		// The store holds only the new session, so the old name's entry was replaced rather than
		// added to.
		assertEquals(1, SessionStore.getInstance(game).getAllSessions().length);
		assertTrue(mgr.login("hero_01", "secret9").isSuccess());
		assertEquals(0, mgr.getAliasStatus());
	}

	@Test
	public void realNameChecksVerifiesAndExplains() throws Exception {
		RealNameDialog v = new RealNameDialog(game, host); // no account logged in yet
		SdkContext.showDialog(game, v);
		click(v, "实名认证系统说明");
		RealNameNoticeView notice = (RealNameNoticeView) screen();
		String text = StreamUtil.readText(game.getAssets().open("zz_res/realname.txt")).toString();
		// The notice text appears after loading, so the main looper is run until it matches the
		// asset file.
		idleUntil(() -> text.contentEquals(notice.noticeText.getText()));
		assertEquals(text, notice.noticeText.getText().toString());
		child(notice, 0, 0, 0, 0, 0).performClick(); // its return arrow
		v = (RealNameDialog) screen();

		// The cases trace the check order: name empty, name format, ID empty, an ID one digit
		// short, and an age under 18. In an 18-digit ID, digits 7 to 14 are the birth date, here
		// 20150101.
		String[][] cases = { { "", "", "姓名不能为空" }, { "Tom", "", "请输入正确的姓名" }, { NAME, "", "身份证号不能为空" },
				{ NAME, "11010119900101123", "请输入正确的身份证号" }, { NAME, "110101201501011234", "抱歉，实名认证需18岁及以上" } };
		for (String[] c : cases) {
			v.nameInput.setText(c[0]);
			v.idInput.setText(c[1]);
			click(v, "完成");
			assertEquals(Arrays.toString(c), c[2], toast());
		}
		v.idInput.setText(ID);
		click(v, "完成");
		waitForToast("实名认证失败：账号不存在");

		phoneAccount("13800000000", "secret2");
		login("13800000000", "secret2");
		v = (RealNameDialog) screen();
		v.nameInput.setText(NAME);
		v.idInput.setText(ID);
		click(v, "完成");
		waitForToast("实名认证成功");
		assertNull(screen());
		assertTrue(mgr.login("13800000000", "secret2").isSuccess());
		// After a successful verification, the account's real-name status on the server reads 0.
		assertEquals(0, mgr.getIdStatus());
	}
}
