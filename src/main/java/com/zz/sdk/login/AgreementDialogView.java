/*
 * Builds an agreement screen: a title bar with a back control and a channel-dependent title, above
 * a WebView that shows a bundled HTML agreement. The constructor builds the whole view tree first,
 * then stores 11 in the shared SdkContext session state and keeps the callback. A tap on either
 * the back button or its surrounding container calls onReturn, which replaces this screen with a
 * new AccountRegisterView that gets the same callback.
 */
package com.zz.sdk.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zz.sdk.core.SdkContext;
import com.zz.sdk.common.ChannelUtil;
import com.zz.sdk.common.ColorRes;
import com.zz.sdk.common.DensityUtil2;
import com.zz.sdk.common.DrawableRes;

/**
 * 协议界面<br>
 * 
 * */
public class AgreementDialogView extends LinearLayout {
	/**
	 * Callback handed on to the next screen. It is assigned after buildLayout, which works because
	 * only a click reaching onReturn reads it.
	 */
	private ResultCallback listener;
	private TextView titleView;
	private Handler handler = new Handler();
	private StringBuilder builder = null;
	public AgreementDialogView(Context context, ResultCallback listener) {
		super(context);
		buildLayout(context);
		// AgreementView stores 10 here instead, for an otherwise matching layout.
		SdkContext.getInstance(context).sessionState = 11;
		this.listener = listener;
	}
	
	/**
	 * 绘制布局
	 * @param context
	 */
	@SuppressLint("NewApi")
	private void buildLayout(Context context) {
		// Outer column holding the title area first and the article with the WebView below it.
		LinearLayout body = new LinearLayout(context);
		body.setOrientation(VERTICAL);
		addView(body, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		//body
		  LinearLayout bodyLayout = new LinearLayout(context);
		  bodyLayout.setOrientation(VERTICAL);
		  // Fixed at 300 dp wide. Every dp value in this layout is turned into pixels for the
		  // screen density through DensityUtil2.dip2px.
		  body.addView(bodyLayout, new LayoutParams(DensityUtil2.dip2px(context, 300), DensityUtil2.dip2px(context, 45)));
		    
		    //titlebar
		    LinearLayout titlebarLayout = new LinearLayout(context);
		    titlebarLayout.setGravity(Gravity.CENTER_VERTICAL);
		    bodyLayout.addView(titlebarLayout, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(context, 50)));
		    
		      //返回按钮容器
		      LinearLayout returnLayout = new LinearLayout(context);
		      returnLayout.setGravity(Gravity.CENTER_VERTICAL);
		      // The 40 dp container also takes clicks, so a tap near the small 14 by 18 dp button
		      // still returns.
		      returnLayout.setOnClickListener(new AltReturnLayoutClickListener(this, context));
		      titlebarLayout.addView(returnLayout, new LayoutParams(DensityUtil2.dip2px(context, 40), LayoutParams.MATCH_PARENT));
		      
		        //返回按钮
		        ImageButton returnButton = new ImageButton(context);
				// The selector shows separate images for the normal, pressed and focused states.
				returnButton.setBackgroundDrawable(DrawableRes.createSelector(context, DrawableRes.DL_BTN_RETURN_NORMAL, DrawableRes.DL_BTN_RETURN_PRESSED, DrawableRes.DL_BTN_RETURN_FOCUSED));
		        returnButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		        returnButton.setOnClickListener(new AltReturnButtonClickListener(this, context));
		        LayoutParams returnButtonLayoutParams = new LayoutParams(DensityUtil2.dip2px(context, 14), DensityUtil2.dip2px(context, 18));
		        returnButtonLayoutParams.setMargins(DensityUtil2.dip2px(context, 15), 0, 0, 0);
		        returnLayout.addView(returnButton, returnButtonLayoutParams);
		        
		      //标题
		      titleView = new TextView(context);
		    // Game channels get a game agreement title and all others a service agreement title.
		    // The same check picks the HTML file below, so the title and the page match.
		    if(ChannelUtil.isGameChannel()){
		    	 titleView.setText("游戏协议");
		    	}else{
		    	titleView.setText("服务协议");
		      	}	      
		      titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		      titleView.setGravity(Gravity.CENTER);
		      titleView.setTextColor(ColorRes.LOGIN_DIALOG_TITLE_TEXT.getColor());
		      // Width 0 with weight 1 gives the title all the width left after the 40 dp back area
		      // and the 40 dp image, so it sits centred between them.
		      LayoutParams titleViewLayoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
		      titleViewLayoutParams.leftMargin = DensityUtil2.dip2px(context, 9);
		      titlebarLayout.addView(titleView, titleViewLayoutParams);
		      

		        // Takes 40 dp on the right, the same width as the back area on the left.
		        ImageView logotwoImageView = new ImageView(context);
		        logotwoImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		         titlebarLayout.addView(logotwoImageView, new LayoutParams(DensityUtil2.dip2px(context, 40), DensityUtil2.dip2px(context, 18)));
		    
			
			  LinearLayout article = new LinearLayout(context);
			  article.setOrientation(VERTICAL);
		      LayoutParams articleLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		      // Margins of 5 dp left and top, 15 dp right and 18 dp bottom around the page.
		      articleLayoutParams.setMargins(DensityUtil2.dip2px(context, 5), DensityUtil2.dip2px(context, 5), DensityUtil2.dip2px(context, 15), DensityUtil2.dip2px(context, 18));
		      article.setLayoutParams(articleLayoutParams);
		      body.addView(article, articleLayoutParams);
		      
		      // Pages are read from the app's assets under zz_res, so showing them needs no
		      // network.
		      final String url_prefix = "file:///android_asset/zz_res/";
		      String url;   
		      if(ChannelUtil.isGameChannel()){
		    	   url=url_prefix+"agreementcomm.html";
		    	}else{
		    	   url=url_prefix+"agreement.html";
		      }
			  WebView webView = new WebView(context);
			  webView.setBackgroundColor(Color.TRANSPARENT);
			  // The WebView is drawn in software rather than on a hardware layer.
			  webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			  // JavaScript is enabled so scripts in the bundled page run; a plain WebChromeClient
			  // is installed with it.
			  webView.getSettings().setJavaScriptEnabled(true);
			  webView.setWebChromeClient(new WebChromeClient());
			  webView.loadUrl(url);	
			  // The client gets this view as its owner.
			  webView.setWebViewClient(new WebLinkClient(this));
			  // The page area is a fixed 220 dp tall, so longer text scrolls inside the WebView.
			  article.addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(context, 220)));
	}
	
	 

	
	/**
	 * 返回
	 * @param context
	 */
	void onReturn(Context context) {
		// A fresh AccountRegisterView is built with the same callback and handed to
		// SdkContext.showView.
		AccountRegisterView register = new AccountRegisterView(context, listener);
		SdkContext.showView(context, register);
	}
	
}
