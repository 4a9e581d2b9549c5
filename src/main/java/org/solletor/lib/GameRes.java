/*
 * Plays a logo video from the raw resources while a worker thread copies the asset trees "share"
 * and "data/core" into the directory returned by GameJniHelper.JniGetDataPath, then starts the
 * disney activity. The video completion listener and the copy thread each post COMPLETED to
 * LoadHandler, which counts them on the main thread and launches the game at the second one. A
 * marker file, rescopy.bin, holds the version code after a full copy, so later starts with the
 * same version skip copying. ReadVersionCode has to run before the copy check, because the check
 * compares the marker against nVersionCode.
 */
package org.solletor.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.bririren.yingxiong.disney;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

public class GameRes extends Activity {
	/**
	 * Message codes and the Bundle key shared by the worker threads and LoadHandler.
	 */
	public class CompressStatus {
		public static final int START = 10000;
		public static final int HANDLING = 10001;
		public static final int COMPLETED = 10002;
		public static final int ERROR = 10003;

		public static final String PERCENT = "PERCENT";
		public static final String ERROR_COM = "ERROR";
	}

	/**
	 * LoadStart and LoadProgress do nothing while this is null.
	 */
	private static ProgressBar mProgress = null;
	private Context mContext = null;
	private AssetManager mAssetManager = null;
	/**
	 * Stays 0 if the package lookup in ReadVersionCode fails.
	 */
	private int nVersionCode = 0;
	/**
	 * Counts COMPLETED messages, and is touched only in LoadHandler on the main thread.
	 */
	private int nLoadStep = 0;
	/**
	 * Keeps one video ending from counting as more than one load step.
	 */
	private boolean bVideoOver = false;

	private LoadHandler mHandler = null;

	private VideoView videoView = null;
	/**
	 * Saved in onPause; onResume seeks back only when it is above 0.
	 */
	private int nVideoPosition = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		GameJniHelper.init(this);
		mAssetManager = getAssets();

		// Created inside onCreate, so it is bound to the main looper and the worker threads'
		// messages run on the UI thread.
		mHandler = new LoadHandler();

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(GameJniHelper.GetResID("game_res2", "layout"));
		String uri = "android.resource://" + getPackageName() + "/"
				+ GameJniHelper.GetResID("hero_logo", "raw");
		videoView = (VideoView) findViewById(GameJniHelper.GetResID(
				"logo_video", "id"));
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		videoView.setLayoutParams(layoutParams);
		videoView.setVideoURI(Uri.parse(uri));
		videoView.requestFocus();
		videoView.start();
		videoView
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						if (!bVideoOver) {
							bVideoOver = true;
							mHandler.sendEmptyMessage(CompressStatus.COMPLETED);
						}

					}
				});

		// Must run before InitResEx, whose marker check reads nVersionCode.
		ReadVersionCode();
		InitResEx();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (videoView != null && nVideoPosition > 0) {
			videoView.seekTo(nVideoPosition);
			videoView.start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (videoView != null) {
			nVideoPosition = videoView.getCurrentPosition();
		}
	}

	public void ReadVersionCode() {
		PackageManager packageManager = getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
			nVersionCode = packageInfo.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies resDisney.zip out of the assets and extracts it on a worker thread; UnZipRes then
	 * posts START, HANDLING and COMPLETED.
	 */
	public void InitRes() {
		if (CheckCopyFile()) {
			mHandler.sendEmptyMessage(CompressStatus.COMPLETED);
			return;
		}

		Thread progressThread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String sourceRes = "resDisney.zip";
					String targetRes = GameJniHelper.JniGetDataPath()
							+ "resDisney.zip";

					boolean bStartZip = CopyRes(sourceRes, targetRes);
					// Extraction runs only when the copied byte count matched the size reported
					// before copying.
					if (bStartZip) {
						File file = new File(targetRes);
						UnZipRes(file, GameJniHelper.JniGetDataPath(), mHandler);
					}
				} catch (IOException e) {
					e.printStackTrace();
				} catch (ZipException e) {
					e.printStackTrace();
				}
			}
		});

		progressThread.start();
	}

	/**
	 * Posts COMPLETED exactly once, either at once when the marker matches or from the thread
	 * after copying, whether the copy succeeded or not.
	 */
	public void InitResEx() {
		if (CheckCopyFile()) {
			mHandler.sendEmptyMessage(CompressStatus.COMPLETED);
			return;
		}

		Thread progressThread = new Thread(new Runnable() {

			@Override
			public void run() {
				boolean bCopied = CopyResEx("share", GameJniHelper.JniGetDataPath() + "share");
				// The &= still runs the second copy after a failed first one, yet keeps the result
				// true only when both succeed.
				bCopied &= CopyResEx("data/core", GameJniHelper.JniGetDataPath()
						+ "data/core");
				File markerFile = new File(GameJniHelper.JniGetDataPath()
						+ "rescopy.bin");
				// The marker is deleted, and rewritten only after both copies succeed, so a failed
				// or interrupted copy leaves no matching marker and the copy reruns on the next
				// start.
				markerFile.delete();
				if (bCopied) {
					if (!markerFile.exists()) {
						try {
							markerFile.createNewFile();
						} catch (Exception e) {
						}
					}

					try {
						FileWriter fw = new FileWriter(GameJniHelper
								.JniGetDataPath() + "rescopy.bin", true);
						BufferedWriter bw = new BufferedWriter(fw);
						// The marker was just deleted, so append mode still leaves a single line,
						// such as "12" for version code 12.
						bw.write(nVersionCode + "\n");
						bw.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				// Sent even after a failed copy, so the game still starts once the video ends.
				mHandler.sendEmptyMessage(CompressStatus.COMPLETED);
			}
		});
		progressThread.start();
	}

	private void LoadStart() {
		if (null != mProgress) {
			mProgress.setProgress(0);
		}
	}

	private void LoadProgress(int progress) {
		if (null != mProgress) {
			mProgress.setProgress(progress);
		}
	}

	private void LoadSuccess() {
		// finish() right after startActivity keeps Back from returning to this screen.
		Intent mIntent = new Intent(GameRes.this, disney.class);
		// The startparam query value of a launching URI, which Splash hands on as an extra, is
		// passed on to the game activity.
		String startpara = GameRes.this.getIntent().getStringExtra("startparam");
		if (startpara != null) {
			mIntent.putExtra("startparam", startpara);
		}
		startActivity(mIntent);
		finish();
	}

	/**
	 * True only when the marker exists and its concatenated lines parse to nVersionCode; a missing
	 * file, a non-number or a read error yields false and forces a new copy. A marker of "12"
	 * passes for version 12 and fails for version 13.
	 */
	private boolean CheckCopyFile() {
		boolean bFlag = false;
		try {
			String strPath = GameJniHelper.JniGetDataPath() + "rescopy.bin";
			File file = new File(strPath);
			if (file.exists()) {
				String strContent = "";
				FileInputStream fin = new FileInputStream(strPath);
				if (fin != null) {
					InputStreamReader inputreader = new InputStreamReader(fin);
					BufferedReader buffreader = new BufferedReader(inputreader);
					String line = "";
					while ((line = buffreader.readLine()) != null) {
						strContent += line;
					}
					fin.close();

					if (Integer.parseInt(strContent) == nVersionCode) {
						bFlag = true;
					}
				}
			}
		} catch (Exception e) {
		}

		return bFlag;
	}

	/**
	 * Copies an asset directory recursively: names containing a dot are copied as files, and all
	 * other names are copied as subdirectories. It returns false at the first listing, mkdirs or
	 * I/O failure, and true for an empty listing, which leaves an empty directory. With
	 * "data/core" holding "a.lua" and "ui", it writes dir/a.lua and then recurses from
	 * "data/core/ui" into dir/ui/.
	 */
	private boolean CopyResEx(String assetDir, String dir) {
		String[] files;
		try {
			files = mAssetManager.list(assetDir);
		} catch (IOException e1) {
			return false;
		}

		File mWorkingPath = new File(dir);
		if (!mWorkingPath.exists()) {
			if (!mWorkingPath.mkdirs())
				return false;
		}

		for (int i = 0; i < files.length; i++) {
			try {
				String fileName = files[i];
				if (fileName.contains(".")) {
					File outFile = new File(mWorkingPath, fileName);
					// Removes the earlier output, so the new copy replaces it.
					if (outFile.exists()) {
						outFile.delete();
					}

					InputStream in = null;
					// The root asset directory is the empty string, so its entries are opened by
					// bare name.
					if (assetDir.length() != 0) {
						in = mAssetManager.open(assetDir + "/" + fileName);
					} else {
						in = mAssetManager.open(fileName);
					}

					OutputStream out = null;
					try {
						out = new FileOutputStream(outFile);
						byte[] buf = new byte[1024];
						int len;
						while ((len = in.read(buf)) > 0) {
							out.write(buf, 0, len);
						}
					} finally {
						in.close();
						if (out != null)
							out.close();
					}
					continue;
				}

				// Names without an extension are treated as subdirectories
				if (assetDir.length() == 0) {
					// At the root, the target gains only the name and a slash.
					if (!CopyResEx(fileName, dir + fileName + "/"))
						return false;
				} else {
					if (!CopyResEx(assetDir + "/" + fileName, dir + "/" + fileName
							+ "/"))
						return false;
				}
			} catch (FileNotFoundException ex) {
				ex.printStackTrace();
				return false;
			} catch (IOException ex) {
				ex.printStackTrace();
				return false;
			}
		}

		return true;
	}

	/**
	 * Copies one asset to a file in 1 KB chunks and reports success when the bytes counted match
	 * available() as read before copying.
	 */
	private boolean CopyRes(String sourceRes, String targetRes)
			throws IOException {
		InputStream inStream = mAssetManager.open(sourceRes);
		OutputStream outStream = null;

		int fileSize = inStream.available();
		int readAllSize = 0;
		byte[] buffer = new byte[1024];
		int readSize = 0;
		try {
			outStream = new FileOutputStream(targetRes);
			while ((readSize = inStream.read(buffer)) != -1) {
				// A zero-length read falls back to a single-byte read, and a negative result ends
				// the loop.
				if (readSize == 0) {
					readSize = inStream.read();
					if (readSize < 0) {
						break;
					}

					outStream.write(readSize);
					readAllSize += readSize;
				} else {
					outStream.write(buffer, 0, readSize);
					readAllSize += readSize;
				}
			}
		} finally {
			inStream.close();
			if (outStream != null)
				outStream.close();
		}

		if (fileSize == readAllSize) {
			return true;
		}

		return false;
	}

	/**
	 * With a null handler this only schedules the zip for deletion. Otherwise it extracts each
	 * non-directory entry under dest, sending START, then one HANDLING per entry, then COMPLETED.
	 */
	private void UnZipRes(File zipFile, String dest, Handler handler)
			throws ZipException {
		ZipFile zFile = new ZipFile(zipFile);
		if (handler == null) {
			zipFile.deleteOnExit();
		} else {
			try {
				handler.sendEmptyMessage(CompressStatus.START);

				List fileHeaderList = zFile.getFileHeaders();
				for (int i = 0; i < fileHeaderList.size(); i++) {
					FileHeader fileHeader = (FileHeader) fileHeaderList
							.get(i);
					String fileName = fileHeader.getFileName();
					if (!fileHeader.isDirectory()) {
						int index1 = fileName.lastIndexOf('\\');
						String prefix = fileName.substring(0, index1 + 1);
						String suffix = fileName.substring(index1 + 1,
								fileName.length());

						// 将特殊字符进行修改处理 否则无法解压
						prefix = prefix.replace('\\', '/');
						zFile.extractFile(fileHeader, dest + prefix, null,
								suffix);
					}

					Bundle percent = new Bundle();
					// Computed before entry i counts as done: with 4 entries the values are 1, 26,
					// 51 and 76.
					percent.putInt(CompressStatus.PERCENT, (i * 100)
							/ fileHeaderList.size() + 1);

					Message msgPro = new Message();
					msgPro.what = CompressStatus.HANDLING;
					msgPro.setData(percent);
					handler.sendMessage(msgPro);
				}

				// Counts as one of LoadHandler's two steps.
				handler.sendEmptyMessage(CompressStatus.COMPLETED);
			} catch (ZipException ze) {
				ze.printStackTrace();
			} finally {
				// The copied zip is removed only when the process exits, not immediately.
				zipFile.deleteOnExit();
			}

			zFile.setRunInThread(false);
		}
	}

	/**
	 * Runs on the main thread and turns worker messages into progress bar updates and, at the
	 * second COMPLETED, the game launch.
	 */
	class LoadHandler extends Handler {
		public LoadHandler() {
		}

		public LoadHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CompressStatus.START:
				LoadStart();
				break;
			case CompressStatus.HANDLING:
				int percent = msg.getData().getInt(CompressStatus.PERCENT);
				LoadProgress(percent);
				break;
			case CompressStatus.COMPLETED:
				// Proceed once both the video and the resource copy are done
				nLoadStep++;
				// Whichever of the video ending or the copy finishing comes second triggers the
				// launch.
				if (nLoadStep >= 2) {
					LoadSuccess();
				}
				break;
			default:
				break;
			}
		}
	}
}
