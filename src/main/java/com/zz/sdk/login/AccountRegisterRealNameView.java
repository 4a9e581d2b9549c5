/*
 * Builds, entirely in code, the body of a real-name verification dialog: a title row with a close
 * button, a name field, an ID-number field, a submit button and an explanation link. The
 * constructor prefills both fields from the session, so values stored by an earlier successful
 * submit reappear. Five listener classes hold a reference to this view and use its package-private
 * fields. The two focus listeners swap each field's underline through updateLineBackground. The
 * submit listener reads the inputs and calls isAdult. The close and explain listeners pass
 * callback on to the next dialog.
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
import android.widget.ImageView.ScaleType;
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

public class AccountRegisterRealNameView extends LinearLayout {
	public AccountRegisterRealNameView(Context context, ResultCallback callback) {
		super(context);
		this.callback = callback;
		// Session values may be null or empty; buildLayout writes them into the inputs only when
		// TextUtils.isEmpty reports text, so null is tolerated there.
		realName = SdkContext.getSession(context).realName;
		idNumber = SdkContext.getSession(context).idNumber;
		// Must run after realName and idNumber are copied from the session, because buildLayout
		// prefills the inputs from these fields.
		buildLayout(context);
	}
	
	private void buildLayout(final Context context) {
		LinearLayout contentLayout = new LinearLayout(context);
		
	    contentLayout.setOrientation(LinearLayout.VERTICAL);
	    // contentLayout is this view's only direct child; every other widget is nested under it.
	    this.addView(contentLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	    
	    LinearLayout titlelayout = new LinearLayout(context);
	    titlelayout.setOrientation(LinearLayout.VERTICAL);
	    // The title block is fixed at 300 by 55 dp; its 50 dp top row holds the back button slot,
	    // the centered title and the close button.
	    contentLayout.addView(titlelayout,new LayoutParams(DensityUtil2.dpToPx(context, 300), DensityUtil2.dpToPx(context, 55)));
	    
	    LinearLayout titleTopLayout = new LinearLayout(context);
	    titleTopLayout.setGravity(Gravity.CENTER_VERTICAL);
	    titlelayout.addView(titleTopLayout, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dpToPx(context, 50)));
	    
	    LinearLayout titleLeftLayout = new LinearLayout(context);
	    titleLeftLayout.setGravity(Gravity.CENTER_VERTICAL);
	    titleTopLayout.addView(titleLeftLayout, new LayoutParams(DensityUtil2.dpToPx(context, 30), LayoutParams.MATCH_PARENT));
	    
	    // backBtn gets no drawable and no listener here, so it only reserves 14 by 18 dp plus a 15
	    // dp left margin inside the 30 dp left slot.
	    ImageButton backBtn = new ImageButton(context);
	    backBtn.setBackgroundDrawable(null);
	    LinearLayout.LayoutParams backImgLp = new LinearLayout.LayoutParams(DensityUtil2.dpToPx(context, 14),DensityUtil2.dpToPx(context, 18));
	    backImgLp.setMargins(DensityUtil2.dpToPx(context, 15), 0, 0, 0);
	    titleLeftLayout.addView(backBtn, backImgLp);
	    
	    TextView titleTextView = new TextView(context);
	    titleTextView.setText("实名认证");
	    titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
	    titleTextView.setGravity(Gravity.CENTER);
	    titleTextView.setTextColor(ColorRes.LOGIN_DIALOG_TITLE_TEXT.getColor());
	    // Weight 1 lets the title take all width left over by the 30 dp left slot and the close
	    // button, keeping the text centered between them.
	    titleTopLayout.addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f));
	    
	    ImageButton closeBtn = new ImageButton(context);
	    closeBtn.setBackgroundDrawable(DrawableRes.createStateDrawable(context, DrawableRes.DL_CLOSE_BTN_NORMAL, DrawableRes.DL_CLOSE_BTN_PRESSED));
	    closeBtn.setScaleType(ScaleType.CENTER_INSIDE);
	    // The close button goes through AccountRegisterRealNameCloseListener, which shows
	    // AccountRegisterView with the same callback.
	    closeBtn.setOnClickListener(new AccountRegisterRealNameCloseListener(this, context));
	    LinearLayout.LayoutParams closeBtnLP = new LinearLayout.LayoutParams(DensityUtil2.dpToPx(context, 15), DensityUtil2.dpToPx(context, 15));
	    closeBtnLP.rightMargin = DensityUtil2.dpToPx(context, 20);
	    titleTopLayout.addView(closeBtn, closeBtnLP);
	    
	    // phoneNumLayout stacks the whole form vertically: info row, name row, ID row, submit
	    // button and explanation link, with 15 dp side margins and 10 dp below.
	    LinearLayout phoneNumLayout = new LinearLayout(context);
	    phoneNumLayout.setOrientation(LinearLayout.VERTICAL);
	    LinearLayout.LayoutParams phoneNumBdLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	    phoneNumBdLp.setMargins(DensityUtil2.dpToPx(context, 15), 0, DensityUtil2.dpToPx(context, 15), DensityUtil2.dpToPx(context, 10));
	    contentLayout.addView(phoneNumLayout, phoneNumBdLp);
	    
	    LinearLayout infoLayout = new LinearLayout(context);
	    infoLayout.setGravity(Gravity.CENTER_VERTICAL);		
		LinearLayout.LayoutParams infoLayout2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		infoLayout.setLayoutParams(infoLayout2);
	    phoneNumLayout.addView(infoLayout,infoLayout2);
			
		ImageView imgEdit = new ImageView(context);
		imgEdit.setBackgroundDrawable(DrawableRes.DL_INFO_ICON.getDrawable(context));
		imgEdit.setScaleType(ScaleType.CENTER_INSIDE);
		infoLayout.addView(imgEdit, new LinearLayout.LayoutParams(DensityUtil2.dpToPx(context, 12), DensityUtil2.dpToPx(context, 12)));  
		
		TextView textView = new TextView(context);
	    textView.setText("请确保所填写的信息真实有效");
	    textView.setTextColor(0xFF777777);
	    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
	    LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	    lp1.setMargins(DensityUtil2.dpToPx(context, 10), 0, 0, 0);
	    infoLayout.addView(textView, lp1);
	    
	    LinearLayout phoneEditLayout = new LinearLayout(context);
	    phoneEditLayout.setOrientation(VERTICAL);	    
	    // Each field row is 53 dp: a 47 dp row holding the input plus a 1 dp underline, leaving 5
	    // dp unused.
	    LinearLayout.LayoutParams phoneEditLayoutLp = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dpToPx(context, 53));
	    phoneNumLayout.addView(phoneEditLayout,phoneEditLayoutLp);	
	    
	    LinearLayout phoneEditTopLayout = new LinearLayout(context);
	    phoneEditTopLayout.setGravity(Gravity.CENTER_VERTICAL);
	    phoneEditTopLayout.setClickable(true);
	    phoneEditLayout.addView(phoneEditTopLayout, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dpToPx(context, 47)));	    
	    
	    nameInput = new InputField(context);
	    nameInput.setHint("真实姓名");
	    nameInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
	    nameInput.setHintTextColor(0xFFA1A1A1);
        nameInput.setPadding(DensityUtil2.dpToPx(context, 2),0,0,0);
	    nameInput.setBackgroundDrawable(null);
	    nameInput.setSingleLine();
	    nameInput.setInputType(InputType.TYPE_CLASS_TEXT);
	    // The name field takes focus first, which is why nameLine below starts with the selected
	    // drawable while idLine starts with the default one.
	    nameInput.requestFocus();
	    if( !TextUtils.isEmpty(realName) ) {
	    	nameInput.setText(realName);
	    }
	    // From here on the name underline tracks focus through
	    // AccountRegisterRealNameNameFocusListener.
	    nameInput.setOnFocusChangeListener( new AccountRegisterRealNameNameFocusListener(this, context) );
	    
	    InputHelper.bind(nameInput);
	    LinearLayout.LayoutParams phoneLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dpToPx(context, 47));
	    phoneLp.setMargins(DensityUtil2.dpToPx(context, 10), 0, DensityUtil2.dpToPx(context, 15), 0);
	    phoneEditTopLayout.addView(nameInput, phoneLp);	
	    nameLine = new ImageView(context);
	    Drawable yxdlTxDrawable = DrawableRes.YX_DL_LINE_SELECTED.getDrawable(context);
	    // Starts selected to match the initial focus on nameInput; the focus listeners keep it in
	    // step afterwards.
	    nameLine.setBackgroundDrawable(yxdlTxDrawable);
	    LinearLayout.LayoutParams lineFrameLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dpToPx(context,1));
	    phoneEditLayout.addView(nameLine, lineFrameLp);	
	    
	    LinearLayout idNumLayout = new LinearLayout(context);
	    idNumLayout.setOrientation(LinearLayout.VERTICAL);
	    LinearLayout.LayoutParams idNumLayoutLp = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dpToPx(context, 53));
	    phoneNumLayout.addView(idNumLayout, idNumLayoutLp);
	    
	    LinearLayout idNumEditLayoutT = new LinearLayout(context);
	    idNumEditLayoutT.setGravity(Gravity.CENTER_VERTICAL);
	    idNumEditLayoutT.setClickable(true);
	    LinearLayout.LayoutParams idNumEditLayoutTLp = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dpToPx(context, 47));
	    idNumLayout.addView(idNumEditLayoutT, idNumEditLayoutTLp );
	    
	    idInput = new InputField(context);
	    idInput.setHint("身份证号");
	    idInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
	    idInput.setHintTextColor(0xFFA1A1A1);
        idInput.setPadding(DensityUtil2.dpToPx(context, 2),0,0,0);
	    idInput.setBackgroundDrawable(null);
	    idInput.setSingleLine();
	    idInput.setInputType(InputType.TYPE_CLASS_TEXT);
	    if( !TextUtils.isEmpty(idNumber) ) {
	    	idInput.setText(idNumber);
	    }
	    idInput.setOnFocusChangeListener(new AccountRegisterRealNameIdFocusListener(this, context));
	    // Width 0 with weight 1 makes idInput fill the row after its 10 dp left and 15 dp right
	    // margins.
	    LinearLayout.LayoutParams idInputLp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1.0f);
	    idInputLp.setMargins(DensityUtil2.dpToPx(context, 10), 0, DensityUtil2.dpToPx(context, 15), 0);
	    idNumEditLayoutT.addView(idInput, idInputLp);
	    
	    idLine = new ImageView(context);
	    Drawable yxdlLineNormal = DrawableRes.YX_DL_LINE_DEFAULT.getDrawable(context);
	    // Starts with the default line because idInput is not the initially focused field.
	    idLine.setBackgroundDrawable(yxdlLineNormal);
	    LinearLayout.LayoutParams lineFrameLp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dpToPx(context, 1));
	    idNumLayout.addView(idLine, lineFrameLp1);
	    
	    Button btnSubmit = new Button(context);
	    btnSubmit.setTextColor(Color.WHITE);
	    btnSubmit.setText("完成");
	    // The state drawable covers normal, pressed and focused looks for the submit button.
	    btnSubmit.setBackgroundDrawable(DrawableRes.createStateDrawable(context, DrawableRes.YX_DL_BTN_DEFAULT, DrawableRes.YX_DL_BTN_PRESSED, DrawableRes.YX_DL_BTN_FOCUSED ));
	    btnSubmit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
	    // All validation and the session update happen in AccountRegisterRealNameSubmitListener;
	    // this view only exposes its inputs, fields and isAdult to it.
	    btnSubmit.setOnClickListener(new AccountRegisterRealNameSubmitListener(this, context));
	    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dpToPx(context, 53) );
	    lp2.topMargin = DensityUtil2.dpToPx(context, 10);
	    phoneNumLayout.addView(btnSubmit, lp2);
	    
	    // A RelativeLayout row lets ALIGN_PARENT_RIGHT push the explanation link to the right edge
	    // under the submit button.
	    RelativeLayout layout = new RelativeLayout(context);
	    LinearLayout.LayoutParams layout2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    layout2.topMargin = DensityUtil2.dpToPx(context, 5);
	    phoneNumLayout.addView(layout, layout2);
	    
	    int padding = DensityUtil2.dpToPx(context, 5);
	    Button explainBtn = new Button(context);
	    explainBtn.setTextColor(0xFF23B260);
	    explainBtn.setText("实名认证系统说明");
	    explainBtn.setBackgroundDrawable(null);
	    explainBtn.setGravity(Gravity.CENTER);
	    explainBtn.setPadding(padding, padding, padding, padding);
	    explainBtn.setOnClickListener(new AccountRegisterRealNameExplainListener(this, context));
	    RelativeLayout.LayoutParams explainBtnLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    explainBtnLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	    layout.addView(explainBtn, explainBtnLP);
	    
	     
	}

	/**
	 * Shared by both focus listeners; the caller supplies both drawables, and the focus flag alone
	 * decides which one the line shows.
	 */
	final void updateLineBackground(View line, boolean isFocused, Context context, Drawable yxdlLineFocused, Drawable yxdlLineNormal ) {
        if( isFocused ){
            line.setBackgroundDrawable(yxdlLineFocused );
        }else{
            line.setBackgroundDrawable(yxdlLineNormal );
        }
    }
	
	// Checks whether the 18th birthday taken from the ID number has already passed.
	boolean isAdult(String iid) {
		// Characters 6 to 9 are the birth year; parseInt runs outside the try, so callers must
		// pass an ID that already matched the submit listener's digit pattern.
		int year = Integer.parseInt(iid.substring(6, 10));
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
		boolean is18Adult = false;
		try {
			// Builds the 18th birthday as yyyyMMdd from the birth year plus 18 and the month-day
			// digits at characters 10 to 13; for example year 2000 becomes 2018 followed by the
			// same four month-day digits.
			String dString = String.valueOf(year+18) + iid.substring(10, 14);
			java.util.Date date18sui = df.parse(dString);
			Date now = new Date();
			// after is strict, so the check turns true only once the current moment is past
			// midnight at the start of that 18th birthday.
			is18Adult = now.after(date18sui);
		} catch (Exception e) {
			// Any parse failure leaves is18Adult false, so the submit listener treats it as under
			// 18 and blocks submission.
			e.printStackTrace();
		}
		return is18Adult;			
	}
	
	/**
	 * These defaults are replaced in the constructor by the session values, and the submit
	 * listener overwrites both with trimmed input before validating.
	 */
	String realName = "";
	String idNumber = "";
	/**
	 * Package-private so the listener classes can read the inputs and swap the underlines
	 * directly.
	 */
	EditText nameInput;
	EditText idInput;
	ImageView nameLine;
	ImageView idLine;
	/**
	 * Handed unchanged to each dialog opened from this form.
	 */
	ResultCallback callback;	
}
