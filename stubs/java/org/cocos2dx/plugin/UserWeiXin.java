/*
 * Stand-in for the game's WeChat user plugin: tells whether WeChat is installed and downloads a
 * user's head image into the data folder, reporting back through GameJniHelper.
 */
package org.cocos2dx.plugin;

import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.solletor.lib.GameJniHelper;

/**
 * Checks whether the WeChat package is installed, and downloads a head image on a new thread into
 * the data folder, then reports the path and success to GameJniHelper.
 */
public class UserWeiXin {
	public static final String WECHAT_PACKAGE = "com.tencent.mm";

	public static boolean CheckInstallWechat() {
		try {
			PluginWrapper.getContext().getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void DownloadHeadImage(final int userID, String token, String openID, final String url, final int luaID) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String path = GameJniHelper.JniGetDataPath() + "head_" + userID + ".png";
				boolean ok = false;
				try {
					InputStream in = new URL(url).openStream();
					OutputStream out = new FileOutputStream(new File(path));
					byte[] buf = new byte[4096];
					int n;
					while ((n = in.read(buf)) > 0) {
						out.write(buf, 0, n);
					}
					in.close();
					out.close();
					ok = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
				GameJniHelper.DownloadHeadCallBack(path, ok, luaID);
			}
		}).start();
	}
}
