package com.zz.sdk.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zz.sdk.ParamChain;
import com.zz.sdk.common.ErrorCode;
import com.zz.sdk.common.KeyHasher;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.model.ApiResponse;
import com.zz.sdk.model.ChannelOrderInfo;
import com.zz.sdk.model.OrderInfo;
import com.zz.sdk.payment.ChannelInfo;
import com.zz.sdk.payment.PayChannel;
import com.zz.sdk.payment.PayRequest;
import com.zz.sdk.payment.UnionPayLauncher;

/**
 * The payment page (also called PaymentListLayout), shown over the calling game's activity with the
 * pay request in the host's env under PaymentListKeys (PAY_AMOUNT in fen, PAY_TITLE,
 * PAY_STATE_IS_RECHARGE when the user chooses the amount). It loads the pay channels, the amounts to
 * pick and the balance from the server, places the order for the chosen channel and pays it with
 * Alipay or UnionPay. The result goes to the env (PAY_RESULT: 0 paid, 1 failed, 2 cancelled) and
 * shows over the page; a payment counts as made only once the server has the order paid.
 */
public class PayPanel extends LinearLayout {
	/** Channel types as the server numbers its pay channels. */
	static final int TYPE_ALIPAY = 1, TYPE_UNIONPAY = 2;
	/** How long loading the pay channels may take, in ms. */
	static final long TIMEOUT = 20000;

	/**
	 * -1 until a channel is chosen. reloadChannels sets it back to -1.
	 */
	int selectedIndex = -1;
	int backPressCount;
	final Handler handler = new PanelMessageHandler(this);
	final Context hostContext;
	final AbsListView payListView;

	private final ResultCallback host;
	private final RechargeGridAdapter channelAdapter;
	private final LinearLayout waitPanel, payPanel;
	private ChannelInfo[] amounts;
	private AsyncTask<?, ?, ?> currentTask;
	private Dialog pullList;
	/**
	 * Set by commit and cleared only by resetPayState. While it is set, the pay button stays
	 * disabled.
	 */
	private boolean paying;
	/** UnionPay was started: its result is queried once the page has the focus again. */
	private boolean unionPending;
	/** The order the server has answered as paid. */
	private String paidOrder;

	public PayPanel(Context context, ResultCallback host) {
		super(context);
		this.host = host;
		this.hostContext = context;
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		Object title = getEnv().get(PaymentListKeys.PAY_TITLE);
		addText(this, null, title == null ? "充值中心" : String.valueOf(title));
		addText(this, PayViewId.ACT_ERR, "").setTextColor(Color.RED);
		waitPanel = addPanel(this, PayViewId.ACT_WAIT, HORIZONTAL);
		// Inserted at index 0 so that getChildAt(0) finds the bar to give it its id.
		waitPanel.addView(new ProgressBar(context), 0);
		waitPanel.getChildAt(0).setId(PayViewId.PB_WAIT.getCode());
		addText(waitPanel, PayViewId.TXT_PAY_TIPS, "");
		payPanel = addPanel(this, PayViewId.ACT_PAY, VERTICAL);
		addText(payPanel, PayViewId.TV_BALANCE_COUNT, "");
		LinearLayout row = addPanel(payPanel, PayViewId.CHARGE_COUNT, HORIZONTAL);
		addText(row, PayViewId.TV_RECHARGE_COUNT, "金额(元)：");
		EditText count = new EditText(context);
		count.setId(PayViewId.ED_RECHARGE_COUNT.getCode());
		InputHelper.attach(count);
		// Width 0 with weight 1 lets the field take all the width the button leaves.
		row.addView(count, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button pull = addButton(row, PayViewId.BT_RECHARGE_PULL, "选择");
		addText(payPanel, PayViewId.TV_RECHARGE_COST, "");
		FixedGridView grid = new FixedGridView(context);
		grid.setId(PayViewId.ACT_PAY_GRID.getCode());
		grid.setNumColumns(2);
		grid.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		grid.setAdapter(channelAdapter = new RechargeGridAdapter(context, null));
		grid.setOnItemClickListener(new PayItemSelectListener(this));
		payPanel.addView(payListView = grid);
		Button commit = addButton(payPanel, PayViewId.BT_RECHARGE_COMMIT, "确认支付");

		Object amount = getEnv().get(PaymentListKeys.PAY_AMOUNT);
		// PAY_AMOUNT is in fen, so 1500 becomes 15.0 yuan before it is formatted.
		count.setText(amount == null ? "" : KeyHasher.formatAmount(Double.parseDouble(String.valueOf(amount)) / 100));
		// The field and the pick button both follow isCountEditable: a purchase shows its fixed
		// amount only.
		count.setEnabled(isCountEditable());
		pull.setVisibility(isCountEditable() ? VISIBLE : GONE);
		count.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int n, int after) { }
			public void onTextChanged(CharSequence s, int start, int before, int n) { }
			// Every edit runs refreshButtons, which writes the new amount into PAY_AMOUNT.
			public void afterTextChanged(Editable s) { refreshButtons(); }
		});
		pull.setOnClickListener(new OnClickListener() {
			public void onClick(View v) { showAmounts(); }
		});
		commit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) { commit(); }
		});
		showWait("正在加载支付方式…");
	}

	/** Opens the page as the SDK's screen (back twice closes it) and loads the pay channels. */
	public void show() {
		// The load is posted, so it starts only after the page is on screen.
		SdkContext.showView(hostContext, this, new PaymentListKeyListener(this, hostContext));
		handler.post(new PanelRefreshRunnable(this));
	}

	public Activity getActivity() {
		return host.getActivity();
	}

	public ParamChain getEnv() {
		return host.getEnv();
	}

	ResultCallback getHost() {
		return host;
	}

	/** The user chooses the amount only for a recharge; a purchase pays PAY_AMOUNT. */
	boolean isCountEditable() {
		// String.valueOf turns a missing key into "null", which parses as false. Only "true", in
		// any case, makes the amount editable.
		return Boolean.parseBoolean(String.valueOf(getEnv().get(PaymentListKeys.PAY_STATE_IS_RECHARGE)));
	}

	/** The amount in the count field, in fen; 0 when it is no amount. */
	int count() {
		try {
			// "12.5" gives 1250. An empty field or any non-number throws and gives 0.
			return (int) Math.round(Double.parseDouble(((TextView) findViewById(PayViewId.ED_RECHARGE_COUNT.getCode())).getText().toString()) * 100);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	void setText(PayViewId id, CharSequence text) {
		((TextView) findViewById(id.getCode())).setText(text);
	}

	boolean isCurrentTask(AsyncTask task) {
		return task == (currentTask == null || currentTask.isCancelled() ? null : currentTask);
	}

	private void setCurrentTask(AsyncTask<?, ?, ?> task) {
		if (currentTask != null && !currentTask.isCancelled())
			currentTask.cancel(true);
		currentTask = task;
	}

	/** Sends the pay request (env plus orderNum; a status query when orderNum is given). */
	private AsyncTask<?, ?, ?> startTask(TaskCallback callback, Object payload, boolean simulateOnly, Object orderNum) {
		// Each request gets a fresh chain over the env. orderNum is null for every call except the
		// status query.
		ParamChain request = new ParamChain(PaymentListKeys.PREFIX, getEnv());
		request.add(PaymentListKeys.PAY_ORDER_NUMBER, orderNum);
		// Starting a task cancels the one before it, so only the newest request is current.
		setCurrentTask(PaymentTask.startTask(getContext(), callback, payload, request, simulateOnly));
		return currentTask;
	}

	/** Loads the pay channels; without an answer in TIMEOUT ms the page gives up. */
	void reloadChannels() {
		channelAdapter.clearSelection();
		selectedIndex = -1;
		showWait("正在加载支付方式…");
		final AsyncTask<?, ?, ?> task = startTask(new ConnectResultCallback(this), null, true, null);
		// The check runs 20 s later and fires only if this load is still current.
		handler.postDelayed(new Runnable() {
			public void run() {
				if (isCurrentTask(task)) {
					setCurrentTask(null);
					new ConnectTimeoutCallback(PayPanel.this).onResult();
				}
			}
		}, TIMEOUT);
	}

	static void handleConnectResponse(PayPanel panel, ApiResponse resp) {
		panel.dismissProgress();
		// A failed answer and an answer without channels both take the error path.
		ChannelInfo[] list = resp.isSuccess() ? ((ChannelOrderInfo) resp).channels : null;
		if (list == null) {
			panel.setCurrentTask(null);
			// A server answer shows its own message. No answer at all counts as a failed
			// connection.
			if (resp.hasResponse())
				panel.showMessage(resp.getErrorMessage());
			else
				new ConnectFailedCallback(panel).onResult();
			return;
		}
		// Kept from the same answer, for showAmounts to offer.
		panel.amounts = ((ChannelOrderInfo) resp).amounts;
		panel.channelAdapter.setItems(list);
		panel.restoreWindow();
		// The balance request replaces the load as the current task, so the timeout no longer
		// fires.
		panel.startTask(new BalanceResultCallback(panel), null, true, null);
	}

	void onPayListResult(ApiResponse resp) { handleConnectResponse(this, resp); }

	/** Shows the account's balance, then chooses the first channel. */
	static void handleBalanceResult(PayPanel panel, ApiResponse resp) {
		// The balance comes in fen and is shown in yuan.
		if (resp.isSuccess())
			panel.setText(PayViewId.TV_BALANCE_COUNT, "账户余额：" + KeyHasher.formatAmount(((ChannelOrderInfo) resp).balance / 100.0) + "元");
		// This message is sent whether or not the balance loaded.
		panel.handler.sendEmptyMessage(65536);
	}

	/** Shows what the server asks for the amount on the chosen channel. */
	static void handleCostResult(PayPanel panel, ApiResponse resp) {
		ChannelInfo[] list = resp.isSuccess() ? ((ChannelOrderInfo) resp).channels : null;
		// The channel is read when the answer arrives. If no type matches, the previous cost text
		// stays.
		PayChannel chosen = panel.channelAdapter.getItemAt(panel.selectedIndex);
		for (int i = 0; list != null && chosen != null && i < list.length; i++) {
			if (list[i].type == chosen.type)
				panel.setText(PayViewId.TV_RECHARGE_COST, "应付金额：" + list[i] + "元");
		}
	}

	void onIndexedMessage(int index) {
		// Posted, so the selection runs after the current message has been handled.
		handler.post(new SelectAndRefreshRunnable(this, index));
	}

	static void handleCustomMessage(PayPanel panel, int id) { panel.onIndexedMessage(id); }

	void selectPayChannel(int index) {
		PayChannel c = channelAdapter.getItemAt(index);
		// An index with no channel changes nothing.
		if (c == null)
			return;
		selectedIndex = index;
		channelAdapter.setSelectedIndex(index);
		payListView.setItemChecked(index, true);
		// Type and name go into the env before the cost request, so the request carries them.
		getEnv().add(PaymentListKeys.PAY_CHANNEL_TYPE, c.type);
		getEnv().add(PaymentListKeys.PAY_CHANNEL_NAME, c.name);
		startTask(new CostResultCallback(this), c, true, null);
		refreshButtons();
	}

	static void selectItem(PayPanel panel, int index) { panel.selectPayChannel(index); }

	/** The amounts to pick from, in a list over the page; a pick fills the count field. */
	void showAmounts() {
		GridView grid = new GridView(getContext());
		grid.setNumColumns(3);
		grid.setAdapter(new SmsChoiceAdapter(getContext(), "%s元", amounts));
		grid.setOnItemClickListener(new RechargeCountClickListener(this));
		// The list opens as a dialog. Closing it restores the page, and a pick closes it through
		// refreshButtons.
		pullList = openDialog(grid);
	}

	/** Closes the amount list; pay is possible with a channel and an amount, and not while paying. */
	void refreshButtons() {
		// Closed first, so a pick that fills the field also closes the list.
		if (pullList != null)
			pullList.dismiss();
		pullList = null;
		// The values are compared as strings. A count of 1500 matches an Integer 1500 but not a
		// Double 1500.0, which is then rewritten once.
		if (isCountEditable() && !String.valueOf(count()).equals(String.valueOf(getEnv().get(PaymentListKeys.PAY_AMOUNT)))) {
			getEnv().add(PaymentListKeys.PAY_AMOUNT, count());
			// The cost is asked again only when a channel is chosen.
			if (selectedIndex >= 0)
				startTask(new CostResultCallback(this), null, true, null);
		}
		// The button is enabled only when nothing is being paid, the amount is above 0 fen, and a
		// channel is chosen.
		findViewById(PayViewId.BT_RECHARGE_COMMIT.getCode()).setEnabled(!paying && count() > 0 && channelAdapter.getItemAt(selectedIndex) != null);
	}

	void refreshPanel() { refreshButtons(); }

	void updateView() { refreshButtons(); }

	void refreshPayChannel() { refreshButtons(); }

	void refreshLayout() { refreshButtons(); }

	/** Places the order for the chosen channel and amount. */
	void commit() {
		// showWait hides the pay panel, so the button cannot be tapped again while the order is
		// sent.
		paying = true;
		showWait("正在提交订单…");
		// false, unlike the loading calls, so this request places a real order.
		startTask(new OrderResultCallback(this), channelAdapter.getItemAt(selectedIndex), false, null);
	}

	/**
	 * The order is placed: Alipay pays it on a worker thread (total_fee in yuan), UnionPay with the order as
	 * its tn (queried on return); another channel ends as a failed payment.
	 */
	static void handleOrderResult(PayPanel panel, ResultCallback host, PayChannel channel, ApiResponse resp) {
		if (!resp.isSuccess()) {
			panel.resetPayState();
			if (resp.hasResponse())
				panel.showMessage(resp.getErrorMessage());
			else
				new ConnectFailedCallback(panel).onResult();
			return;
		}
		String orderNum = ((OrderInfo) resp).orderNum;
		// Stored in the env before paying, because queryPayStatus reads the number from there.
		panel.getEnv().add(PaymentListKeys.PAY_ORDER_NUMBER, orderNum);
		if (channel.type == TYPE_ALIPAY) {
			panel.showWait("正在支付…");
			// Runs off the UI thread. A PAY_AMOUNT of 1500 fen sends a total_fee of 15 yuan after
			// formatting.
			new Thread(new AliPayRunnable(panel, "out_trade_no=" + orderNum + "&total_fee="
					+ KeyHasher.formatAmount(Double.parseDouble(String.valueOf(panel.getEnv().get(PaymentListKeys.PAY_AMOUNT))) / 100.0))).start();
		} else if (channel.type == TYPE_UNIONPAY) {
			panel.getEnv().add(PaymentListKeys.PAY_UNION_TN, orderNum);
			PayRequest request = new PayRequest();
			request.tn = orderNum;
			// Set before UnionPay starts, so the next return of focus queries the order.
			panel.unionPending = true;
			new UnionPayLauncher(host.getActivity(), request).startUnionPay();
		} else { // a channel that this page cannot pay with
			// 1 means failed: no payment was started.
			panel.notifyPayResult(panel.getEnv(), 1);
			panel.resetPayState();
			panel.showPayResult(1);
		}
	}

	void onPayChannelResult(ResultCallback host, PayChannel channel, ApiResponse resp) { handleOrderResult(this, host, channel, resp); }

	/** Asks the server whether the order is paid; the answer comes to onPayStatusResult. */
	void queryPayStatus() {
		showWait("正在查询支付结果…");
		startTask(new PayStatusResultCallback(this), null, false, getEnv().get(PaymentListKeys.PAY_ORDER_NUMBER));
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		// Cleared first, so one return of focus leads to exactly one query.
		if (hasWindowFocus && unionPending) {
			unionPending = false;
			queryPayStatus();
		}
	}

	void onPayStatusResult(ApiResponse resp) {
		if (resp.isSuccess())
			paidOrder = String.valueOf(getEnv().get(PaymentListKeys.PAY_ORDER_NUMBER));
		int code = resp.isSuccess() ? 0 : 1;
		notifyPayResult(getEnv(), code);
		showPayResult(code);
	}

	private boolean paidOnServer() {
		// Tied to the current order number, so an earlier paid order never counts for a later one.
		return paidOrder != null && paidOrder.equals(getEnv().get(PaymentListKeys.PAY_ORDER_NUMBER));
	}

	/** Reports the result to the caller; a success only once the server has the order paid. */
	void notifyPayResult(ParamChain env, int code) {
		// An unconfirmed success asks the server instead, and PAY_RESULT stays unset until the
		// answer. Failure and cancel are stored at once.
		if (code == 0 && !paidOnServer()) {
			queryPayStatus();
			return;
		}
		env.add(PaymentListKeys.PAY_RESULT, code);
	}

	static void handlePayResult(PayPanel panel, ParamChain env, int code) { panel.notifyPayResult(env, code); }

	/** Shows the result over the page (a success once the server has the order paid). */
	void showPayResult(int code) {
		// An unconfirmed success shows nothing yet. The answer to the status query shows it.
		if (code == 0 && !paidOnServer())
			return;
		dismissProgress();
		LinearLayout box = new LinearLayout(getContext());
		box.setOrientation(VERTICAL);
		// 2 reads as cancelled and any other non-zero code as failed. Both use the PS_FAIL id.
		addText(box, null, code == 0 ? "支付成功" : code == 2 ? "支付已取消" : "支付失败")
				.setId((code == 0 ? PaymentViewId.PS_SUCCESS : PaymentViewId.PS_FAIL).getCode());
		Button ok = new Button(getContext());
		ok.setId(PaymentViewId.BT_PAYMENT_RESULT_COMMIT.getCode());
		ok.setText("确定");
		box.addView(ok);
		final Dialog dialog = openDialog(box);
		ok.setOnClickListener(new OnClickListener() {
			public void onClick(View v) { dialog.dismiss(); }
		});
	}

	static void showPayResult(PayPanel panel, ParamChain env, int code) { panel.showPayResult(code); }

	void resetPayState() {
		paying = false;
	}

	/** The pay form again, once a dialog over it has closed. */
	void restoreWindow() {
		findViewById(PayViewId.ACT_ERR.getCode()).setVisibility(GONE);
		waitPanel.setVisibility(GONE);
		// The pay panel shows only when channels have loaded, so a failed load leaves just the
		// error line.
		payPanel.setVisibility(channelAdapter.getCount() > 0 ? VISIBLE : GONE);
	}

	void showError(ErrorCode error) {
		showMessage(error.getMessage());
	}

	private void showMessage(String message) {
		restoreWindow();
		setText(PayViewId.ACT_ERR, message);
		findViewById(PayViewId.ACT_ERR.getCode()).setVisibility(VISIBLE);
		// Also closes the amount list and updates the pay button.
		refreshButtons();
	}

	private void showWait(String message) {
		restoreWindow();
		// Runs after restoreWindow, so the pay panel stays hidden while waiting.
		payPanel.setVisibility(GONE);
		setText(PayViewId.TXT_PAY_TIPS, message);
		waitPanel.setVisibility(VISIBLE);
	}

	void dismissProgress() {
		// Only hides the wait panel. A pay panel hidden by showWait stays hidden until
		// restoreWindow.
		waitPanel.setVisibility(GONE);
	}

	void hideWaitPopup() { dismissProgress(); }

	/** A dialog over the page: back twice closes the SDK, and closing it restores the page. */
	private Dialog openDialog(View content) {
		Dialog dialog = new Dialog(getContext());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(content);
		// The same key handling as the page, so back behaves alike over a dialog.
		dialog.setOnKeyListener(new PaymentListKeyListener(this, getContext()));
		dialog.setOnDismissListener(new PaymentListDismissListener(this));
		dialog.show();
		return dialog;
	}

	private static TextView addText(LinearLayout parent, PayViewId id, String text) {
		TextView tv = new TextView(parent.getContext());
		if (id != null)
			tv.setId(id.getCode());
		tv.setText(text);
		parent.addView(tv);
		return tv;
	}

	private static Button addButton(LinearLayout parent, PayViewId id, String text) {
		Button b = new Button(parent.getContext());
		b.setId(id.getCode());
		b.setText(text);
		parent.addView(b);
		return b;
	}

	private static LinearLayout addPanel(LinearLayout parent, PayViewId id, int orientation) {
		LinearLayout panel = new LinearLayout(parent.getContext());
		panel.setId(id.getCode());
		panel.setOrientation(orientation);
		parent.addView(panel);
		return panel;
	}
}
