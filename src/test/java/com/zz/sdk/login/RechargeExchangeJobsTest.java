/*
 * Drives PayController for card recharges, ExchangePanel for props exchanges and PurchaseDialog
 * directly. Before each test, loggedIn quick-logs in so that orders and balances belong to
 * mgr.getUid(). It also builds a fresh ParamChain carrying two card channels, which the pages both
 * read and write. tap idles the main looper so a grid or list is laid out before one of its
 * visible cells is clicked, and text reads a TextView by its CodedEnum id. Tests then check
 * toasts, env keys and view state after each server reply.
 */
package com.zz.sdk.login;

import static com.zz.sdk.SdkExample.click;
import static com.zz.sdk.SdkExample.screen;
import static com.zz.sdk.SdkExample.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zz.sdk.ParamChain;
import com.zz.sdk.common.ErrorCode;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.payment.PayChannel;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The card recharge and props exchange pages and the purchase dialog, against the stand-in server. */
public class RechargeExchangeJobsTest extends SdkScreens {
	private ParamChain env;

	@Before
	public void loggedIn() {
		assertTrue(mgr.quickLogin().isSuccess());
		// A separate environment, not the host's, so every PAY_ key starts unset in each test.
		env = new ParamChain("game", null);
		// Two card channels, of types 3 and 6, in that order; the first becomes the initial
		// choice.
		env.add(PaymentListKeys.PAY_PAYCARDS, new PayChannel[] { card(3, "移动充值卡"), card(6, "电信充值卡") });
	}

	private static PayChannel card(int type, String name) {
		PayChannel c = new PayChannel();
		c.type = type;
		c.name = name;
		return c;
	}

	/** Taps the shown cell at position of a grid or list. */
	private static void tap(AdapterView<?> v, int position) {
		// 100 ms of looper time lets the view lay out its cells before one is looked up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // laid out
		// Child views are numbered from the first visible position, so the position is offset by
		// it; a cell scrolled out of view would come back null.
		View cell = v.getChildAt(position - v.getFirstVisiblePosition());
		v.performItemClick(cell, position, position);
	}

	private static String text(View root, CodedEnum id) {
		return ((TextView) root.findViewById(id.getCode())).getText().toString();
	}

	@Test
	public void cardRechargePlacesOrder() throws Exception {
		// A 15-yuan shortfall disables every amount below it, so the 10-yuan cell is disabled and
		// tapping it selects nothing.
		env.add(PaymentListKeys.PAY_AMOUNT_DEFECT, 15.0);
		SdkContext.showView(game, new PayController(game, env));
		PayController page = (PayController) screen();
		// The card-type list is the page's third child, and the amounts grid is found by its id.
		AdapterView<?> types = (AdapterView<?>) page.getChildAt(2), amounts = page.findViewById(PayPage.ED_GRIDVIEW.getCode());
		assertEquals("移动充值卡", text(page, PayPage.TV_CARDS));
		tap(amounts, 0); // 10 yuan: under the shortfall
		assertEquals("[10][元]", texts(amounts.getChildAt(0)));
		assertFalse(amounts.getChildAt(0).isEnabled());
		tap(amounts, 2);
		// Index 2 is 30 yuan, which is not below the 15-yuan shortfall, so it is selected.
		assertEquals(30.0, ((AmountAdapter) amounts.getAdapter()).getSelectedAmount(-1), 0);
		tap(types, 1); // a telecom card: 50 yuan at least
		assertEquals("电信充值卡", text(page, PayPage.TV_CARDS));
		tap(amounts, 2);
		assertFalse(amounts.getChildAt(2).isEnabled());
		// Index 2 is disabled for this card type, so nothing is selected and the -1 passed in
		// comes back.
		assertEquals(-1, ((AmountAdapter) amounts.getAdapter()).getSelectedAmount(-1), 0);
		// Index 3 is the 50-yuan amount that the order below is placed for.
		tap(amounts, 3);

		env.add(PaymentListKeys.PAY_RESULT, -1); // as an earlier connection failure left it
		click(page, "立即充值"); // no card typed: the server refuses
		waitForToast("充值卡卡号或密码不正确");
		// A refused card places no order, so no order number is stored.
		assertNull(env.get(PaymentListKeys.PAY_ORDER_NUMBER));
		((TextView) page.findViewById(PayPage.ED_CARD.getCode())).setText("12345678901234");
		((TextView) page.findViewById(PayPage.ED_PASSWD.getCode())).setText("654321");
		click(page, "立即充值");
		waitFor(() -> env.get(PaymentListKeys.PAY_ORDER_NUMBER) != null);
		String order = (String) env.get(PaymentListKeys.PAY_ORDER_NUMBER);
		assertEquals("充值订单已提交（50元），订单号：" + order, toast());
		assertEquals(0, env.get(PaymentListKeys.PAY_RESULT)); // placed: not the earlier failure's -1
		assertNull(env.get(PaymentListKeys.PAY_CARD_PASSWD)); // the card goes to the server only
		// The price stored is the 50 yuan of the chosen cell.
		assertEquals(50.0, env.get(PaymentListKeys.PAY_RESULT_PRICE));
		assertEquals("", text(page, PayPage.ED_CARD)); // cleared for the next card

		// Once the server is stopped, the next submission fails to connect and that error is
		// toasted.
		server.stop();
		tap(amounts, 3);
		((TextView) page.findViewById(PayPage.ED_CARD.getCode())).setText("12345678901234");
		click(page, "立即充值");
		waitForToast(ErrorCode.CC_TRY_CONNECT_SERVER_FAILED.getMessage());
		// Toasts are reset so the next check sees only the one from the no-network click.
		ShadowToast.reset();
		// With no active network the error is toasted without waiting on the server, and
		// PAY_RESULT becomes -1.
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		click(page, "立即充值"); // no network: reported at once
		assertEquals(ErrorCode.CC_TRY_CONNECT_SERVER_FAILED.getMessage(), toast());
		assertEquals(-1, env.get(PaymentListKeys.PAY_RESULT));
	}

	@Test
	public void exchangeListDetailAndOrder() throws Exception {
		server.balances.put(mgr.getUid(), 150); // 1.5 yuan
		SdkContext.showView(game, new ExchangePanel(game, env));
		ExchangePanel page = (ExchangePanel) screen();
		ListView list = (ListView) page.getChildAt(0);
		// The list is put into the fling state before it loads, so its icons are not fetched yet.
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
		waitFor(() -> list.getCount() == 3); // a header and the two products
		tap(list, 1);
		ImageView icon = ((ExchangeItemHolder) list.getChildAt(1).getTag()).icon;
		assertEquals("[钻石][6 元]", texts(list.getChildAt(1)));
		// 300 ms plus an idle would give a fetch time to arrive; the icon is still empty, so none
		// was started.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(icon.getDrawable()); // not fetched while the list flings
		// Returning to the idle state starts the icon fetches, so the icon arrives.
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> icon.getDrawable() != null);

		// The second product costs 1 yuan against a 1.5-yuan balance, so the shortfall note stays
		// hidden.
		tap(list, 2);
		View panel = page.findViewById(ExchangeViewId.PANEL_SHOW.getCode());
		assertTrue(texts(panel).startsWith("[金币][1 元][通用货币][兑换需 1 元，当前余额 1.5 元]"));
		assertEquals(View.GONE, panel.findViewById(ExchangeViewId.TV_COST_DESC_POOR.getCode()).getVisibility());
		click(panel, "兑换");
		waitForToast("兑换成功");
		assertEquals(View.GONE, panel.getVisibility());
		// After the exchange the balance reads 1.5 − 1 = 0.5 yuan, and the panel is hidden until
		// another item is tapped.
		waitFor(() -> text(page, ExchangeViewId.TV_COST_DESC).endsWith("余额 0.5 元"));

		// The 6-yuan product now exceeds the 0.5-yuan balance, so the shortfall note shows and
		// confirm is disabled.
		tap(list, 1);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals("钻石", text(page, ExchangeViewId.TV_PROPS_TITLE));
		assertEquals(View.VISIBLE, panel.findViewById(ExchangeViewId.TV_COST_DESC_POOR.getCode()).getVisibility());
		assertFalse(panel.findViewById(ExchangeViewId.BT_CONFIRM.getCode()).isEnabled());
		click(panel, "充值"); // to recharge, at least the 5.5 yuan missing
		assertTrue(screen() instanceof PayController);
		// The missing amount, 6 − 0.5 = 5.5 yuan, is handed to the recharge page as
		// PAY_AMOUNT_DEFECT.
		assertEquals(5.5, env.get(PaymentListKeys.PAY_AMOUNT_DEFECT));
	}

	@Test
	public void purchaseDialogSucceedsOnlyOnItsMessage() {
		PurchaseDialog dialog = new PurchaseDialog(game);
		dialog.show();
		dialog.handler.obtainMessage(2102033, 1, 1).sendToTarget();
		dialog.handler.obtainMessage(2102033, 0, 0).sendToTarget();
		dialog.handler.obtainMessage(2102034, 1, 0).sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.paySuccess);
		dialog.handler.obtainMessage(2102033, 1, 0).sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(dialog.paySuccess);
	}
}
