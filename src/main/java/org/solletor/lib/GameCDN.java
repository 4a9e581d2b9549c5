/*
 * Uploads a local file to Qiniu cloud storage under a given key and token, then reports success or
 * failure to native code through GameJniHelper.UpdateCallBack with the Lua callback id registered
 * for that key. InitCdn must run before UpLoad, since it builds the progress dialog, the
 * key-to-callback table and the upload manager that UpLoad uses. A single volatile flag, polled by
 * the uploader through a cancellation signal, lets SetCancelled stop uploads in progress.
 */
package org.solletor.lib;

import android.app.ProgressDialog;
import android.content.Context;

import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.util.Hashtable;

import org.json.JSONObject;

public class GameCDN
{
	private static Context m_sContext = null;

	private UploadManager m_uploadManager = null;

    /**
     * Read by the uploader through UpCancellationSignal, hence volatile; once set it stays set
     * until SetCancelled(false), so uploads started later are cancelled too.
     */
    private volatile boolean m_isCancelled = false;
    
    public void SetCancelled(boolean bCancelled)
	{
		m_isCancelled = bCancelled;
	}
	
	/**
	 * Maps each upload key to its Lua callback id; entries are never removed, and a second upload
	 * with the same key overwrites the first one's id. Hashtable rejects null, so a null key
	 * throws in UpLoad.
	 */
	private Hashtable<String, Integer> m_tabKeyCallBack = null;
	
	private ProgressDialog m_progressDialog = null;
	
    public void InitCdn(Context pContext)
	{
		m_sContext =pContext;
		
		m_progressDialog = new ProgressDialog(m_sContext);
        // The horizontal bar, which setMax(100) and the percent-based setProgress below rely on.
        m_progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        m_progressDialog.setCancelable(false);
        m_progressDialog.setCanceledOnTouchOutside(false);
        m_progressDialog.setTitle("提示");
        m_progressDialog.setMessage("图片上传中...");
        m_progressDialog.setMax(100);
        
        m_tabKeyCallBack = new Hashtable<String, Integer>();

        // The system property qiniu.upHost (e.g. http://127.0.0.1:<port>) replaces Qiniu's upload host.
        String upHost = System.getProperty("qiniu.upHost");
        m_uploadManager = upHost == null ? new UploadManager() : new UploadManager(new Configuration.Builder()
                .zone(new Zone(new ServiceAddress(upHost), new ServiceAddress(upHost))).build());
	}

    
    public void UpLoad(final String filePath, final String key, final String token, final int lua, final boolean bAni)
    {
        if(bAni)
        	m_progressDialog.show();
        
        m_tabKeyCallBack.put(key, lua);
        
        UpCompletionHandler handler = new UpCompletionHandler()
        {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res)
            {
                GameJniHelper.UpdateCallBack(key, info.isOK(), m_tabKeyCallBack.get(key));

                // The dialog is shared, so the first animated upload to finish hides it even if
                // another is still running.
                if(bAni)
                	m_progressDialog.dismiss();      
            }
        };

        // The options pass no custom params, no MIME type and no CRC check, plus the progress and
        // cancel hooks below.
        m_uploadManager.put(filePath, key, token, handler, new UploadOptions(null, null, false, new UpProgressHandler()
        {
            @Override
            public void progress(String key, double percent)
            {
            	if(bAni)
            		m_progressDialog.setProgress((int) (100.0 * percent));
            }
        }, new UpCancellationSignal()
        {
            public boolean isCancelled()
            {
                return m_isCancelled;
            }
        }));
    }
}
