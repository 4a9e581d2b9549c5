package com.zz.lib.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures from their addresses into image views off the main thread, keeping those already
 * fetched. While paused (e.g. while a list flings) nothing is fetched; the views asked for meanwhile
 * get their pictures once it resumes. A view shows the picture of the address last asked for it.
 */
public class ImageLoader {

	private final Handler handler = new Handler(Looper.getMainLooper());
	/** One pool for all loaders, so no page leaves threads behind. */
	private static final ExecutorService workers = Executors.newFixedThreadPool(2);
	/**
	 * Read and written only on the main thread (loadImage and the posted result), and nothing is
	 * ever removed from it.
	 */
	private final Map<String, Bitmap> cache = new HashMap<String, Bitmap>();
	/**
	 * Weak keys let a view that is gone drop out. The value is the address last asked for, and it
	 * decides whether a late result is shown.
	 */
	private final Map<ImageView, String> wanted = new WeakHashMap<ImageView, String>();
	private final List<ImageView> waiting = new ArrayList<ImageView>();
	private boolean paused;

	/** Main thread only. */
	public void loadImage(String url, ImageView view) {
		// Recorded before anything else, so that an earlier fetch still running for this view is
		// not shown over this address.
		wanted.put(view, url);
		// The old picture is cleared at once when the address is null or not cached yet, so a
		// reused view does not keep showing its last picture.
		show(view, url == null ? null : cache.get(url));
		if (url == null || cache.containsKey(url))
			return;
		if (paused)
			waiting.add(view);
		else
			fetch(url, view);
	}

	/** Main thread only. */
	public void setPaused(boolean paused) {
		this.paused = paused;
		if (!paused) {
			// Each view is fetched for the address last asked for it, not the one it had when
			// paused; a view whose address became null is skipped.
			for (ImageView view : waiting) {
				if (wanted.get(view) != null)
					fetch(wanted.get(view), view);
			}
			waiting.clear();
		}
	}

	private static void show(ImageView view, Bitmap bitmap) {
		if (bitmap == null)
			view.setImageDrawable(null);
		else
			view.setImageBitmap(bitmap);
	}

	private void fetch(final String url, final ImageView view) {
		workers.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					InputStream in = new URL(url).openStream();
					bitmap = BitmapFactory.decodeStream(in);
					in.close();
				} catch (Exception e) {
					// no picture: the view stays empty
				}
				final Bitmap result = bitmap;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// A failed fetch is not cached, so the next request for that address tries
						// again.
						if (result != null)
							cache.put(url, result);
						if (url.equals(wanted.get(view)))
							show(view, result);
					}
				});
			}
		});
	}
}
