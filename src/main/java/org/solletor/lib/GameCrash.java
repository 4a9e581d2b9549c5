package org.solletor.lib;

import android.content.Context;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Default uncaught-exception handler: writes the exception with its stack trace to a crash file in
 * the data folder, then hands it on to the handler that was installed before.
 */
public class GameCrash implements Thread.UncaughtExceptionHandler
{
	public static final String CRASH_FILE = "crash.log";

	private static GameCrash sInstance = null;

	private Thread.UncaughtExceptionHandler mDefaultHandler = null;

	/**
	 * Synchronized so that two threads asking at the same moment still get one shared instance.
	 */
	public static synchronized GameCrash getInstance()
	{
		if(sInstance == null)
			sInstance = new GameCrash();
		return sInstance;
	}

	public void init(Context context)
	{
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// A second init keeps the earlier handler instead of handing on to itself.
		if(current != this)
			mDefaultHandler = current;
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex)
	{
		try
		{
			// The file is opened in append mode, so each crash adds to it. CRASH_FILE is joined
			// straight onto the data path, so that path must end with a separator.
			PrintWriter pw = new PrintWriter(new FileWriter(GameJniHelper.JniGetDataPath() + CRASH_FILE, true));
			pw.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()) + " " + thread.getName());
			ex.printStackTrace(pw);
			pw.close();
		}
		catch(Exception e)
		{
			// A failed write is only printed, so the handoff below still runs.
			e.printStackTrace();
		}
		// If no earlier handler was found, the exception ends here once it is logged.
		if(mDefaultHandler != null)
			mDefaultHandler.uncaughtException(thread, ex);
	}
}
