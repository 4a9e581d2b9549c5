/*
 * Posted after the panel shows, it runs the owning panel's refresh.
 */
package com.zz.sdk.login;

class ShowPanelRunnable implements Runnable {
	final PanelAnimListener owner;

	ShowPanelRunnable(PanelAnimListener listener) {
		this.owner = listener;
	}

	public void run() {
		owner.owner.refresh();
	}
}
