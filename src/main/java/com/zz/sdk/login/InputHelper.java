package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The extra set-up every input field of the SDK's screens gets: the soft keyboard opens beside
 * the field, never as a full-screen editor over the game's landscape screen.
 */
class InputHelper extends LinearLayout {

	/** The wait countdown that runs now; one it replaced stops at its next tick. */
	CountdownTask countdown;

	InputHelper(Context context) {
		super(context);
	}

	boolean isActive() {
		return isShown();
	}

	boolean isCurrentCountdown(CountdownTask task) {
		return task == countdown;
	}

	void setVisibility(InputViewId id, int visibility) {
		View view = findViewById(id.getCode());
		if (view != null)
			view.setVisibility(visibility);
	}

	void setText(InputViewId id, CharSequence text) {
		View view = findViewById(id.getCode());
		if (view instanceof TextView)
			((TextView) view).setText(text);
	}

	void setObserveButtonVisible(boolean visible) {
		setVisibility(InputViewId.BT_OBSERVE, visible ? VISIBLE : GONE);
	}

	static void attach(EditText field) {
		field.setImeOptions(field.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN);
	}

	static void init(EditText field) { attach(field); }

	static void install(EditText field) { attach(field); }

	static void configure(EditText field) { attach(field); }

	static void bind(EditText field) { attach(field); }

	static void apply(EditText field) { attach(field); }

	static void setup(EditText field) { attach(field); }

	static void setupEditText(EditText field) { attach(field); }
}
