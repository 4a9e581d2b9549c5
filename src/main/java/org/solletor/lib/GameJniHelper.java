/*
 * Static entry points for device details, dialogs, URLs, storage paths, vibration, location,
 * analytics and platform SDK hooks; results go back through the native* methods. init stores the
 * Activity and builds the shared handler, vibrator and GameCDN that the other methods read. Dialog
 * requests are posted to the main thread and then queued on GameJniHandler, while native callbacks
 * are posted with runOnGLThread. Picture selection spans several calls: JniSelectPicture saves the
 * ids and opens the picker, ActivityResult routes the result to cropping or downscaling, and
 * SavePicture writes the file and triggers SelectCallBack through the handler.
 */
package org.solletor.lib;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import com.bririren.yingxiong.disney;
import com.tendcloud.tenddata.TCAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.cocos2dx.plugin.UserWeiXin;
import org.cocos2dx.plugin.UserYXHY;
import org.solletor.lib.GameJniHandler.DialogMessage;
import org.solletor.lib.GameJniHandler.DialogWaitBox;
import org.solletor.lib.GameJniHandler.HandlerCode;

public class GameJniHelper
{	
	/**
	 * The Activity given to init; several methods cast it to Activity to start activities for a
	 * result or to read the launch intent.
	 */
	private static Context sContext = null; 
	
	private static Vibrator vibrator = null;
	
	/**
	 * Created on the first init and only rebound to later activities, so a single handler serves
	 * every call.
	 */
	private static GameJniHandler sHandler;
	
	/**
	 * Declared native and implemented in the native library; the wrappers below call the last
	 * three only from runOnGLThread.
	 */
	public native static void nativeUrlCallBack(int lua, String userInfo, String scheme);
	
	public native static void nativeDownloadHeadCallBack(String path, boolean bSuccess, int nLuaID);

	public native static void nativeUpdateCallBack(String path, boolean bSuccess, int nLuaID);
	
	public native static void nativePictureCallBack(String path, int userID, int nLuaID);
	
	/**
	 * nPhotoUserID, nPhotoLuaID and nPhotoIndex hold the pending picture request between
	 * JniSelectPicture and the activity result; a second selection before the result arrives
	 * overwrites them.
	 */
	private static int nPhotoUserID = 0;

	private static int nPhotoLuaID = 0;
	
	/**
	 * 0 means the crop-and-PNG path to <userID>.png; any other value means downscale and save as a
	 * JPEG numbered by it.
	 */
	private static int nPhotoIndex = 0;
	
	/**
	 * Set by ClippingPicture to the crop output file and read back by PictureCallBack.
	 */
	private static Uri uPhotoUriFile = null;

	private static GameCDN pGameCDN = null;
	
	private static String strAuto = "";
	
	/**
	 * scalX and scalY are the screen width and height in pixels at init, not ratios; ZipPhoto
	 * measures pictures against them.
	 */
	public static float scalX = 0;
	
	public static float scalY = 0;
	
	/**
	 * Must run before any other method here, since they all read sContext, sHandler, vibrator or
	 * pGameCDN; pContext must be an Activity or the casts fail.
	 */
	public static void init(Context pContext)
	{
		sContext = pContext;

		WindowManager wm = (WindowManager) sContext.getSystemService(Context.WINDOW_SERVICE);
		scalX = wm.getDefaultDisplay().getWidth();
		scalY = wm.getDefaultDisplay().getHeight();

		if(sHandler == null)
			sHandler = new GameJniHandler((Activity)pContext);
		else
			sHandler.SetActivity((Activity)pContext);
		if(null == vibrator)
			vibrator = (Vibrator) pContext.getSystemService(Context.VIBRATOR_SERVICE);
		if(null == pGameCDN)
			pGameCDN = new GameCDN();
		// GameCDN is built once, but InitCdn runs on every init, giving it a dialog for this
		// activity plus a new upload manager and key table.
		pGameCDN.InitCdn(pContext);
	}
	
	public static void destroy()
	{
		// Only stops a running vibration; the stored context, handler and CDN are kept.
		if(null != vibrator)
			vibrator.cancel();
	}
	
	public static int GetResID(String name, String type)
	{
		// getIdentifier returns 0 when no resource of that name and type exists in the package.
		return sContext.getResources().getIdentifier(name, type, sContext.getPackageName());
	}
	
	public static void JniPlatformInit()
	{
		strAuto = "test";
	}
	
	public static String JniGetDeviceInfo(int nType)
	{
		String str = "";
		
		// nType takes the INFO_* values at the end of the class; an unknown type or a caught
		// failure, such as a lookup refused for a missing permission, returns "", while a null
		// from the system service is returned as null.
		switch (nType) 
		{
			case INFO_WIFISTATE: 
			{
				try
				{
					ConnectivityManager conn =  (ConnectivityManager)sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo netInfo = conn.getActiveNetworkInfo();
					// Checks the active network of any kind, not only Wi-Fi: "0" when none is
					// active or it is unavailable, "1" otherwise.
					if(null == netInfo || !netInfo.isAvailable())
						str = "0";
					else
					{
						if(netInfo.isAvailable())
							str = "1";
					}
				} 
				catch(Exception e)
				{
					Log.d("Cocos2dActivity__", "Fail to check kInfoWifiState status");
				}
				break;
			}
			case INFO_WIFIMAC: 
			{
				try
				{
					WifiManager wifi = (WifiManager)sContext.getSystemService(Context.WIFI_SERVICE);
					WifiInfo info = wifi.getConnectionInfo(); 
					str = info.getMacAddress();  
				} 
				catch(Exception e)
				{
					Log.d("Cocos2dActivity__", "Fail to check kInfoWifiMak status");
				}
				break;
			}
			case INFO_IMEI: 
			{
				try
				{
					TelephonyManager telephonyManager =(TelephonyManager)sContext.getSystemService(Context.TELEPHONY_SERVICE);
					str = telephonyManager.getDeviceId(); 
				} 
				catch(Exception e)
				{
					Log.d("Cocos2dActivity__", "Fail to check kInfoImeiMak status");
				}
				break;
			}
			case INFO_SIM: 
			{
				try
				{
					TelephonyManager telephonyManager =(TelephonyManager)sContext.getSystemService(Context.TELEPHONY_SERVICE);	
					str = telephonyManager.getSubscriberId();
				}
				catch(Exception e)
				{
					Log.d("Cocos2dActivity__", "Fail to check kInfoSimMak status");
				}
				break;
			}
			case INFO_PHONE: 
			{
				try
				{
					TelephonyManager telephonyManager =(TelephonyManager)sContext.getSystemService(Context.TELEPHONY_SERVICE);
					str = telephonyManager.getLine1Number();
				} 
				catch(Exception e)
				{
					Log.d("Cocos2dActivity__", "Fail to check kInfopHone status");
				}
				break;
			}
			default:
				break;
		}
		
		return str;
	}
	
	public static String JniGetDeviceModel()
	{
		return android.os.Build.MODEL;
	}
	
	public static String JniGetDeviceSystemCode()
	{
		return android.os.Build.VERSION.RELEASE;
	}
	
	public static String JniGetDeviceNetCode()
	{
		// Result codes: "0" Wi-Fi, "3" for the 2G mobile subtypes below, "1" for the 3G ones, "2"
		// for LTE, and "4" when disconnected or on any other network type.
		String strNetworkType = "4";
		ConnectivityManager conn =  (ConnectivityManager)sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conn.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) 
		{     
			if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) 
			{
				strNetworkType = "0";
			} 
			else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) 
			{
				String strSubTypeName = netInfo.getSubtypeName();       
				Log.e("cocos2d-x", "Network getSubtypeName : " + strSubTypeName);

				int networkType = netInfo.getSubtype();
				switch (networkType) 
				{
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_CDMA:
				case TelephonyManager.NETWORK_TYPE_1xRTT:
				case TelephonyManager.NETWORK_TYPE_IDEN:	
					strNetworkType = "3";
					break;	
				case TelephonyManager.NETWORK_TYPE_UMTS:
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_EHRPD:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
				case TelephonyManager.NETWORK_TYPE_HSPAP:
					strNetworkType = "1";
					break;
				case TelephonyManager.NETWORK_TYPE_LTE:
					strNetworkType = "2";
					break;
				default:
					// Unlisted subtypes fall back to the subtype name; e.g. a name of "TD-SCDMA"
					// gives "1", anything else keeps "4".
					if 
					(
						strSubTypeName.equalsIgnoreCase("TD-SCDMA")      
						||strSubTypeName.equalsIgnoreCase("WCDMA")       
						||strSubTypeName.equalsIgnoreCase("CDMA2000")
					)
					{
						strNetworkType = "1";
					}
					break;
				}
			}
		}
		
		return strNetworkType;
	}
	
	public static String JniGetPackageName()
	{
		return sContext.getPackageName();
	}
	
	public static void JniShowProcess(final String pTitle, final String pMessage, final boolean bCancel, final boolean bIcon, final boolean bVisible)
	{
		// Posting to the main thread and then sending the message makes the wait box change on the
		// handler's thread; bVisible false only hides an open box.
		org.cocos2dx.plugin.PluginWrapper.runOnMainThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				Message msg = new Message();
				msg.what = HandlerCode.HANDLER_SHOW_WAITBOX;
				msg.obj = new DialogWaitBox(bVisible, pTitle, pMessage, bIcon, bCancel);
				sHandler.sendMessage(msg);
			}
		});
	}
	
	public static void JniShowBox(final String pTitle, final String pMessage)
	{
		org.cocos2dx.plugin.PluginWrapper.runOnMainThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				Message msg = new Message();
				msg.what = HandlerCode.HANDLER_SHOW_DIALOG;
				msg.obj = new DialogMessage(pTitle, pMessage);
				sHandler.sendMessage(msg);
			}
		});
	}
	
	public static void JniOpenUrl(String pUrl, String pTag)
	{
		// The extras carry the URL and tag to whichever app opens it; if no app handles the VIEW
		// intent, startActivity throws ActivityNotFoundException.
		Intent intent = new Intent();
		intent.putExtra("url",pUrl);
		intent.putExtra("tag",pTag);
		intent.setAction("android.intent.action.VIEW");
		intent.setData(Uri.parse(pUrl));
		sContext.startActivity(intent);
	}
	
	public static String JniGetDataPath()
	{
		String dataPath;
        // App-specific external storage is used when mounted or built in, else the internal files
        // dir; the returned path ends with "/".
        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable())
        {  
        	dataPath = sContext.getExternalFilesDir(null).getPath();
        }  
        else
        {  
        	dataPath = sContext.getFilesDir().getPath();  
        }
		File newDir=new File(dataPath);
		if(!newDir.exists())
			newDir.mkdir();
		dataPath = dataPath + "/";
		return dataPath;
	}	
	
	public static void JniOpenMarket(final String url)
	{
		org.cocos2dx.plugin.PluginWrapper.runOnMainThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				// The store page is built from this app's own package name.
				String pkgUrl = "market://details?id=" + sContext.getPackageName();
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(pkgUrl));
				sContext.startActivity(intent);
			}
		});
	}
	
	public static void JniVibrator(int nTime)
	{
		// Vibrator patterns alternate off and on times in ms, and repeat index -1 plays once; e.g.
		// nTime 500 waits 100 ms, then vibrates 500 ms.
		long [] pattern = {100,nTime};
		vibrator.vibrate(pattern,-1);
	}
	
	public static String JniGetLocation()
	{
		String locationProvider = "";  

		LocationManager locationManager = (LocationManager) sContext.getSystemService(Context.LOCATION_SERVICE);  
		// getProviders(true) lists only enabled providers. The last GPS fix is tried first and the
		// network provider's only when that gives none; the answer is "longitude|latitude", or
		// "0|0" when neither has a fix.
		List<String> providers = locationManager.getProviders(true);  
		if (providers.contains(LocationManager.GPS_PROVIDER))
		{
			locationProvider = LocationManager.GPS_PROVIDER;
		}
		Location location = locationManager.getLastKnownLocation(locationProvider);
		if(null == location)
		{
			if (providers.contains(LocationManager.NETWORK_PROVIDER))
			{
				locationProvider = LocationManager.NETWORK_PROVIDER;
			}
			location = locationManager.getLastKnownLocation(locationProvider);
		}
		if(null != location)
		{
			return location.getLongitude()+"|"+location.getLatitude();  
		}
		else
		{
			return "0|0";
		}
		
	}

	public static String JniGetStartParam()
	{
		Intent intent = ((Activity)sContext).getIntent();
		Uri uridata = intent.getData();
		if(null!=uridata)
		{
			uridata.getQueryParameter("name");
			uridata.getQueryParameter("age");
		}
		
		// Returns strAuto, which only JniPlatformInit assigns.
		return strAuto;
	}
	
	public static void JniSplash()
	{
		org.cocos2dx.plugin.PluginWrapper.runOnMainThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				disney.CloseSplash();
			}
		});
	}
	
	public static void JniEventCollection(String id, String label)
	{
		// Forwards the event id and label to the TCAgent analytics SDK.
		TCAgent.onEvent(sContext, id, label);
	}
	
	public static boolean JniCheckInstallWechat()
	{
		return UserWeiXin.CheckInstallWechat();
	}
	
	public static boolean JniCheckPlatfromExit()
	{
		return false;
	}
	
	public static void JniLoginReceipt(String name, String openID, String token, String sdkID)
	{
		UserYXHY.LoginReceipt(name, openID, token, sdkID);
	}
	
	public static void JniDownloadHeadImage(int userID, String token, String openID, String url, int nLuaID)
	{
		UserWeiXin.DownloadHeadImage(userID, token, openID, url, nLuaID);
	}
	
	public static void JniUpdatePicture(final String file, final String key, final String token, final int nLuaID, final boolean bAni)
	{
		org.cocos2dx.plugin.PluginWrapper.runOnMainThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				// Runs on the main thread because UpLoad may show a ProgressDialog; the upload
				// result arrives later via UpdateCallBack with the same key.
				pGameCDN.UpLoad(file, key, token, nLuaID, bAni);
			}
		});
	}
	
	public static void JniSelectPicture(int userID, int nIndex, int nLuaFunc)
	{
		// The ids are kept in statics because the picker answers through the activity's
		// onActivityResult, not through this call.
		nPhotoUserID = userID;
		nPhotoLuaID = nLuaFunc;
		nPhotoIndex = nIndex;
		// Request code 1 + 0x1100 is the one ActivityResult treats as a finished pick.
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
		((Activity)sContext).startActivityForResult(intent, 1 + 0x1100);
	}
		
	public static void DownloadHeadCallBack(final String path, final boolean bSuccess, final int nLuaID)
	{
		// Like UpdateCallBack and SelectCallBack, this queues the native call on the GL thread
		// instead of calling it from the current thread.
		org.cocos2dx.plugin.PluginWrapper.runOnGLThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				nativeDownloadHeadCallBack(path, bSuccess, nLuaID);
			}
		});
	}
	
	public static void UpdateCallBack(final String key, final boolean bSuccess, final int nLuaID)
	{
		org.cocos2dx.plugin.PluginWrapper.runOnGLThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				nativeUpdateCallBack(key, bSuccess, nLuaID);
			}
		});
	}
	
	public static void SelectCallBack(final int nUserID, final int nLuaID)
	{
		org.cocos2dx.plugin.PluginWrapper.runOnGLThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				// The path is passed empty, so native code learns only the user and Lua ids of the
				// saved picture.
				nativePictureCallBack("", nUserID, nLuaID);
			}
		});
	}
	
	public static void ClippingPicture(Intent data)
	{
		// Asks a crop activity for a square 132x132 JPEG of the picked image, written to
		// select_temp.jpg in the data directory; its result comes back under request code 2 +
		// 0x1100.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(data.getData(), "image/*");
		intent.putExtra("crop", "true");  
		intent.putExtra("aspectX", 1);  
		intent.putExtra("aspectY", 1);  
		intent.putExtra("outputX", 132);  
		intent.putExtra("outputY", 132);  
		intent.putExtra("scale", true);
		uPhotoUriFile = Uri.parse("file:///" + JniGetDataPath() + "select_temp.jpg");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uPhotoUriFile);  
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());  
		((Activity)sContext).startActivityForResult(intent, 2 + 0x1100);
	}
	
	public static void ZipPhoto(Intent data) throws FileNotFoundException
	{
		Uri uri = data.getData();
		if(null != uri)
		{ 
			ContentResolver cr = sContext.getContentResolver();
			Matrix matrix = new Matrix();
			InputStream in = cr.openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			try
			{
				in.close();
			}
			catch (IOException e)
			{
			}
			float width = bitmap.getWidth();
			float height = bitmap.getHeight();
			// Each side is checked against the matching screen side, width when the picture is
			// wider; e.g. a 1080x720 picture on a 720x1280 screen gives 720/1080 ≈ 0.67 and takes
			// the first branch.
			float scale=(width>height)?scalX/width:scalY/height;
			
			// Only shrink pictures that are not larger than the screen; others keep their size
			if(scale<=1)
			{
				matrix.postScale(400 / width , (400/height)/2);
			}
			else
				matrix.postScale(1 , 1);

			// createBitmap applies the matrix to the whole source with filtering, and SavePicture
			// stores the result under the current photo ids.
			Bitmap dstbmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);  
			SavePicture(dstbmp);
        }
	}

	public static void SavePicture(Bitmap bitmap)
	{
		// Index 0 writes <data>/download/player/<userID>.png as PNG; index n writes
		// <data>/download/player/<userID>/<userID>_pic_<n>.jpg at JPEG quality 50, e.g. user 42,
		// index 3 gives 42/42_pic_3.jpg.
		String filePath = JniGetDataPath() + "/download/player/";
		String fileName = nPhotoUserID + ".png";
		if(0 != nPhotoIndex)
		{
			filePath = JniGetDataPath() + "/download/player/" + nPhotoUserID + "/";
			fileName = nPhotoUserID + "_pic_" + nPhotoIndex + ".jpg";
		}
		File newDir=new File(filePath);
		if(!newDir.exists())
			newDir.mkdirs();

		File destFile = new File(filePath + fileName);
		try 
		{
			// The image is compressed into memory first and then copied to the file; the close in
			// finally releases the file even when the write fails.
			ByteArrayOutputStream bos  = new ByteArrayOutputStream();
			if(0 == nPhotoIndex)
				bitmap.compress(Bitmap.CompressFormat.PNG, 80, bos);
			else
				bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
			OutputStream os = new FileOutputStream(destFile);
			try
			{
				bos.writeTo(os);
			}
			finally
			{
				os.close();
			}
			bos.flush();
			bos.close();
			// The selected-picture message is sent only after the file is written; on an
			// IOException the trace is printed and native code gets no callback.
			Bundle bundle = new Bundle();
			bundle.putInt("LuaID", nPhotoLuaID);
			bundle.putInt("UserID", nPhotoUserID);
			Message msg = new Message();
			msg.what = HandlerCode.HANDLER_SELECT_PICTURE;
			msg.setData(bundle);
			sHandler.sendMessage(msg);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}
	
	public static void PictureCallBack(Intent data) throws FileNotFoundException
	{
		// Reads the crop output back from uPhotoUriFile; a missing file throws
		// FileNotFoundException to the caller, and one that does not decode gives no save and no
		// callback.
		if(null != uPhotoUriFile)
		{
			InputStream in = sContext.getContentResolver().openInputStream(uPhotoUriFile);
			Bitmap bitmap = BitmapFactory.decodeStream(in); 
			try
			{
				in.close();
			}
			catch (IOException e)
			{
			}
		    if(null != bitmap)
		    {   		    	
		    	SavePicture(bitmap);
		    }
		}
	}
	
	/**
	 * Expected to be forwarded from the activity's onActivityResult. A cancelled crop saves
	 * nothing; a cancelled pick brings no data, and its handling ends in the caught exception.
	 */
	public static void ActivityResult(int requestCode, int resultCode, Intent data) throws FileNotFoundException
	{
		switch (requestCode) 
		{
			// For a finished pick, nPhotoIndex 0 goes on to cropping, and any other index is
			// downscaled and saved directly.
			case 1 + 0x1100:
				try 
				{
					if(0 == nPhotoIndex)
						ClippingPicture(data);
					else
						ZipPhoto(data);
				} 
				catch (NullPointerException e) 
				{
					e.printStackTrace();
				}
				break;
				
			case 2 + 0x1100:
				if (Activity.RESULT_OK == resultCode)
					PictureCallBack(data);
				break;
			default:
				break;
		}
	}
	
    /**
     * Values of nType for JniGetDeviceInfo; the native caller must pass the same numbers.
     */
    private static final int INFO_WIFISTATE = 0;
    private static final int INFO_WIFIMAC = 1;
    private static final int INFO_IMEI = 2;
    private static final int INFO_SIM = 3;
    private static final int INFO_PHONE = 4;
    
}
