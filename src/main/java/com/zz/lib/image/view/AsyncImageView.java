package com.zz.lib.image.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * An image view whose picture an image loader sets when it has been fetched.
 */
public class AsyncImageView extends ImageView {

	/**
	 * Only the code-made constructor exists; inflating from layout XML needs the (Context,
	 * AttributeSet) one.
	 */
	public AsyncImageView(Context context) {
		super(context);
	}
}
