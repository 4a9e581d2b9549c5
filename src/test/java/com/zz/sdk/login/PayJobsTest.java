/*
 * Exercises PayPanel the way a calling game opens it. open writes the amount and the recharge flag
 * into the host's ParamChain env, shows a new panel and idles the main looper, and tests then wait
 * on view visibility and texts. env is the state the page shares with the test: it reads the
 * amount and flag from it and writes the chosen channel, the order number and the result, so tests
 * assert on its keys as well as on the views. A payment goes through place, which commits and
 * waits for a new server order, and then result, which reads and closes the result dialog.
 * payClients resets the static PayTask and UPPayAssistEx settings before each test.
 */
package com.zz.sdk.login;

import static com.zz.sdk.SdkExample.child;
import static com.zz.sdk.SdkExample.screen;
import static com.zz.sdk.SdkExample.texts;
import static com.zz.sdk.SdkExample.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.unionpay.UPPayAssistEx;
import com.zz.sdk.ParamChain;
import com.zz.sdk.common.AccountApi;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.model.OrderInfo;
import com.zz.sdk.payment.PayChannel;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The SDK's payment page, opened as a calling game does and driven as a user would, against the stand-in server. */
public class PayJobsTest extends SdkScreens {
	/**
	 * The host's environment, the same object the page reads and writes.
	 */
	private ParamChain env;
	/**
	 * The panel from the latest open; each open replaces it.
	 */
	private PayPanel page;

	@Before
	public void payClients() {
		// Status "4000" is the default answer; the first payment in alipayAnswerMapsToTheResult
		// shows that it yields a failed result.
		PayTask.setResultStatus("4000");
		// These settings are static and outlive a test, so the plugin is marked absent and the
		// install counter is zeroed every time.
		UPPayAssistEx.setPluginInstalled(false);
		UPPayAssistEx.installRequests = 0;
		env = host.getEnv();
	}

	/** Opens the page as a game does, for a purchase of amount fen (a recharge when amount is null). */
	private void open(Integer amount) throws Exception {
		env.add(PaymentListKeys.PAY_AMOUNT, amount);
		// A null amount marks a recharge, where the user picks the amount; any other value is a
		// purchase whose amount is fixed.
		env.add(PaymentListKeys.PAY_STATE_IS_RECHARGE, amount == null);
		page = new PayPanel(game, host);
		page.show();
		// Idling runs what the page posted while showing, before the test reads any view.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void loaded() throws Exception {
		// Loaded means the pay section is visible and the cost text has been filled in from the
		// server's reply.
		waitFor(() -> shown(PayViewId.ACT_PAY) && text(PayViewId.TV_RECHARGE_COST).length() > 0);
	}

	private String text(PayViewId id) {
		return ((TextView) page.findViewById(id.getCode())).getText().toString();
	}

	private boolean shown(PayViewId id) {
		return page.findViewById(id.getCode()).getVisibility() == View.VISIBLE;
	}

	private void choose(AdapterView<?> grid, int position) {
		// A fresh view is built for the position, because performItemClick does not lay anything
		// out; idling then runs the work the click posted.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Pays on the chosen channel; the server marks the order paid first when paid. Returns the result shown. */
	private String pay(boolean paid) throws Exception {
		place(paid);
		return result();
	}

	private void place(boolean paid) throws Exception {
		// The old result is cleared so that result() waits for this payment's value, not the
		// previous one's.
		env.add(PaymentListKeys.PAY_RESULT, null);
		String before = server.lastOrder();
		page.findViewById(PayViewId.BT_RECHARGE_COMMIT.getCode()).performClick();
		// The loop compares the order references with == and gives up after 250 × 20 ms = 5 s,
		// then carries on with whatever order is last.
		for (int i = 0; i < 250 && server.lastOrder() == before; i++)
			Thread.sleep(20);
		// The order is marked paid after it exists and before the page queries its status.
		if (paid)
			server.markPaid(server.lastOrder());
	}

	/** Waits for the result shown, closes it and returns its texts. */
	private String result() throws Exception {
		// Both conditions are required: the result must be in env and the dialog must be showing
		// before its texts are read.
		waitFor(() -> env.get(PaymentListKeys.PAY_RESULT) != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog result = ShadowDialog.getLatestDialog();
		String shown = texts(result.findViewById(android.R.id.content));
		// The commit button closes the dialog; 200 ms of looper time let the dismissal finish
		// before the next step.
		result.findViewById(PaymentViewId.BT_PAYMENT_RESULT_COMMIT.getCode()).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		return shown;
	}

	@Test
	public void openListsChannelsOrShowsFailureAndTimeout() throws Exception {
		open(600);
		// The loading tip is read before loaded(), while the channel list is still pending.
		assertEquals("正在加载支付方式…", text(PayViewId.TXT_PAY_TIPS));
		loaded();
		assertEquals("[支付宝支付][银联支付]", texts(page.findViewById(PayViewId.ACT_PAY_GRID.getCode())));
		assertFalse(shown(PayViewId.ACT_ERR));

		// A local socket on a free port that accepts but never answers, so the panel runs into its
		// own timeout rather than a connection error.
		ServerSocket silent = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
		// accept() waits at most 5 s for the panel's connection.
		silent.setSoTimeout(5000);
		// The system property points AccountApi at the silent socket for the rest of this test.
		System.setProperty(AccountApi.SERVER_PROPERTY, "http://127.0.0.1:" + silent.getLocalPort() + "/");
		open(600);
		try (Socket unanswered = silent.accept()) {
			// Idling for exactly PayPanel.TIMEOUT shows the timeout message, sets PAY_RESULT to 1
			// and hides the pay section.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PayPanel.TIMEOUT));
			assertEquals("连接服务器超时，请稍候重试！", text(PayViewId.ACT_ERR));
			assertEquals(1, env.get(PaymentListKeys.PAY_RESULT));
			assertFalse(shown(PayViewId.ACT_PAY));
		} finally {
			silent.close();
		}
		// With the socket closed the connection is refused at once, which shows a different
		// message from the timeout.
		open(600); // nothing listens there now
		waitFor(() -> shown(PayViewId.ACT_ERR));
		assertEquals("连接服务器失败，请稍候重试！", text(PayViewId.ACT_ERR));
	}

	/**
	 * Balance and amount are held in fen: 1250 fen is shown as 12.5 yuan, and the 600-fen request
	 * as a cost of 6 yuan with 6 in the amount field.
	 */
	@Test
	public void balanceAndCostOfTheRequest() throws Exception {
		mgr.guestLogin();
		server.balances.put(mgr.getUid(), 1250);
		open(600);
		loaded();
		assertEquals("账户余额：12.5元", text(PayViewId.TV_BALANCE_COUNT));
		assertEquals("应付金额：6元", text(PayViewId.TV_RECHARGE_COST));
		assertEquals("6", text(PayViewId.ED_RECHARGE_COUNT));
	}

	@Test
	public void chooseChannelAndAmount() throws Exception {
		open(600); // a purchase: the amount is the request's
		loaded();
		// The first channel, type 1, is chosen by default; picking position 1 switches to type 2
		// and stores its name.
		assertEquals(1, env.get(PaymentListKeys.PAY_CHANNEL_TYPE));
		assertFalse(page.findViewById(PayViewId.ED_RECHARGE_COUNT.getCode()).isEnabled());
		// For a purchase the amount field is disabled and the pull button hidden, because the
		// amount is fixed.
		assertFalse(shown(PayViewId.BT_RECHARGE_PULL));
		choose(page.payListView, 1);
		assertEquals(2, env.get(PaymentListKeys.PAY_CHANNEL_TYPE));
		assertEquals("银联", env.get(PaymentListKeys.PAY_CHANNEL_NAME));

		open(null); // a recharge: the user enters or picks the amount
		loaded();
		View commit = page.findViewById(PayViewId.BT_RECHARGE_COMMIT.getCode());
		// For a recharge the commit button stays disabled until a valid amount is entered or
		// picked.
		assertFalse(commit.isEnabled());
		page.findViewById(PayViewId.BT_RECHARGE_PULL.getCode()).performClick();
		// The picker dialog's grid is child 0 of its content and offers three amounts; choosing
		// index 1 fills in 30 and closes the dialog.
		GridView amounts = (GridView) child(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), 0);
		assertEquals(3, amounts.getAdapter().getCount());
		choose(amounts, 1);
		assertEquals("30", text(PayViewId.ED_RECHARGE_COUNT));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(commit.isEnabled());
		// The cost label updates asynchronously, so it is polled.
		waitFor(() -> text(PayViewId.TV_RECHARGE_COST).equals("应付金额：30元"));
		((TextView) page.findViewById(PayViewId.ED_RECHARGE_COUNT.getCode())).setText("abc");
		// Non-numeric text disables commit; "12.5" enables it again and is stored as 12.5 × 100 =
		// 1250 fen in PAY_AMOUNT.
		assertFalse(commit.isEnabled());
		((TextView) page.findViewById(PayViewId.ED_RECHARGE_COUNT.getCode())).setText("12.5");
		assertTrue(commit.isEnabled());
		assertEquals(1250, env.get(PaymentListKeys.PAY_AMOUNT));
	}

	@Test
	public void alipayAnswerMapsToTheResult() throws Exception {
		open(600);
		loaded();
		assertEquals("[支付失败][确定]", pay(false)); // the stand-in's own answer: not paid
		assertEquals(1, env.get(PaymentListKeys.PAY_RESULT));
		// The logged payInfo carries the amount in yuan, so the 600-fen request appears as
		// total_fee=6.
		String payInfo = "payInfo= out_trade_no=" + server.lastOrder() + "&total_fee=6"; // in yuan
		assertTrue(ShadowLog.getLogsForTag("zz_sdk").stream().anyMatch(l -> l.msg.equals(payInfo)));
		// The server records channel "1" for the order, and the page stores the same order number
		// in env.
		assertEquals("1", server.channelOf(server.lastOrder()));
		assertEquals(server.lastOrder(), env.get(PaymentListKeys.PAY_ORDER_NUMBER));
		// Status "6001" is shown as cancelled and stores result 2, unlike the failure's 1.
		PayTask.setResultStatus("6001");
		assertEquals("[支付已取消][确定]", pay(false));
		assertEquals(2, env.get(PaymentListKeys.PAY_RESULT));
		PayTask.setResultStatus("8000"); // still processing: not paid, whatever the server has
		// Even though the server marks this order paid, status "8000" leaves the result at 1.
		pay(true);
		assertEquals(1, env.get(PaymentListKeys.PAY_RESULT));
	}

	@Test
	public void channelIconsAndAChannelThePageCannotPayWith() throws Exception {
		// A third channel of type 5 is added, a type the page lists but cannot pay with.
		server.channels = new String[][] { server.channels[0], server.channels[1], { "5", "短信", "0" } };
		open(600);
		loaded();
		for (int i = 0; i < 3; i++) { // Alipay's and UnionPay's icons, none for another type
			// The channel's icon is the left compound drawable of the row holder's nameView.
			Drawable icon = ((RechargeItemHolder) page.payListView.getAdapter().getView(i, null, page.payListView).getTag()).nameView.getCompoundDrawables()[0];
			assertEquals(i < 2, icon != null);
		}
		PayChannel[] two = { new PayChannel(), new PayChannel() }; // the list form's rows, recycled as it scrolls
		two[0].name = "支付宝";
		two[1].name = "银联";
		PayChannelAdapter list = new PayChannelAdapter(game, two);
		// Passing the first row back as convertView returns the same view, rebound to the second
		// channel, and it still has its two children.
		ViewGroup row = (ViewGroup) list.getView(0, null, page.payListView);
		assertSame(row, list.getView(1, row, page.payListView));
		assertEquals("[银联]", texts(row));
		assertEquals(2, row.getChildCount());
		// Choosing the type-5 channel still places a server order under that type, then fails and
		// returns the page to its pay section with commit enabled.
		choose(page.payListView, 2);
		assertEquals("[支付失败][确定]", pay(false)); // the order is placed, but this page cannot pay it
		assertEquals(1, env.get(PaymentListKeys.PAY_RESULT));
		assertEquals("5", server.channelOf(server.lastOrder()));
		assertTrue(shown(PayViewId.ACT_PAY));
		assertTrue(page.findViewById(PayViewId.BT_RECHARGE_COMMIT.getCode()).isEnabled());
	}

	@Test
	public void payStatusIsQueriedFromTheServer() throws Exception {
		open(600);
		loaded();
		PayTask.setResultStatus("9000"); // Alipay says paid, but the server has no money: the status query says no
		assertEquals("[支付失败][确定]", pay(false));
		assertEquals(1, env.get(PaymentListKeys.PAY_RESULT));
		// Once the server holds the payment, the same "9000" status becomes a success with result
		// 0.
		assertEquals("[支付成功][确定]", pay(true));
		assertEquals(0, env.get(PaymentListKeys.PAY_RESULT));
		OrderInfo paid = new OrderInfo();
		paid.fromJson(new JSONObject("{\"codes\":[0]}")); // paid, the number not repeated: no new query
		env.add(PaymentListKeys.PAY_RESULT, null);
		// onPayStatusResult is called directly, so no new query is made, and the order's codes
		// alone set the result to 0.
		page.onPayStatusResult(paid);
		assertEquals(0, env.get(PaymentListKeys.PAY_RESULT));
	}

	@Test
	public void unionPayStartsWithTheServersNumberOrOffersTheInstall() throws Exception {
		open(600);
		loaded();
		// Position 1 is the type-2 channel; placing an order stores the server's order number in
		// PAY_UNION_TN.
		choose(page.payListView, 1);
		place(false);
		waitFor(() -> server.lastOrder().equals(env.get(PaymentListKeys.PAY_UNION_TN)));
		assertEquals("2", server.channelOf(server.lastOrder()));
		// With the plugin absent an install offer is shown, and its negative button makes one
		// install request.
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("完成购买需要安装银联支付控件，是否安装？", shadowOf(offer).getMessage().toString());
		offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, UPPayAssistEx.installRequests);
		assertEquals("正在提交订单…", text(PayViewId.TXT_PAY_TIPS)); // not queried while UnionPay or its offer is in front
		page.onWindowFocusChanged(true); // back on the page: the status is queried once
		assertEquals("[支付失败][确定]", result());
		// A second focus change makes no new query, and the waiting section stays hidden.
		page.onWindowFocusChanged(true);
		assertFalse(shown(PayViewId.ACT_WAIT));

		UPPayAssistEx.setPluginInstalled(true);
		// Clearing the alert history lets the final null check prove that no install offer
		// appeared while the plugin is installed.
		ShadowAlertDialog.reset();
		place(true);
		waitFor(() -> server.lastOrder().equals(env.get(PaymentListKeys.PAY_UNION_TN)));
		// Regaining focus queries the order the server already marked paid, so the result is a
		// success.
		page.onWindowFocusChanged(true);
		assertEquals("[支付成功][确定]", result());
		assertEquals(0, env.get(PaymentListKeys.PAY_RESULT));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void closingADialogRestoresThePageAndBackTwiceClosesIt() throws Exception {
		open(600);
		loaded();
		// After a result dialog closes, the page is back to its pay section with waiting hidden
		// and commit enabled.
		pay(false);
		assertTrue(shown(PayViewId.ACT_PAY));
		assertFalse(shown(PayViewId.ACT_WAIT));
		assertTrue(page.findViewById(PayViewId.BT_RECHARGE_COMMIT.getCode()).isEnabled());

		Dialog window = window();
		// The first back press only toasts; the second closes the page.
		window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出", toast());
		assertNotNull(screen());
		window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertNull(screen());

		open(600); // then another screen in the same window: back is the host's again
		window = window();
		// Once another view is shown in the same window, back presses no longer reach the page, so
		// its counter stays 0.
		SdkContext.showView(game, new View(game));
		window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(0, page.backPressCount);
	}
}
