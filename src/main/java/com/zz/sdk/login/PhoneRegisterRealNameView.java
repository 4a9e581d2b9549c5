/*
 * Builds a real-name verification form in code: a title row, a hint line, name and ID inputs each
 * with a 1 dp underline, a submit button and a right-aligned notice link. Package-private fields
 * are shared with listener classes. The submit listener reads both inputs, validates them and
 * writes realName and idNumber. The focus listeners swap the underline drawables through
 * applyFocusBackground, and the title row's right button and the notice link open other views via
 * SdkContext.showView with the same session callback. Construction prefills the inputs from the
 * SdkContext session and sets its sessionState to 9.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zz.sdk.core.SdkContext;
import com.zz.sdk.common.ColorRes;
import com.zz.sdk.common.DensityUtil2;
import com.zz.sdk.common.DrawableRes;
import com.zz.sdk.ui.widget.InputField;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PhoneRegisterRealNameView extends LinearLayout {

	/**
	 * Prefilled from the session by the constructor, then replaced by the submit listener with the
	 * trimmed input text.
	 */
	String realName = "";
	String idNumber = "";
	/**
	 * Callback passed unchanged to each view this form opens: AuthPage and RealNameNoticeAltView.
	 */
	ResultCallback session;
	/**
	 * Created in buildLayout as InputField instances and read by the submit listener.
	 */
	EditText nameInput;
	EditText idInput;
	/**
	 * Underlines below each input; their background is the only thing the focus listeners change.
	 */
	ImageView nameLine;
	ImageView idLine;

	/**
	 * The session values must be read before buildLayout, because buildLayout prefills the inputs
	 * from realName and idNumber. A null session value counts as empty in TextUtils.isEmpty and
	 * leaves its input blank.
	 */
	public PhoneRegisterRealNameView(Context context, ResultCallback session) {
		super(context);
		this.session = session;
		realName = SdkContext.getSession(context).realName;
		idNumber = SdkContext.getSession(context).idNumber;
		this.buildLayout(context);
		SdkContext.getSession(context).sessionState = 9;
	}

	/**
	 * Nesting: this view holds the board bLayout, which stacks a fixed header (l1 holding title
	 * row l2) over the content column l4. From top to bottom, l4 holds the hint row, the name
	 * block, the ID block, the submit button and the notice row.
	 */
	private void buildLayout(final Context context) {
		//board
		final LinearLayout bLayout = new LinearLayout(context);
		bLayout.setOrientation(LinearLayout.VERTICAL);
		addView(bLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		LinearLayout l1 = new LinearLayout(context);
		l1.setOrientation(LinearLayout.VERTICAL);
		// The header is fixed at 300 x 55 dp, and the 50 dp title row inside it leaves 5 dp below.
		bLayout.addView(l1, new LayoutParams(DensityUtil2.dip2px(context, 300), DensityUtil2.dip2px(context, 55)));
		//title
		LinearLayout l2 = new LinearLayout(context);
		l2.setGravity(Gravity.CENTER_VERTICAL);
		l1.addView(l2, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(context, 50)));

		LinearLayout l3 = new LinearLayout(context);
		l3.setGravity(Gravity.CENTER_VERTICAL);
		l2.addView(l3, new LayoutParams(DensityUtil2.dip2px(context, 30), LayoutParams.MATCH_PARENT));
		//empty button on the left, balancing the close button
		ImageButton backBtn = new ImageButton(context);
		// With no background and no image, the left button shows nothing but still takes its 14 x
		// 18 dp plus a 15 dp left margin.
		backBtn.setBackgroundDrawable(null);
		LinearLayout.LayoutParams biParam = new LinearLayout.LayoutParams(DensityUtil2.dip2px(context, 14), DensityUtil2.dip2px(context, 18));
		biParam.setMargins(DensityUtil2.dip2px(context, 15), 0, 0, 0);
		l3.addView(backBtn, biParam);

		TextView titleText = new TextView(context);
		titleText.setText("实名认证");
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		titleText.setGravity(Gravity.CENTER);
		titleText.setTextColor(ColorRes.LOGIN_DIALOG_TITLE_TEXT.getColor());
		// Weight 1 lets the title take all the width between the 30 dp left slot and the close
		// button, so it is centred between them.
		l2.addView(titleText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));

		//close
		ImageButton overBtn = new ImageButton(context);
		overBtn.setBackgroundDrawable(DrawableRes.pressedSelector(context, DrawableRes.DL_CLOSE_BTN_NORMAL, DrawableRes.DL_CLOSE_BTN_PRESSED));
		overBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		// This close-icon button opens AuthPage through OpenVerifyListener.
		overBtn.setOnClickListener(new OpenVerifyListener(this, context));
		LinearLayout.LayoutParams lp5 = new LinearLayout.LayoutParams(DensityUtil2.dip2px(context, 15), DensityUtil2.dip2px(context, 15));
		lp5.rightMargin = DensityUtil2.dip2px(context, 20);
		l2.addView(overBtn, lp5);

		//content
		LinearLayout l4 = new LinearLayout(context);
		l4.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams l4Param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		l4Param.setMargins(DensityUtil2.dip2px(context, 15), 0, DensityUtil2.dip2px(context, 15), DensityUtil2.dip2px(context, 10));
		bLayout.addView(l4, l4Param);

		//instruction
		LinearLayout l41 = new LinearLayout(context);
		l41.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams l41Param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		l41.setLayoutParams(l41Param);
		l4.addView(l41, l41Param);
		ImageView infoImage = new ImageView(context);
		infoImage.setBackgroundDrawable(DrawableRes.DL_INFO_ICON.getDrawable(context));
		infoImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		LinearLayout.LayoutParams lParam = new LayoutParams(DensityUtil2.dip2px(context, 12), DensityUtil2.dip2px(context, 12));
		l41.addView(infoImage, lParam);

		TextView l41content = new TextView(context);
		l41content.setText("请确保所填写的信息真实有效");
		l41content.setTextColor(-8947849);
		l41content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		LinearLayout.LayoutParams l41contentParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		l41contentParam.setMargins(DensityUtil2.dip2px(context, 10), 0, 0, 0);
		l41.addView(l41content, l41contentParam);

		LinearLayout l5 = new LinearLayout(context);
		l5.setOrientation(LinearLayout.VERTICAL);
		// The 53 dp block holds the 47 dp input row and the 1 dp underline.
		l4.addView(l5, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(context, 53)));
		//姓名layout
		LinearLayout l51 = new LinearLayout(context);
		l51.setGravity(Gravity.CENTER_VERTICAL);
		l51.setClickable(true);
		l5.addView(l51, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(context, 47)));
		//realname input
		nameInput = new InputField(context);
		nameInput.setHint("真实姓名");
		nameInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		nameInput.setHintTextColor(-6184543);
		nameInput.setPadding(DensityUtil2.dip2px(context, 2), 0, 0, 0);
		nameInput.setBackgroundDrawable(null);
		nameInput.setSingleLine();
		nameInput.setInputType(InputType.TYPE_CLASS_TEXT);
		// The name input starts with focus, which matches nameLine starting with the selected
		// drawable while idLine starts with the default one; keep these three in step.
		nameInput.requestFocus();
		// Only non-empty values are prefilled, so the hint stays visible when the session has
		// none.
		if (!(TextUtils.isEmpty(realName))) {
			nameInput.setText(realName);
		}
		nameInput.setOnFocusChangeListener(new PhoneRegisterRealNameNameFocusListener(this, context));
		InputHelper.attach(nameInput);
		LinearLayout.LayoutParams nameInputParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(context, 47));
		nameInputParam.setMargins(DensityUtil2.dip2px(context, 10), 0, DensityUtil2.dip2px(context, 15), 0);
		l51.addView(nameInput, nameInputParam);
		//分割线
		nameLine = new ImageView(context);
		nameLine.setBackgroundDrawable(DrawableRes.YX_DL_LINE_SELECTED.getDrawable(context));
		LinearLayout.LayoutParams fgxParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(context, 1));
		l5.addView(nameLine, fgxParam);
		//身份证layout
		LinearLayout l52 = new LinearLayout(context);
		l52.setOrientation(LinearLayout.VERTICAL);
		l4.addView(l52, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(context, 53)));
		//身份证输入
		LinearLayout l52s = new LinearLayout(context);
		l52s.setGravity(Gravity.CENTER_VERTICAL);
		l52s.setClickable(true);
		l52.addView(l52s, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(context, 47)));
		idInput = new InputField(context);
		idInput.setHint("身份证号");
		idInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		idInput.setHintTextColor(-6184543);
		idInput.setPadding(DensityUtil2.dip2px(context, 2), 0, 0, 0);
		idInput.setBackgroundDrawable(null);
		idInput.setSingleLine();
		// Plain text input rather than a numeric one, so the trailing X accepted by the submit
		// listener's ID pattern can be typed.
		idInput.setInputType(InputType.TYPE_CLASS_TEXT);
		if (!(TextUtils.isEmpty(idNumber))) {
			idInput.setText(idNumber);
		}
		idInput.setOnFocusChangeListener(new PhoneRegisterRealNameIdFocusListener(this, context));
		// Zero width with weight 1 makes the ID input fill its row after the 10 dp left and 15 dp
		// right margins.
		LinearLayout.LayoutParams idInputParam = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
		idInputParam.setMargins(DensityUtil2.dip2px(context, 10), 0, DensityUtil2.dip2px(context, 15), 0);
		l52s.addView(idInput, idInputParam);
		//分割线
		idLine = new ImageView(context);
		idLine.setBackgroundDrawable(DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context));
		LinearLayout.LayoutParams fgx1Param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(context, 1));
		l52.addView(idLine, fgx1Param);
		//button
		Button submitbtn = new Button(context);
		submitbtn.setTextColor(Color.WHITE);
		submitbtn.setText("完成");
		submitbtn.setBackgroundDrawable(DrawableRes.stateSelector(context, DrawableRes.YX_DL_BTN_DEFAULT, DrawableRes.YX_DL_BTN_PRESSED, DrawableRes.YX_DL_BTN_FOCUSED));
		submitbtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		// All validation and the hand-off to AuthPage happen in this listener, not in the form.
		submitbtn.setOnClickListener(new PhoneRegisterRealNameSubmitListener(this, context));
		LinearLayout.LayoutParams buttonParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(context, 53));
		buttonParam.topMargin = DensityUtil2.dip2px(context, 10);
		l4.addView(submitbtn, buttonParam);
		//notice layout
		RelativeLayout l7 = new RelativeLayout(context);
		LayoutParams l7Param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		l7Param.topMargin = DensityUtil2.dip2px(context, 5);
		l4.addView(l7, l7Param);
		final int noticePadding = DensityUtil2.dip2px(context, 5);
		//notice button
		Button noticeBtn = new Button(context);
		noticeBtn.setTextColor(-14437792);
		noticeBtn.setText("实名认证系统说明");
		noticeBtn.setBackgroundDrawable(null);
		noticeBtn.setGravity(Gravity.CENTER);
		noticeBtn.setPadding(noticePadding, noticePadding, noticePadding, noticePadding);
		noticeBtn.setOnClickListener(new NoticeClickListener(this, context));
		RelativeLayout.LayoutParams nbParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		nbParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		l7.addView(noticeBtn, nbParam);
	}

	/**
	 * Sets target to lineSelected when focused and to lineDefault otherwise; each focus listener
	 * calls it with its own underline.
	 */
	final void applyFocusBackground(View target, boolean focused, Context context, Drawable lineSelected, Drawable lineDefault) {
		if (focused) target.setBackgroundDrawable(lineSelected);
		else target.setBackgroundDrawable(lineDefault);
	}

	// birth year and month/day are taken from the ID number; adult once the 18th birthday has passed
	private boolean isAdult(String id) {
		// Characters 6-9 are the birth year and 10-13 the month and day. For example, digits
		// 20050315 there give year 2005, so the string parsed is 20230315, that is 15 March 2023
		// at local midnight, and the result is true for any current time after that instant.
		// Callers must pass an ID that already matched the submit pattern, or substring and
		// parseInt throw outside the try block.
		int inputBirth = Integer.parseInt(id.substring(6, 10));

		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		boolean adult = false;
		try {
			// SimpleDateFormat is lenient by default, so a month-day the pattern allows but the
			// calendar lacks, such as 0231 or 0300, rolls into a neighbouring month instead of
			// throwing; any parse exception leaves adult false.
			Date birth = sdf.parse(String.valueOf(inputBirth + 18) + id.substring(10, 14));
			adult = new Date().after(birth);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return adult;
	}

	// lets the submit listener run the private age check
	static boolean checkAdult(PhoneRegisterRealNameView dialog, String id) {
		return dialog.isAdult(id);
	}
}
