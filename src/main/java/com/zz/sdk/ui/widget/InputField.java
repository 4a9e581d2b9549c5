package com.zz.sdk.ui.widget;

import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * The SDK's text field: the keyboard stays beside the (landscape) game's dialog instead of
 * covering it full-screen, and the cursor stands after the text.
 */
public class InputField extends EditText {

	public InputField(Context context) {
		super(context);
	}

	/** Call once the field's input type and padding are set. */
	public void setup() {
		// The two flags are ORed into the options already set, so any earlier IME option stays in
		// place.
		setImeOptions(getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN);
		refreshState();
	}

	/** Call after the text is set from outside: puts the cursor after it. */
	public void refreshState() {
		// length() is the position after the last character, so an empty field puts the cursor at
		// 0.
		setSelection(length());
	}
}
