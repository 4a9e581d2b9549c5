package com.zz.sdk.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zz.sdk.ParamChain;
import com.zz.sdk.common.AccountApi;
import com.zz.sdk.common.ErrorCode;
import com.zz.sdk.common.KeyHasher;
import com.zz.sdk.common.TextStyle;
import com.zz.sdk.payment.PayChannel;
import com.zz.sdk.payment.RequestOptions;

/**
 * The card recharge page (PayPage ids): the card type, one of the env's PAY_PAYCARDS; the amount
 * (amounts under the env's PAY_AMOUNT_DEFECT, the shortfall, cannot be chosen); the card's number
 * and password. CHARGE places the recharge order on the server (OrderTask); the env then holds the
 * order number (PAY_ORDER_NUMBER), the amount (PAY_RESULT_PRICE) and PAY_RESULT (0: the order is placed,
 * -1: no connection). The server adds it to the balance once the card is paid.
 */
class PayController extends LinearLayout implements AdapterView.OnItemClickListener, View.OnClickListener {
	/** The amounts offered, in yuan. */
	static double[] amounts = { 10, 20, 30, 50, 100, 200, 300, 500 };

	/**
	 * The server type of the chosen card. It stays 0 when the env holds no cards.
	 */
	int payType;
	PayChannel[] payChannels;
	private final ParamChain env;
	private final double threshold;
	private final Handler handler = new Handler();
	private final RechargeGridAdapter typeAdapter;
	private final GridView amountGrid;
	private AmountAdapter amountAdapter;
	private double chargeAmount;
	private AsyncTask<?, ?, ?> currentTask;
	private ProgressDialog progress;

	PayController(Context context, ParamChain env) {
		super(context);
		this.env = env;
		Object cards = env.get(PaymentListKeys.PAY_PAYCARDS);
		// Anything but a PayChannel[], including a missing key, gives an empty list, so the page
		// still builds with no card types.
		payChannels = cards instanceof PayChannel[] ? (PayChannel[]) cards : new PayChannel[0];
		Object defect = env.get(PaymentListKeys.PAY_AMOUNT_DEFECT);
		// A missing or non-numeric shortfall becomes 0.
		threshold = defect instanceof Number ? ((Number) defect).doubleValue() : 0;
		setOrientation(VERTICAL);
		setId(PayPage.ACT_PAY.getCode());

		TextView title = new TextView(context);
		title.setText("充值卡充值");
		TextStyle.CC_TITLE.applyTextSize(title);
		addView(title);
		LinearLayout cardRow = new LinearLayout(context);
		cardRow.setId(PayPage.RL_CARDS.getCode());
		addView(cardRow);
		TextView cardLabel = new TextView(context);
		cardLabel.setText("充值卡类型：");
		cardRow.addView(cardLabel);
		TextView cardName = new TextView(context);
		cardName.setId(PayPage.TV_CARDS.getCode());
		cardRow.addView(cardName);
		GridView typeGrid = new FixedGridView(context);
		typeGrid.setNumColumns(2);
		typeAdapter = new RechargeGridAdapter(context, payChannels);
		typeGrid.setAdapter(typeAdapter);
		typeGrid.setOnItemClickListener(new PayTypeClickListener(this));
		addView(typeGrid);

		// Four columns, so the eight amounts fill two rows.
		amountGrid = new FixedGridView(context);
		amountGrid.setId(PayPage.ED_GRIDVIEW.getCode());
		amountGrid.setNumColumns(4);
		amountGrid.setOnItemClickListener(this);
		addView(amountGrid);

		LinearLayout cardInput = new LinearLayout(context);
		cardInput.setId(PayPage.LL_CHARGECARD.getCode());
		cardInput.setOrientation(VERTICAL);
		addView(cardInput);
		cardInput.addView(field(context, PayPage.ED_CARD, "请输入充值卡卡号", InputType.TYPE_CLASS_NUMBER));
		cardInput.addView(field(context, PayPage.ED_PASSWD, "请输入充值卡密码", InputType.TYPE_CLASS_NUMBER));
		Button charge = new Button(context);
		charge.setId(PayPage.CHARGE.getCode());
		charge.setText("立即充值");
		charge.setOnClickListener(this);
		addView(charge);

		// With no cards, payType stays 0 and TV_CARDS stays blank, but the amounts still show.
		if (payChannels.length > 0) {
			payType = payChannels[0].type;
			setViewText(PayPage.TV_CARDS, payChannels[0].name);
		}
		// Called last because it uses both typeAdapter and amountGrid, which must already exist.
		onPayTypeSelected();
	}

	private static EditText field(Context context, PayPage id, String hint, int inputType) {
		EditText edit = new EditText(context);
		edit.setId(id.getCode());
		edit.setHint(hint);
		edit.setInputType(inputType);
		return edit;
	}

	private String text(PayPage id) {
		// Looks the id up inside this layout and trims the text, so spaces around a card number or
		// password are never sent.
		return ((TextView) findViewById(id.getCode())).getText().toString().trim();
	}

	void setViewText(PayPage id, CharSequence text) {
		((TextView) findViewById(id.getCode())).setText(text);
	}

	/** A card type was picked: its amounts show, none chosen yet. */
	void onPayTypeSelected() {
		for (int i = 0; i < payChannels.length; i++) {
			// There is no break, so when two channels share a type, the last one ends up marked.
			if (payChannels[i].type == payType)
				typeAdapter.setSelectedIndex(i);
		}
		// A new adapter on every pick drops the previous amount choice, so after a type change the
		// user must choose an amount again.
		amountAdapter = new AmountAdapter(this, getContext(), payType);
		amountAdapter.setData(amounts, threshold);
		amountGrid.setAdapter(amountAdapter);
	}

	/** An amount was tapped. */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		amountAdapter.setSelectedIndex(position);
	}

	/** CHARGE: places the order for the chosen amount with the card typed in. */
	@Override
	public void onClick(View v) {
		// -1 is the fallback when no amount is chosen, and any negative value stops here.
		chargeAmount = amountAdapter.getSelectedAmount(-1);
		if (chargeAmount < 0) {
			showMessage("请选择充值金额");
			return;
		}
		// The connection is checked before the progress dialog opens or a task starts, so a
		// missing network starts nothing.
		NetworkInfo network = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (network == null || !network.isConnected()) {
			new ConnectFailCallback(this).onResult();
			return;
		}
		RequestOptions options = new RequestOptions();
		options.amount = chargeAmount;
		options.cardNo = text(PayPage.ED_CARD);
		options.cardPassword = text(PayPage.ED_PASSWD);
		// The dialog stays up until showMessage dismisses it.
		progress = ProgressDialog.show(getContext(), null, "正在提交订单……");
		// setCurrentTask cancels an unfinished earlier order, so after a double tap only the
		// latest order is current.
		setCurrentTask(OrderTask.start(AccountApi.getInstance(getContext()), new CardOrderResultCallback(this), payType, options));
	}

	ParamChain getEnv() {
		return env;
	}

	boolean isCurrentTask(AsyncTask task) {
		// A cancelled task counts as none. After a replacement, the old task's late result is no
		// longer current. With no task at all, only a null argument matches.
		return task == (currentTask == null || currentTask.isCancelled() ? null : currentTask);
	}

	private void setCurrentTask(AsyncTask<?, ?, ?> task) {
		if (currentTask != null && !currentTask.isCancelled()) {
			// cancel(true) allows the running worker to be interrupted.
			currentTask.cancel(true);
		}
		currentTask = task;
	}

	/** Reports the result to the caller through the env: code, and the amount when given. */
	void notifyResult(long code, Object amount) {
		// The code is narrowed to int, and the env holds it as an Integer.
		env.add(PaymentListKeys.PAY_RESULT, Integer.valueOf((int) code));
		if (amount != null)
			env.add(PaymentListKeys.PAY_RESULT_PRICE, amount);
	}

	/** The order is placed: the env gets the code it was given (PAY_RESULT) and its amount. */
	static void dispatchOrder(PayController owner, ParamChain env, int code) {
		// The amount goes to the env in yuan as a Double, for example 50.0 for the 50 button.
		owner.notifyResult(code, Double.valueOf(owner.chargeAmount));
	}

	/** Shows the result; the form is cleared for the next card. */
	static void dispatchResult(PayController owner, ParamChain env, int code) {
		owner.showMessage("充值订单已提交（" + KeyHasher.format(owner.chargeAmount) + ErrorCode.CC_RECHARGE_UNIT_YUAN.getMessage()
				+ "），订单号：" + env.get(PaymentListKeys.PAY_ORDER_NUMBER));
		// Posted to the handler, so the form is cleared only after this callback has returned.
		owner.handler.post(new RefreshRunnable(owner));
	}

	void showMessage(CharSequence message) {
		// progress may be null when no order was placed, for example when no amount was chosen.
		if (progress != null)
			progress.dismiss();
		progress = null;
		Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
	}

	void showError(ErrorCode error) {
		showMessage(error.getMessage());
	}

	void resetState() {
		// Resets to 0, not to -1. The amount choice itself lives in amountAdapter.
		chargeAmount = 0;
		setViewText(PayPage.ED_CARD, "");
		setViewText(PayPage.ED_PASSWD, "");
	}

	void refresh() {
		// Reapplies the same amounts and threshold. The chosen card type is kept.
		amountAdapter.setData(amounts, threshold);
	}
}
