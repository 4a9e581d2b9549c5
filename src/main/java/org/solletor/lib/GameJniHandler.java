/*
 * Runs UI requests from the native bridge on the thread whose looper the handler was created on.
 * The message's what code picks an alert box, a shared wait box, or the picture-selected callback,
 * and msg.obj or the data bundle carries the arguments. The activity is held weakly and is swapped
 * with SetActivity when GameJniHelper.init runs again.
 */
package org.solletor.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class GameJniHandler extends Handler
{
	/**
	 * Static, so one wait box exists across handler instances; non-null means one is showing.
	 */
	public static ProgressDialog mProgressDialog = null;
	private WeakReference<Activity> mActivity;
	
	public static class HandlerCode
	{
		public static final int HANDLER_SHOW_DIALOG = 1;
		public static final int HANDLER_SHOW_WAITBOX = 2;
		public static final int HANDLER_SELECT_PICTURE = 3;

    }

	public static class DialogMessage
	{
		public DialogMessage(String title, String message)
		{
			this.title = title;
			this.message = message;
		}
		
		public String title;
		
		public String message;
	}
	
	public static class DialogWaitBox
	{
		public DialogWaitBox(boolean bVisible, String title, String message, boolean bIcon, boolean bCancel)
		{
			this.bVisible = bVisible;
			this.bIcon = bIcon;
			this.message = message;
			this.title = title;
			this.bCancel = bCancel;
		}
		public String title;
		
		public String message;
		
		public boolean bVisible;
		
		public boolean bIcon;
		
		public boolean bCancel;
	}
	
	public GameJniHandler(Activity activity)
	{
		mActivity = new WeakReference<Activity>(activity);
	}
	
	public void SetActivity(Activity activity)
	{
		mActivity = new WeakReference<Activity>(activity);
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case HandlerCode.HANDLER_SHOW_DIALOG:
			{
				showDialog(msg);
				break;
			}
			case HandlerCode.HANDLER_SHOW_WAITBOX:
			{
				showWaitBox(msg);
				break;
			}
			case HandlerCode.HANDLER_SELECT_PICTURE:
			{
				// getInt yields 0 for a missing key; SavePicture fills both ids, and
				// SelectCallBack hands them to native code on the GL thread.
				GameJniHelper.SelectCallBack(msg.getData().getInt("UserID"), msg.getData().getInt("LuaID"));
				break;
			}
			default:
				break;
		}

	}
	
	private void showWaitBox(Message msg)
	{
		Activity theActivity = mActivity.get();
		// JniShowProcess pairs this code with a DialogWaitBox in obj; any other obj type throws
		// ClassCastException here.
		DialogWaitBox dialogWaitBox = (DialogWaitBox)msg.obj;
		
		if(dialogWaitBox.bVisible)
		{
			
			// A show request while a box is up is ignored, so its title, message and cancel flag
			// are not applied; empty strings leave the default title or message unset.
			if (mProgressDialog == null)
			{
				mProgressDialog = new ProgressDialog(theActivity);
				if(!dialogWaitBox.title.isEmpty())
					mProgressDialog.setTitle(dialogWaitBox.title);
				if(!dialogWaitBox.message.isEmpty())
					mProgressDialog.setMessage(dialogWaitBox.message);
				mProgressDialog.setCancelable(dialogWaitBox.bCancel);
				mProgressDialog.show();
			}
		}
		else
		{
			if(mProgressDialog != null)
			{
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
		}
	}
	
	private void showDialog(Message msg)
	{
		Activity theActivity = mActivity.get();
		DialogMessage dialogMessage = (DialogMessage) msg.obj;

		// Both buttons only close the dialog, which AlertDialog does by default after a click;
		// nothing is reported back.
		new AlertDialog.Builder(theActivity)
				.setTitle(dialogMessage.title)
				.setMessage(dialogMessage.message)
				.setPositiveButton("Ok ", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
					}
				}).create().show();
	}
}
