package com.zz.sdk.ui.widget;

/**
 * Told when a panel is shown or hidden.
 */
public interface PanelListener {

	/**
	 * Called when the panel becomes visible. onHide is its counterpart.
	 */
	void onShow();

	void onHide();
}
