package com.zz.sdk.login;

/**
 * What the input helper's popup shows: its title, placement and dismissal, and the wait countdown
 * CountdownTask runs on it (none by default: it finishes at the first tick).
 */
interface ViewProvider {
	String getTitle(int pos);

	void dismiss();

	int getOffset();

	int getSpacing();

	/** Seconds before the remaining time is shown. */
	default int getDelay() {
		return 0;
	}

	/** Seconds the remaining time is shown. */
	default int getDuration() {
		return 0;
	}

	/**
	 * An override that skips dismiss() leaves the popup open when the countdown ends.
	 */
	default void onFinish() {
		dismiss();
	}

	default String formatRemaining(int seconds) {
		// Example: 5 gives "5秒".
		return seconds + "秒";
	}
}
