package com.zz.sdk.login;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A form whose input rows change their look with focus (ContainerFocusListener).
 */
interface LoginFormHost {
	/**
	 * Restyles one input row for the given focus state.
	 */
	void updateFocus(LinearLayout container, Context context, boolean hasFocus);
}
