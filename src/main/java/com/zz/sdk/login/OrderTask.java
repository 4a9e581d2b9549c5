/*
 * Runs an order request off the main thread and gives the OrderInfo reply to a TaskCallback on the
 * main thread. start is the only way to create and run one.
 */
package com.zz.sdk.login;

import android.os.AsyncTask;

import com.zz.sdk.common.AccountApi;
import com.zz.sdk.model.OrderInfo;
import com.zz.sdk.payment.RequestOptions;

class OrderTask extends AsyncTask {
	private TaskCallback listener;
	private Object tag;

	private OrderTask() {
	}

	protected static AsyncTask start(AccountApi api, TaskCallback tc, int type, RequestOptions options) {
		OrderTask task = new OrderTask();
		task.execute(new Object[]{api, tc, Integer.valueOf(type), options});
		return task;
	}

	protected OrderInfo runTask(Object... params) {
		AccountApi api = (AccountApi)params[0];
		TaskCallback tc = (TaskCallback)params[1];
		OrderInfo response = api.request(6, (RequestOptions)params[3]);
		// The callback is kept only if the task was not cancelled during the request, so a
		// cancelled order reports nothing.
		if(!isCancelled()) {
			listener = tc;
		}

		return response;
	}

	protected void onResult(OrderInfo response) {
		if(listener != null) {
			listener.onTaskResult(this, tag, response);
		}

		// Cleared after delivery, so each task reports at most once.
		listener = null;
		tag = null;
	}

	@Override
	protected Object doInBackground(Object[] args) {
		return runTask(args);
	}

	@Override
	protected void onPostExecute(Object result) {
		onResult((OrderInfo)result);
	}
}
