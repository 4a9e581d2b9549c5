/*
 * Real-name verification view, built entirely in code as nested LinearLayouts. It exposes its
 * input fields, underlines, handler and API client as package fields so the separate listener
 * classes can work on it. The focus listeners swap underline drawables through setLineBackground.
 * The submit listener validates the fields, using isAdult as the last check, and then starts a
 * VerifyTask thread. That thread reads name, idNumber, appKey and dataClient from here and posts
 * its outcome back through handler. The close and explanation buttons each go through SdkContext.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zz.sdk.core.SdkContext;
import com.zz.sdk.common.AccountApi;
import com.zz.sdk.common.AccountManager;
import com.zz.sdk.common.ColorRes;
import com.zz.sdk.common.DensityUtil2;
import com.zz.sdk.common.DrawableRes;
import com.zz.sdk.ui.widget.InputField;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 实名认证页面
 */
public class RealNameDialog extends LinearLayout {
	
	/**
	 * Filled by buildLayout; RealNameDialogSubmitListener reads these two fields for the name and ID
	 * number on each submit.
	 */
	EditText nameInput;
	/**
	 * Both fields are set by buildLayout, so the constructor must finish before any listener reads
	 * them.
	 */
	EditText idInput;
	/**
	 * These underlines are only changed through setLineBackground, which the two focus listeners
	 * call.
	 */
	ImageView nameLine;
	ImageView idLine;
	/**
	 * 实名认证姓名
	 */
	String name;
	/**
	 * 实名认证身份证号
	 */
	String idNumber;
	/**
	 * 消息处理器
	 */
	Handler handler = new Handler();
	/**
	 * Kept for ExplainClickListener, which passes it into the notice view.
	 */
	ResultCallback callback;
	/**
	 * 账号逻辑管理对象
	 */
	private AccountManager accountManager;
	/**
	 * appKey
	 */
	public String appKey;
	/**
	 * API请求对象
	 */
	AccountApi dataClient;
	
	/**
	 * Gets the account manager and API singletons before buildLayout, so appKey and dataClient are
	 * ready before any button can be clicked.
	 */
	public RealNameDialog(Context context, ResultCallback callback) {
		super(context);
		this.callback = callback;
		accountManager = AccountManager.getInstance(context);
		this.appKey = accountManager.getAppKey();
		this.dataClient = AccountApi.getInstance(context);
		buildLayout(context);
		// Sets the shared session's sessionState to 8 once the view is fully built.
		SdkContext.getSession(context).sessionState = 8;
	}
	
	/**
	 * Tree: shell (vertical) holds a header with the title row (back button, title, close button)
	 * and a body with the hint row, the name row, the ID row, the finish button and the
	 * explanation link. Each row wraps an input field above a 1dp underline.
	 */
	private void buildLayout(Context context) {
		
		
		LinearLayout shell = new LinearLayout(context);
		shell.setOrientation(LinearLayout.VERTICAL);
		addView(shell, new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		
		LinearLayout header = new LinearLayout(context);
		header.setOrientation(LinearLayout.VERTICAL);
		// The shell wraps its content, so this fixed 300dp header width sets how wide the dialog
		// is.
		shell.addView(header, new LinearLayout.LayoutParams(DensityUtil2.dp(context, 300), DensityUtil2.dp(context, 55)));
		
		LinearLayout title = new LinearLayout(context);
		title.setGravity(Gravity.CENTER_VERTICAL);
		header.addView(title, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtil2.dp(context, 50)));
			
		
		
		LinearLayout backBtnWrap = new LinearLayout(context);
		backBtnWrap.setGravity(Gravity.CENTER_VERTICAL);
		title.addView(backBtnWrap, new LinearLayout.LayoutParams(DensityUtil2.dp(context, 30),
				LayoutParams.MATCH_PARENT));
		ImageButton backBtn = new ImageButton(context);
		backBtn.setBackgroundDrawable(null);
		LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(DensityUtil2.dp(context, 14), DensityUtil2.dp(context, 18));
	    lp3.setMargins(DensityUtil2.dp(context, 15), 0, 0, 0);
		backBtnWrap.addView(backBtn, lp3);
		
		TextView titleText = new TextView(context);
		titleText.setText("实名认证");
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		titleText.setGravity(Gravity.CENTER);
		titleText.setTextColor(ColorRes.LOGIN_DIALOG_TITLE_TEXT.getValue());
		// Weight 1 lets the title take all the width left between the 30dp back wrapper and the
		// close button, which centres the text between them.
		title.addView(titleText, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));
		
		ImageButton closeBtn = new ImageButton(context);
		Drawable buttonBackgroundDrawable = DrawableRes
				.selector(context, DrawableRes.DL_CLOSE_BTN_NORMAL,
						DrawableRes.DL_CLOSE_BTN_PRESSED);
		closeBtn.setBackgroundDrawable(buttonBackgroundDrawable);
		closeBtn.setScaleType(ScaleType.CENTER_INSIDE);
		// Closing goes through SdkContext.dismiss and does not submit anything.
		closeBtn.setOnClickListener(new RealNameDialogCloseListener(this,context));
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(DensityUtil2.dp(context, 15), DensityUtil2.dp(context, 15));
		lp2.rightMargin = DensityUtil2.dp(context, 20);
		title.addView(closeBtn, lp2);
		
		
		LinearLayout body = new LinearLayout(context);
		body.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The body's 15dp side margins keep every row inset from the dialog edge.
		lp.setMargins(DensityUtil2.dp(context, 15), 0, DensityUtil2.dp(context, 15), DensityUtil2.dp(context, 10));
		shell.addView(body, lp);
		
		
		
		// 提示
		LinearLayout nameGroup = new LinearLayout(context);
		nameGroup.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		nameGroup.setLayoutParams(lp6);
		body.addView(nameGroup, lp6);
		
		ImageView nameGroupIcon = new ImageView(context);
		nameGroupIcon.setBackgroundDrawable(DrawableRes.DL_INFO_ICON.load(context));
		nameGroupIcon.setScaleType(ScaleType.CENTER_INSIDE);
		nameGroup.addView(nameGroupIcon, new LinearLayout.LayoutParams(DensityUtil2.dp(context, 12),
				DensityUtil2.dp(context, 12)));
		TextView nameGroupTv = new TextView(context);
		nameGroupTv.setText("请确保所填写的信息真实有效");
		nameGroupTv.setTextColor(0xff777777);
		nameGroupTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		LinearLayout.LayoutParams lp5 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp5.setMargins(DensityUtil2.dp(context, 10), 0, 0, 0);
		nameGroup.addView(nameGroupTv, lp5);
		
		
		// 姓名
		LinearLayout nameWrapper = new LinearLayout(context);
		nameWrapper.setOrientation(LinearLayout.VERTICAL);
		// Each row is 53dp tall: a 47dp input area plus a 1dp underline, with the rest left as
		// spacing.
		body.addView(nameWrapper, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtil2.dp(context, 53)));
		
		LinearLayout nameInputWrap = new LinearLayout(context);
		nameInputWrap.setGravity(Gravity.CENTER_VERTICAL);
		nameInputWrap.setClickable(true);
		nameWrapper.addView(nameInputWrap, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtil2.dp(context, 47)));
		this.nameInput = new InputField(context);
		nameInput.setHint("真实姓名");
		nameInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		nameInput.setHintTextColor(0xffa1a1a1);
		nameInput.setPadding(DensityUtil2.dp(context, 2), 0, 0, 0);
		nameInput.setBackgroundDrawable(null);
		nameInput.setSingleLine();
		nameInput.setInputType(InputType.TYPE_CLASS_TEXT);
		// The name field starts with focus, which is why its underline below starts as the
		// selected drawable while the ID underline starts as the default one.
		nameInput.requestFocus();
		nameInput.setOnFocusChangeListener(new NameFocusListener(this,context));
		InputHelper.setup(nameInput);
		
		LinearLayout.LayoutParams lpName = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtil2.dp(context, 47));
    	lpName.setMargins(DensityUtil2.dp(context, 10), 0, DensityUtil2.dp(context, 15), 0);
		nameInputWrap.addView(nameInput, lpName);
		
		
		nameLine = new ImageView(context);
		nameLine.setBackgroundDrawable(DrawableRes.YX_DL_LINE_SELECTED.load(context));
		LinearLayout.LayoutParams lpLine1 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtil2.dp(context, 1));
		nameWrapper.addView(nameLine, lpLine1);
		
		
		// 身份证号
		LinearLayout passwordWrapper = new LinearLayout(context);
		passwordWrapper.setOrientation(LinearLayout.VERTICAL);
		body.addView(passwordWrapper, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtil2.dp(context, 53)));
		
		LinearLayout idInputWrap = new LinearLayout(context);
		idInputWrap.setGravity(Gravity.CENTER_VERTICAL);
		idInputWrap.setClickable(true);
		passwordWrapper.addView(idInputWrap, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtil2.dp(context, 47)));
	    this.idInput = new InputField(context);
		idInput.setHint("身份证号");
		idInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		idInput.setHintTextColor(0xffa1a1a1);
		idInput.setPadding(DensityUtil2.dp(context, 2), 0, 0, 0);
		idInput.setBackgroundDrawable(null);
		idInput.setSingleLine();
		idInput.setInputType(InputType.TYPE_CLASS_TEXT);
		idInput.setOnFocusChangeListener(new IdFocusListener(this,context));
		// Zero width with weight 1 makes the ID field fill the row after its 10dp and 15dp
		// margins.
		LinearLayout.LayoutParams lpId = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
    	lpId.setMargins(DensityUtil2.dp(context, 10), 0, DensityUtil2.dp(context, 15), 0);
		idInputWrap.addView(idInput, lpId);
		
		idLine = new ImageView(context);
		idLine.setBackgroundDrawable(DrawableRes.YX_DL_LINE_DEFAULT.load(context));
		LinearLayout.LayoutParams lpLine2 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtil2.dp(context, 1));
		passwordWrapper.addView(idLine, lpLine2);
		
		// 完成按钮
		Button loginBtn = new Button(context);
		loginBtn.setTextColor(0xffffffff);
		loginBtn.setText("完成");
		Drawable buttonBackgroundDrawable2 = DrawableRes.selector(context,
				DrawableRes.YX_DL_BTN_DEFAULT,
				DrawableRes.YX_DL_BTN_PRESSED,
				DrawableRes.YX_DL_BTN_FOCUSED);
		loginBtn.setBackgroundDrawable(buttonBackgroundDrawable2);
		loginBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		// Validation and the network call both start from this listener.
		loginBtn.setOnClickListener(new RealNameDialogSubmitListener(this,context));
		LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtil2.dp(context, 53));
		lp4.topMargin = DensityUtil2.dp(context, 10);
		body.addView(loginBtn, lp4);
		
		
		// 说明按钮
		RelativeLayout usrsWrapper = new RelativeLayout(context);
		LinearLayout.LayoutParams lp5_s = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp5_s.topMargin = DensityUtil2.dp(context, 5);
		body.addView(usrsWrapper, lp5_s);
		
		int buttonPadding = DensityUtil2.dp(context, 5);
		Button userBtn = new Button(context);
		userBtn.setTextColor(0xff23b260);
		userBtn.setText("实名认证系统说明");
		userBtn.setBackgroundDrawable(null);
		userBtn.setGravity(Gravity.CENTER);
		userBtn.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
		userBtn.setOnClickListener(new ExplainClickListener(this,context));
		RelativeLayout.LayoutParams lpUsrs = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Aligns the explanation link to the right end of the body row.
		lpUsrs.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		usrsWrapper.addView(userBtn, lpUsrs);
		
		
	}
	
	/**
	 * 设置分隔横线的背景
	 * 
	 * @param line 被改变背景的横线
	 * @param isFocused 是否获取焦点
	 */
	final void setLineBackground(View line, boolean isFocused,Context context,Drawable d1,Drawable d0) {
		// Both focus listeners pass the selected drawable as d1 and the default drawable as d0.
		if (isFocused) {
			line.setBackgroundDrawable(d1);
		} else {
			line.setBackgroundDrawable(d0);
		}
	}
	/**
	 * 判断是否符合实名认证要求
	 * @param id
	 * @return true成年 false未成年
	 */
	boolean isAdult(String id){
		boolean isAdult = false;
		// Characters 6 to 9 hold the four-digit birth year.
		String userInfo = id.substring(6, 10);
		int age = Integer.parseInt(userInfo);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		try {
			// Builds the 18th-birthday date. For example, with birth digits 20050315 this gives
			// 2023 plus "0315", which is "20230315".
			String date = (age + 18) + id.substring(10, 14);
			Date d = sdf.parse(date);
			// The result is true only when the current moment is strictly after midnight of that
			// 18th birthday; on the birthday itself it is still false.
			isAdult = new Date().after(d);
		} catch (Exception e) {
			e.printStackTrace();
			isAdult = false;
		}
		return isAdult;

	}
}
