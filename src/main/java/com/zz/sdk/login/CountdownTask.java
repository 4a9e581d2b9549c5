/*
 * Counts seconds on view's message queue and shows step's remaining time in the wait label until
 * onFinish is called. A tick stops without rescheduling once step is null, the view is inactive,
 * or this task is no longer the view's current countdown. The first tick runs only after schedule
 * is called.
 */
package com.zz.sdk.login;

import android.view.View;

class CountdownTask implements Runnable {

	final InputHelper view;
	final ViewProvider provider;
	int countdown;
	ViewProvider step;

	CountdownTask(InputHelper inputHelper, ViewProvider provider) {
		this.view = inputHelper;
		this.provider = provider;
		this.countdown = 0;
		this.step = provider;
	}

	Runnable schedule() {
		view.postDelayed(this, 1000);
		return this;
	}

	@Override
	public void run() {
		if(step != null && view.isActive() && view.isCurrentCountdown(this)) {
			this.countdown++;
			int base = step.getDelay();
			int end = base + step.getDuration();
			// With delay 2 and duration 3: tick 1 waits, tick 2 shows the label reading 3, ticks 3
			// and 4 show 2 and 1, and tick 5 calls onFinish.
			if(this.countdown >= base) {
				if(this.countdown >= end) {
					// Finished
					step.onFinish();
				} else {
					if(this.countdown == base) {
						view.setVisibility(InputViewId.TV_POPUP_WAIT_LABEL_SUMMARY, View.VISIBLE);
					}
					view.setText(InputViewId.TV_POPUP_WAIT_LABEL_SUMMARY, step.formatRemaining(end - countdown));
					schedule();
				}
			} else {
				schedule();
			}
		}
	}

}
