/*
 * Posted after the panel hides, it runs the owning panel's refresh.
 */
package com.zz.sdk.login;

class HidePanelRunnable implements Runnable {
	final PanelAnimListener owner;

	HidePanelRunnable(PanelAnimListener listener) {
		this.owner = listener;
	}

	public void run() {
		owner.owner.refresh();
	}
}
