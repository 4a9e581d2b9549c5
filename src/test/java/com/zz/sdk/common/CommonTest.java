/*
 * Checks shared helpers under Robolectric with native graphics, so bitmaps hold real pixels. It
 * covers StorageHelper round trips, that every DrawableRes image decodes opaque, state selectors,
 * the SdkContextHolder lifecycle, KeyHasher encoding and number formatting, and reading the status
 * out of an AliPayResult string.
 */
package com.zz.sdk.common;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.Button;

import com.zz.sdk.SDKManager;
import com.zz.sdk.common.alipay.AliPayResult;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommonTest {

	private final Context ctx = RuntimeEnvironment.getApplication();

	/**
	 * Reads the pixel at the image's centre. The cast means the drawable must be bitmap-backed, or
	 * a ClassCastException ends the test.
	 */
	private static int centre(Drawable d) {
		Bitmap b = ((BitmapDrawable) d).getBitmap();
		return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
	}

	@Test
	public void storageHelperWritesAndReadsBack() {
		// A key not yet written reads back as null.
		assertNull(StorageHelper.read(ctx, "alice"));
		assertTrue(StorageHelper.write(ctx, "alice", "saved"));
		assertEquals("saved", StorageHelper.read(ctx, "alice"));
	}

	@Test
	public void everyDrawableShows() {
		for (DrawableRes res : DrawableRes.values()) {
			Drawable d = res.getDrawable(ctx);
			assertNotNull(res.name(), d);
			assertTrue(res.name(), d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0);
			// Shifting the ARGB colour right by 24 leaves the alpha byte, so 0xFF336699 gives
			// 0xFF, which means the centre is fully opaque.
			assertEquals(res.name(), 0xFF, centre(d) >>> 24);
		}
	}

	@Test
	public void stateListShowsPressedImageWhenPressed() {
		Button button = new Button(ctx);
		button.setBackgroundDrawable(DrawableRes.createSelector(ctx, DrawableRes.YX_DL_BTN_DEFAULT,
				DrawableRes.YX_DL_BTN_PRESSED, DrawableRes.YX_DL_BTN_FOCUSED));
		int normal = centre(DrawableRes.YX_DL_BTN_DEFAULT.getDrawable(ctx));
		int pressed = centre(DrawableRes.YX_DL_BTN_PRESSED.getDrawable(ctx));
		// The two images must differ at the centre, or the state checks below could not tell
		// pressed from normal.
		assertNotEquals(normal, pressed);
		assertEquals(normal, centre(button.getBackground().getCurrent()));
		button.setPressed(true);
		assertEquals(pressed, centre(button.getBackground().getCurrent()));
		button.setPressed(false);
		assertEquals(normal, centre(button.getBackground().getCurrent()));
		// a focus-only list (link buttons) shows nothing until focused
		Drawable link = DrawableRes.createSelector(ctx, null, null, DrawableRes.YX_DL_TEXT_FOCUSED);
		// With no state set, a selector holding only a focused image has no current drawable.
		assertNull(link.getCurrent());
		link.setState(new int[] { android.R.attr.state_focused });
		assertNotNull(link.getCurrent());
	}

	@Test
	public void contextHolderInitTokenAndRelease() throws Exception {
		SDKManager manager = new SDKManager(ctx);
		SdkContextHolder holder = SdkContextHolder.getInstance();
		assertNotNull(holder);
		assertSame(holder, SdkContextHolder.init(ctx, manager));
		holder.setSessionToken("token-1");
		// The token is read through reflection from the private sessionToken field.
		Field token = SdkContextHolder.class.getDeclaredField("sessionToken");
		token.setAccessible(true);
		assertEquals("token-1", token.get(holder));
		holder.release();
		// release clears the singleton, so getInstance returns null afterwards.
		assertNull(SdkContextHolder.getInstance());
	}

	@Test
	public void keyHasherRoundTripsAndFormats() {
		// The inputs include an empty string and non-ASCII text. Each must decode back to itself
		// and encode the same way every time.
		for (String s : new String[] { "", "a", "ab", "abc", "user_01@x", "张三pw" }) {
			assertEquals(s, KeyHasher.decode(KeyHasher.encode(s)));
			assertEquals(KeyHasher.encode(s), KeyHasher.encode(s));
		}
		assertNotEquals("alice", KeyHasher.encode("alice"));
		assertNull(KeyHasher.encode(null));
		assertNull(KeyHasher.decode(null));
		// Input that is not Base64 decodes to null instead of throwing.
		assertNull(KeyHasher.decode("not/base64!"));
		// 1500 / 100.0 is 15.0, which formats as "15" with no trailing ".0". 12.345 is given two
		// decimals as "12.35".
		assertEquals("15", KeyHasher.formatAmount(1500 / 100.0));
		assertEquals("0.5", KeyHasher.format(0.5).toString());
		assertEquals("12.35", KeyHasher.hash(12.345));
	}

	@Test
	public void aliPayResultStatus() {
		// The status is read from its braces wherever the field sits in the string. It is null
		// when the field is absent or the input is null.
		assertEquals("9000", new AliPayResult("resultStatus={9000};memo={};result={ok}").resultStatus);
		assertEquals("6001", new AliPayResult("memo={x};resultStatus={6001}").resultStatus);
		assertNull(new AliPayResult("memo={x}").resultStatus);
		assertNull(new AliPayResult(null).resultStatus);
	}
}
