/*
 * Builds a prompt that asks the user to secure the current account, with one button that saves an
 * account image and one that opens phone binding. Saving runs ImageDownloadTask on a new thread.
 * That task writes the image through generateFileName and createImageFile and reports back by
 * message to BindHandler on this view's handler. Both outcomes, and the close button, end in
 * finishBind, which shows a RealNameDialog or closes the SDK window. The listener and the alias
 * flag are only passed on to the dialogs this view opens.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zz.sdk.common.AccountApi;
import com.zz.sdk.common.AccountManager;
import com.zz.sdk.common.ChannelUtil;
import com.zz.sdk.common.DensityUtil2;
import com.zz.sdk.common.DrawableRes;
import com.zz.sdk.core.SdkContext;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BindAccountView extends LinearLayout {

   /**
    * Message codes that ImageDownloadTask sends to handler: TYPE_BIND after the image is written
    * and scanned, TYPE_UNBIND when there is no response, no usable storage or a write error.
    */
   protected static final int TYPE_BIND = 0;
   protected static final int TYPE_UNBIND = 1;
 	
	private static final String PICTURE_DIR = "/zzsdk/data/picture";
	/**
	 * Handed on unchanged to RealNameDialog and BindPhoneDialogLayout.
	 */
	ResultCallback listener;
	Context context;
	AccountApi httpClient;
	boolean needAlias;
	AccountManager accountStore;
	 
	 
	/**
	 * needAlias is only forwarded to the phone-binding dialog, while needRealName decides in
	 * finishBind whether a real-name dialog follows. buildLayout runs before listener is set,
	 * which works because its click listeners read the owner's fields only when clicked.
	 */
	public BindAccountView(Context context, ResultCallback listener,boolean needAlias,boolean needRealName) {
		super(context);
		this.context = context; 
		this.needAlias = needAlias;
		this.needRealName = needRealName;
		this.httpClient = AccountApi.getInstance(context );
		this.accountStore = AccountManager.getInstance(context );
		buildLayout(context);
		this.listener = listener;
		
	}
 
	/**
	 * Builds the image name from the current time, formatted by a new SimpleDateFormat on each
	 * call, with a .png extension appended.
	 */
	public synchronized String generateFileName() {
		Date now = new Date(System.currentTimeMillis());
		SimpleDateFormat formatter = new SimpleDateFormat("");
		String fileName = formatter.format(now);
		fileName = fileName + ".png";
		return fileName;
	}
	 
	/**
	 * Returns a File under dir on external storage, or null when storage is not mounted or the
	 * directory cannot be made. With a null fileName, a uniquely named cache_ temp file is created
	 * on disk. Otherwise the File is only named, and the caller's output stream creates it. The
	 * IOException can come only from createTempFile.
	 */
	final File createImageFile(String dir, String fileName) throws IOException {
		boolean sdcardMounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		if(!sdcardMounted) {
			return null;
		}
		
		File path = new File(Environment.getExternalStorageDirectory(), dir);
		boolean isDirectory = true;
		// A regular file that has the directory's name is deleted first. If that deletion fails,
		// isDirectory becomes false and the method returns null.
		if(path.isFile()) {
			isDirectory = path.delete();
		}
		// 目录已存在时不再创建
		if(isDirectory && !(path.exists() && !path.isFile())) {
			// mkdirs runs only when nothing exists at the path. If it returns false, the method
			// returns null.
			isDirectory = path.mkdirs();
		}
		if(isDirectory) {
			return fileName == null ?File.createTempFile("cache_", null, path):new File(path, fileName);
		}
			
		return null;
	}
	/**
	 * Field initializers run before the constructor body, so the value the constructor assigns is
	 * the one that stays.
	 */
	boolean needRealName = false;
	/**
	 * Built during construction, so BindHandler binds to the looper of the constructing thread.
	 * The worker thread's result messages are therefore handled there, and the toast and
	 * finishBind run on that looper.
	 */
	Handler handler=new BindHandler(this);

	/**
	 * With needRealName set, the real-name dialog is shown through SdkContext in place of this
	 * prompt. Otherwise the SDK window is closed.
	 */
	final void finishBind(Context context) {
		if(needRealName) {
			 
			SdkContext.show(context, new RealNameDialog(context,listener));
			
		} else {
			SdkContext.close(context);
		}
	}
	 

	/**
	 * Stacks a 300x72 dp header, holding a centred logo and a close button pinned top-right, above
	 * a content column. The column holds a scrolling tip line, the save button and the bind-phone
	 * button. Every size goes through DensityUtil2.dip2px, so the layout scales with screen
	 * density.
	 */
	private void buildLayout(Context context) {
		LinearLayout main = new LinearLayout(context);
		main.setOrientation( LinearLayout.VERTICAL);
		LinearLayout.LayoutParams mainLP = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		this.addView(main, mainLP);

		// 标题区域
		RelativeLayout rlLogo=new RelativeLayout(context);
		LinearLayout.LayoutParams rlLogoLP = new LinearLayout.LayoutParams(
				DensityUtil2.dip2px(context,300),
				DensityUtil2.dip2px(context,72));
		rlLogoLP.topMargin=DensityUtil2.dip2px(context,10);
		main.addView(rlLogo, rlLogoLP);
		  
 	
		ImageView ivLogo=new ImageView(context);
		ivLogo.setId(133);
		// Public-channel builds show the public logo, and all other builds show the DL logo.
		ivLogo.setImageDrawable(ChannelUtil.isPublic() ? DrawableRes.PUBLIC_LOGO.getDrawable(context): DrawableRes.DL_LOGO.getDrawable(context));
		ivLogo.setScaleType(ScaleType.CENTER_INSIDE);
		RelativeLayout.LayoutParams ivLogoLP=new RelativeLayout.LayoutParams(DensityUtil2.dip2px(context,200),LayoutParams.MATCH_PARENT);
		ivLogoLP.addRule(RelativeLayout.CENTER_IN_PARENT);
		rlLogo.addView(ivLogo, ivLogoLP);
		      
		Button btnClose=new Button(context );
		btnClose.setBackgroundDrawable(
				DrawableRes.createSelector(context,DrawableRes.DL_SAFE_GUIDE_BTN_CLOSE_NORMAL,
						  DrawableRes.DL_SAFE_GUIDE_BTN_CLOSE_PRESSED));
		btnClose.setOnClickListener(new BindCloseListener(this));
		RelativeLayout.LayoutParams btnCloseLP=new RelativeLayout.LayoutParams(
				DensityUtil2.dip2px(context,20),
				DensityUtil2.dip2px(context,20));
		btnCloseLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		btnCloseLP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		btnCloseLP.rightMargin=DensityUtil2.dip2px(context,15);
		btnCloseLP.topMargin=DensityUtil2.dip2px(context,10);
		rlLogo.addView(btnClose, btnCloseLP);
		 
		// 内容区域
		LinearLayout llContent = new LinearLayout(context);
		llContent.setOrientation( LinearLayout.VERTICAL);
		
		LinearLayout.LayoutParams llContentLP = new LinearLayout.LayoutParams(
				 LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		llContentLP.setMargins(DensityUtil2.dip2px(context,15),DensityUtil2.dip2px(context,5), DensityUtil2.dip2px(context,15),DensityUtil2.dip2px(context,30));
		main.addView(llContent, llContentLP);
		 
		
		// 提示信息
				LinearLayout llinfo_tip = new LinearLayout(context);
				llinfo_tip.setGravity(Gravity.CENTER_VERTICAL);

				LinearLayout.LayoutParams llinfo_tipLP = new LinearLayout.LayoutParams(
						 LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				llinfo_tipLP.topMargin=DensityUtil2.dip2px(context,10);
				llContent.addView(llinfo_tip, llinfo_tipLP);

				 
				ImageView ivinfo_tip=new ImageView(context);
				ivinfo_tip.setBackgroundDrawable(
						 DrawableRes.DL_INFO_ICON.getDrawable(context));
				ivinfo_tip.setScaleType(ScaleType.CENTER_INSIDE);
				LinearLayout.LayoutParams ivinfo_tipLP=new LinearLayout.LayoutParams(
						DensityUtil2.dip2px(context,12),
						DensityUtil2.dip2px(context,12));
				 
				llinfo_tip.addView(ivinfo_tip, ivinfo_tipLP);

				TextView etinfo_tip = new TextView(context);
				etinfo_tip.setText( "别等辛苦练的账号丢失了，才后悔莫及" );   
				etinfo_tip.setTextColor(0xFF777777);
				 // A marquee scrolls only on a single-line TextView that is selected, which is why
				 // the next two calls follow.
				 etinfo_tip.setEllipsize(TextUtils.TruncateAt.valueOf("MARQUEE"));
				 etinfo_tip.setSingleLine(true);
				 etinfo_tip.setSelected(true);// 开启跑马灯
				etinfo_tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

				LinearLayout.LayoutParams etinfo_tipLP = new LinearLayout.LayoutParams(  LayoutParams.WRAP_CONTENT,  LayoutParams.WRAP_CONTENT);
				etinfo_tipLP.setMargins(DensityUtil2.dip2px(context,10), 0, 0, 0);
				llinfo_tip.addView(etinfo_tip, etinfo_tipLP);

		 
		// 保存至相册 
		Button btnSave = new Button(context);
		btnSave.setText("");
		btnSave.setTextColor(Color.WHITE);
		btnSave.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		btnSave.setBackgroundDrawable(DrawableRes.createSelector(context,
				DrawableRes.YX_DL_FAST_BTN_DEFAULT,
				DrawableRes.YX_DL_FAST_BTN_PRESSED,
				DrawableRes.YX_DL_FAST_BTN_FOCUSED));
		// Starts the image download; its result comes back through BindHandler.
		btnSave.setOnClickListener(new SaveClickListener(this));
		LinearLayout.LayoutParams btnSaveLP = new LinearLayout.LayoutParams(
				  LayoutParams.MATCH_PARENT,   DensityUtil2.dip2px(context,50));
		btnSaveLP.topMargin=(DensityUtil2.dip2px(context,22));
		llContent.addView(btnSave, btnSaveLP);
		
		// 立即绑定手机

				Button btnBindPhone = new Button(context);
				btnBindPhone.setText("马上绑定手机"); 
				btnBindPhone.setTextColor(Color.WHITE);
				btnBindPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
				btnBindPhone.setBackgroundDrawable(DrawableRes.createSelector(context,
						DrawableRes.YX_DL_BTN_DEFAULT,
						DrawableRes.YX_DL_BTN_PRESSED,
						DrawableRes.YX_DL_BTN_FOCUSED));
				// Opens the phone-binding dialog, carrying this view's listener and flags.
				btnBindPhone.setOnClickListener(new BindNowListener(this,context));
				LinearLayout.LayoutParams btnBindPhoneLP=new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,  
						DensityUtil2.dip2px(context,50));
				btnBindPhoneLP.topMargin=DensityUtil2.dip2px(context,23);
				llContent.addView(btnBindPhone, btnBindPhoneLP);
		
		
		  
	}
	
	/**
	 * Each call starts one new thread running ImageDownloadTask, which keeps the network and file
	 * work off the UI thread. The outcome comes back only as a message to handler.
	 */
	final void startDownload() {
		new Thread(new ImageDownloadTask(this)).start();
	}
  
	  
	
}
