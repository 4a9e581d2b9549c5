package com.zz.sdk.login;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * The extra set-up every input field of the SDK's screens gets: the soft keyboard opens beside
 * the field, never as a full-screen editor over the game's landscape screen.
 */
final class InputHelper {

	private InputHelper() {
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
