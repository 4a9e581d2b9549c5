/*
 * Hosts the Cocos2d-x game activity. onCreate sets up analytics, the JNI and plugin bridges and a
 * crash handler, lets the parent create the game views, then lays a splash layout over the frame
 * layout. A posted task removes that splash after five seconds. The static splash and layout
 * references are shared with CloseSplash, so it can be called without an instance. Volume keys
 * adjust the music stream, and activity results go on to the native helper.
 */
package com.bririren.yingxiong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.qk.game.cocos2dx.QKCocos2dxActivity;
import com.quicksdk.Sdk;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TCAgent;

import java.io.FileNotFoundException;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.plugin.PluginWrapper;
import org.solletor.lib.GameCrash;
import org.solletor.lib.GameJniHelper;

public class disney extends QKCocos2dxActivity
{
	private static LinearLayout vSplash = null;
	private static FrameLayout vLayout = null;
	public static void CloseSplash()
	{
		// Both references are cleared on either path, so a second call, such as the timer firing
		// after an earlier close, does nothing.
		if(vSplash!=null&&vLayout!=null)
		{
			vLayout.removeView(vSplash);
		}
		vSplash = null;
		vLayout = null;
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		TalkingDataAppCpa.init(getApplicationContext(),"YOUR_TALKINGDATA_CPA_APP_ID","hero");
		
		TCAgent.LOG_ON=true;
		TCAgent.init(this,"YOUR_TALKINGDATA_APP_ID","hero");
		TCAgent.setReportUncaughtExceptions(true);
		
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		
		GameJniHelper.init(this);
		PluginWrapper.init(this);
		AutoStartParam();
		GameCrash crashHandler = GameCrash.getInstance();  
        crashHandler.init(getApplicationContext());  
		
		super.onCreate(savedInstanceState);
		
		// The layout is found by name through GameJniHelper rather than through R, and it is
		// inflated with no parent so that addView below sets its layout.
		vSplash = (LinearLayout)getLayoutInflater().inflate(GameJniHelper.GetResID("game_video", "layout"),null);
		vLayout = mFrameLayout;
		vLayout.addView(vSplash);
		
		PluginWrapper.setGLSurfaceView(Cocos2dxGLSurfaceView.getInstance());
		
		Handler handler = new Handler();
	    Runnable runnable = new Runnable() {
	        @Override
	        public void run() {
	            //5秒钟后关闭启动屏
	        	CloseSplash();
	        }   
	    };

	    // 5000 ms gives the five-second splash. The Handler is created on the main thread, so
	    // CloseSplash runs on the UI thread.
	    handler.postDelayed(runnable, 5000);
	} 
	
	
	@Override
	protected void onDestroy() 
	{
		GameJniHelper.destroy();
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private AudioManager audio = null; 
	
	@Override
    public void initSdk(Activity act)
    {
		Sdk.getInstance().init(this, "YOUR_QUICKSDK_PRODUCT_CODE", "YOUR_QUICKSDK_PRODUCT_KEY");
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
        switch (keyCode) {    
	    	case KeyEvent.KEYCODE_VOLUME_UP: 
		  		// Returning true keeps the key from the parent. FLAG_SHOW_UI shows the volume
		  		// panel and FLAG_PLAY_SOUND plays a feedback tone.
		  		audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, 
		  				AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
		  		return true;
	     	case KeyEvent.KEYCODE_VOLUME_DOWN:
	      		audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, 
	      				AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
	      		return true;
        }      	
        return super.onKeyDown(keyCode, event);
	}
    
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {    
	    super.onActivityResult(requestCode, resultCode, data);
	    try {
	    	// This runs after the parent has handled the result; a FileNotFoundException from the
	    	// helper is only printed.
	    	GameJniHelper.ActivityResult(requestCode,resultCode,data);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	public void AutoStartParam()
    {
    	Intent intent = getIntent();
        Uri uridata=intent.getData();
	
        if(uridata != null)
        {
        	String param= uridata.getQueryParameter("startparam");
        }
    }
}
