/*
 * Downloads the account image for the logged-in user, saves it to external storage, and reports
 * the outcome to BindAccountView's handler. The app key, account credentials, public-channel flag
 * and a type go out through AccountApi.requestStream. The stream is then copied into the file from
 * createImageFile, and the media scanner is told the file's path. Each outcome sends one message:
 * TYPE_BIND after a complete write, or TYPE_UNBIND for a null stream, unusable storage or an
 * IOException.
 */
package com.zz.sdk.login;

import android.media.MediaScannerConnection;
import android.os.Message;

import com.zz.lib.util.crypto.Encryptor;
import com.zz.sdk.common.ChannelUtil;
import com.zz.sdk.common.KeyHasher;
import com.zz.sdk.common.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class ImageDownloadTask implements Runnable {
	 
	final BindAccountView owner;

	ImageDownloadTask(BindAccountView bindAccountView) {
		this.owner = bindAccountView;
	}

	@Override
	public void run() {
		InputStream is = null;
		// Request fields are laid out as name, value pairs, and the stored password is encrypted
		// before it is sent.
		String[] params={"appkey",KeyHasher.getAppKey(),
				"username",owner.accountStore.getLoginName(),
				"password",Encryptor.encrypt("",owner.accountStore.getPassword()),
				"uid",owner.accountStore.getUid(),
				"is_public",ChannelUtil.isPublic() ? "1" : "0",
				"type","2"};
	    String downloadUrl="https://i.game-portal.example/sdkImg/index";
		is =owner.httpClient.requestStream(downloadUrl,2,params);
		if(null!=is) {
			
	            FileOutputStream fos = null;
	            byte[] bytes = new byte[2048];
	            int count = 0;
	            final String dir = "/zzsdk/data/picture"; // createImageFile puts it under external storage
	            try {
	                    // A null file means storage is not mounted or the directory could not be
	                    // made. Returning from inside the try still runs finally, which closes the
	                    // stream.
	                    File cacheImage = owner.createImageFile(dir, owner.generateFileName());
	                    if(cacheImage == null) {
							Message msg= Message.obtain();
							msg.what = BindAccountView.TYPE_UNBIND;
							owner.handler.sendMessage(msg);
							return;
	                    }
	                    fos = new FileOutputStream(cacheImage);  
	                    // read returns -1 at end of stream. Only count bytes of each read are
	                    // written, because the last chunk is usually shorter than 2048.
	                    while((count=is.read(bytes)) != -1) {
	                    	fos.write(bytes, 0, count);
	                    }
	                    fos.flush();  

	                    // the media store takes the file by its path (it refuses a _data insert since Android 10)
	                    MediaScannerConnection.scanFile(owner.context, new String[] { cacheImage.getAbsolutePath() }, null, null);
 
	    				
	        			// Success is reported once the whole stream is written and flushed. The
	        			// scan request runs asynchronously and is not waited for.
	        			Message msg = Message.obtain();
	                    msg.what = BindAccountView.TYPE_BIND;
	        			owner.handler.sendMessage(msg);
	            } catch(IOException e) {
	            	Logger.d("down failed"+e.toString());
					Message msg= Message.obtain();
					msg.what = BindAccountView.TYPE_UNBIND;
					owner.handler.sendMessage(msg);
	            } finally {
	            	// Both streams are closed here on every exit from the try, the early return
	            	// included. Close failures are dropped, so the message already sent stands.
	            	if(fos != null) {
	                    try {
	                            fos.close();
	                    } catch(IOException e) {
	                            // ignored close exception;
	                    }
	            	}
	            	try {
	            		is.close();
	            	} catch(IOException e) {
	            		// ignored close exception;
	            	}
	            }
		} else {
			// no answer from the server: the view moves on as after a failed save
			Message msg= Message.obtain();
			msg.what = BindAccountView.TYPE_UNBIND;
			owner.handler.sendMessage(msg);
		}
	}

}
