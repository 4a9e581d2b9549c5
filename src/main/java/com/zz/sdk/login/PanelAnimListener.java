/*
 * Turns both panel show and hide events into a refresh of the owning panel, posted on its handler
 * 200 ms later.
 */
package com.zz.sdk.login;

import com.zz.sdk.ui.widget.PanelListener;

class PanelAnimListener implements PanelListener {
	final ExchangePanel owner;

	PanelAnimListener(ExchangePanel panel) {
		owner = panel;
	}

	public void onShow() {
		owner.handler.postDelayed(new ShowPanelRunnable(this), 200L);
	}

	public void onHide() {
		owner.handler.postDelayed(new HidePanelRunnable(this), 200L);
	}
}
