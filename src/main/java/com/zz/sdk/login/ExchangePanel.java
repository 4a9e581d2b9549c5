/*
 * The page stacks a list over a hidden detail panel in one FrameLayout and starts the product
 * query while it is being built. Each server call runs as an AsyncTask, and its result comes back
 * through handleResult. currentTask holds the one call whose result is awaited, and starting a new
 * call cancels the one before it. The chosen item and its index are put into the shared
 * ParamChain, where the confirm button reads the index back, and the recharge button adds the
 * shortfall before it opens PayController. The views of the detail panel are found through their
 * ExchangeViewId codes.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zz.lib.image.ImageLoader;
import com.zz.sdk.ParamChain;
import com.zz.sdk.common.AccountApi;
import com.zz.sdk.common.ColorRes;
import com.zz.sdk.common.KeyHasher;
import com.zz.sdk.common.TextStyle;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.model.ApiResponse;
import com.zz.sdk.model.ExchangeItem;
import com.zz.sdk.payment.RequestOptions;
import com.zz.sdk.payment.model.ProductResponse;
import com.zz.sdk.ui.widget.PanelListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The props exchange page (ExchangeViewId): the server's products with icon, title and price; a
 * picked item opens its detail panel (name, price, description, its cost against the account's
 * balance, and a note when that is too low), from which the user exchanges it (the server takes the
 * price from the balance) or goes to recharge (PayController, asked to cover the shortfall).
 */
public class ExchangePanel extends FrameLayout implements View.OnClickListener {
	/**
	 * Formats a price already shaped by KeyHasher.format; 15.5 shows as "15.5 元".
	 */
	static final String PRICE_FORMAT = "%s 元";

	final ImageLoader imageLoader = new ImageLoader();
	final Handler handler = new Handler();
	private final ParamChain env;
	private final ExchangeAdapter adapter;
	private final View detail;
	/**
	 * Told of each real change in whether the detail panel is shown.
	 */
	private final PanelListener panelListener = new PanelAnimListener(this);
	/**
	 * Replaced by the server's list on each successful load and handed on to the adapter.
	 */
	private List<ExchangeItem> items = new ArrayList<ExchangeItem>();
	private ExchangeItem selected;
	/**
	 * The balance from the last successful load; it is 0 before any load.
	 */
	private double balance;
	private AsyncTask<?, ?, ?> currentTask;

	public ExchangePanel(Context context, ParamChain env) {
		super(context);
		this.env = env;
		setId(ExchangeViewId.ACT_NORMAL.getCode());
		ListView list = new ListView(context);
		TextView header = new TextView(context);
		header.setText("道具兑换");
		TextStyle.CC_TITLE.applyTextSize(header);
		// The header cannot be selected, and the click positions that ListView reports count it.
		list.addHeaderView(header, null, false);
		adapter = new ExchangeAdapter(this, context, PRICE_FORMAT, items);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new ItemClickListener(this));
		list.setOnScrollListener(new ScrollStateListener(this));
		addView(list);

		LinearLayout panel = new LinearLayout(context);
		panel.setId(ExchangeViewId.PANEL_SHOW.getCode());
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setBackgroundColor(Color.WHITE);
		// Being clickable, the panel takes the touches, so they do not reach the list beneath it.
		panel.setClickable(true);
		panel.setVisibility(GONE);
		addView(panel);
		detail = panel;
		ImageView icon = new ImageView(context);
		icon.setId(ExchangeViewId.IV_BIG_ICON.getCode());
		// Raw pixel size, not dp.
		panel.addView(icon, new LinearLayout.LayoutParams(96, 96));
		panel.addView(text(context, ExchangeViewId.TV_PROPS_TITLE, TextStyle.CC_EXCHANGE_DETAIL_NAME));
		panel.addView(text(context, ExchangeViewId.TV_PROPS_PRICE, TextStyle.CC_EXCHANGE_DETAIL_DESC));
		panel.addView(text(context, ExchangeViewId.TV_PROPS_DESC, TextStyle.CC_EXCHANGE_DETAIL_DESC));
		panel.addView(text(context, ExchangeViewId.TV_COST_DESC, TextStyle.CC_RECHARGE_DESC));
		TextView poor = text(context, ExchangeViewId.TV_COST_DESC_POOR, TextStyle.CC_RECHARGE_DESC);
		poor.setText("账户余额不足，请先充值");
		poor.setTextColor(ColorRes.CC_RECHARGE_WARN.getColor());
		panel.addView(poor);
		panel.addView(button(context, ExchangeViewId.BT_CONFIRM.getCode(), "兑换"));
		panel.addView(button(context, ExchangeViewId.BT_RECHARGE.getCode(), "充值"));
		// Any click that is neither confirm nor recharge hides the panel, so this button acts as
		// back.
		panel.addView(button(context, View.NO_ID, "返回"));
		// The list fills only when the query returns.
		load();
	}

	private static TextView text(Context context, ExchangeViewId id, TextStyle style) {
		TextView text = new TextView(context);
		text.setId(id.getCode());
		text.setTextColor(ColorRes.CC_EXCHANGE_DETAIL_NAME.getColor());
		style.applyTextSize(text);
		return text;
	}

	private Button button(Context context, int id, String label) {
		Button button = new Button(context);
		button.setId(id);
		button.setText(label);
		button.setOnClickListener(this);
		return button;
	}

	private void setText(ExchangeViewId id, CharSequence text) {
		((TextView) findViewById(id.getCode())).setText(text);
	}

	/** Asks the server for the products and the account's balance. */
	private void load() {
		setCurrentTask(ProductQueryTask.startTask(AccountApi.getInstance(getContext()), new TaskResultCallback(this), null, new RequestOptions()));
	}

	boolean isCurrentTask(AsyncTask task) {
		// A cancelled current task counts as none. True only for the task still running, so the
		// results of tasks that were replaced can be dropped.
		return task == (currentTask == null || currentTask.isCancelled() ? null : currentTask);
	}

	private void setCurrentTask(AsyncTask<?, ?, ?> task) {
		if (currentTask != null && !currentTask.isCancelled()) {
			// The old task is cancelled, with interruption, before it is replaced, so only one
			// call is pending at a time.
			currentTask.cancel(true);
		}
		currentTask = task;
	}

	/** The products (shown in the list), or an exchange's answer (then the products again). */
	static void handleResult(ExchangePanel panel, ApiResponse response) {
		// Cleared first, so that the next setCurrentTask does not cancel a task that has already
		// finished.
		panel.currentTask = null;
		if (response instanceof ProductResponse && response.isSuccess()) {
			panel.balance = ((ProductResponse) response).balance;
			// The chosen item keeps its old object, and refresh measures it against the new
			// balance.
			panel.items = ((ProductResponse) response).items;
			panel.adapter.setItems(panel.items);
			panel.refresh();
			return;
		}
		// Any other answer is an exchange result or a failed product query. A failure shows its
		// message and leaves the page as it is.
		Toast.makeText(panel.getContext(), response.isSuccess() ? "兑换成功" : response.getErrorMessage(), Toast.LENGTH_LONG).show();
		if (response.isSuccess()) {
			panel.showDetail(false);
			// After a successful exchange the panel closes and the products and balance load
			// again, so the balance shown includes the deduction.
			panel.load();
		}
	}

	/** Opens the detail panel of the item at index of the products. */
	static void selectItem(ExchangePanel panel, int index) {
		// An index outside the current list is ignored.
		if (index < 0 || index >= panel.items.size())
			return;
		panel.selected = panel.items.get(index);
		// The confirm button reads this index back.
		panel.env.add(ExchangeLayoutKeys.ID_KEY, Integer.valueOf(index));
		panel.env.add(ExchangeLayoutKeys.INFO_KEY, panel.selected);
		panel.imageLoader.loadImage(panel.selected.iconUrl, (ImageView) panel.findViewById(ExchangeViewId.IV_BIG_ICON.getCode()));
		panel.refresh();
		panel.showDetail(true);
	}

	private void showDetail(boolean show) {
		// Does nothing when the panel is already in the asked state, so the listener only hears
		// real changes.
		if ((detail.getVisibility() == VISIBLE) == show)
			return;
		detail.setVisibility(show ? VISIBLE : GONE);
		if (show)
			panelListener.onShow();
		else
			panelListener.onHide();
	}

	/** Shows the chosen item against the account's balance. */
	void refresh() {
		adapter.notifyDataSetChanged();
		if (selected == null)
			return;
		// A balance equal to the price is enough. With a balance of 10 and a price of 12.5, the
		// note shows and confirm is disabled.
		boolean poor = balance < selected.price;
		setText(ExchangeViewId.TV_PROPS_TITLE, selected.title);
		setText(ExchangeViewId.TV_PROPS_PRICE, String.format(PRICE_FORMAT, KeyHasher.format(selected.price)));
		setText(ExchangeViewId.TV_PROPS_DESC, selected.desc);
		setText(ExchangeViewId.TV_COST_DESC, "兑换需 " + KeyHasher.format(selected.price) + " 元，当前余额 " + KeyHasher.format(balance) + " 元");
		findViewById(ExchangeViewId.TV_COST_DESC_POOR.getCode()).setVisibility(poor ? VISIBLE : GONE);
		findViewById(ExchangeViewId.BT_CONFIRM.getCode()).setEnabled(!poor);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ExchangeViewId.BT_CONFIRM.getCode()) {
			setCurrentTask(IndexedQueryTask.startTask(AccountApi.getInstance(getContext()), new TaskResultCallback(this), selected,
					((Integer) env.get(ExchangeLayoutKeys.ID_KEY)).intValue(), new RequestOptions()));
		} else if (v.getId() == ExchangeViewId.BT_RECHARGE.getCode()) {
			// The shortfall is price minus balance, for example 12.5 − 10 = 2.5. The recharge
			// button stays enabled, so this can be zero or less.
			env.add(PaymentListKeys.PAY_AMOUNT_DEFECT, Double.valueOf(selected.price - balance));
			// PayController takes the place of the SDK's current screen.
			SdkContext.showView(getContext(), new PayController(getContext(), env));
		} else {
			showDetail(false);
		}
	}
}
