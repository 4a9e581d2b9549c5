/*
 * When the splash screen stops, opens GameRes with the launching URI's startparam query value as
 * an extra, then closes itself; the splash background is white.
 */
package com.bririren.yingxiong;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import com.quicksdk.QuickSdkSplashActivity;

import org.solletor.lib.GameRes;

public class Splash extends QuickSdkSplashActivity {

	@Override
    public void onSplashStop()
    {
		 Intent intent = new Intent(this, GameRes.class);
		 Uri uridata=this.getIntent().getData();
			
		 // Launches without a data URI send no extra.
		 if(uridata != null)
		    {
		      String param= uridata.getQueryParameter("startparam");
		      intent.putExtra("startparam", param);
		    }
		 startActivity(intent);
	     this.finish();
    }
	@Override
	public int getBackgroundColor() {		
		return Color.WHITE;
	}
	
	
}
