/*
 * Shows SDKManager's version description in a long toast when two touches on the support email
 * arrive within 500 ms; returning false leaves each event unconsumed for the view's other
 * handling.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.zz.sdk.SDKManager;

// 500 毫秒内连点两次显示 SDK 版本信息
class VersionTapListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A stale first tap resets the count: taps at 1000 and 1300 ms give a 300 ms gap and show
        // the toast, while a second tap at 1700 ms restarts counting with it as tap one.
        if (owner.firstTapTime != 0L && System.currentTimeMillis() - owner.firstTapTime > 500L)
            owner.tapCount = 0;
        // Every event delivered counts, whatever its action.
        owner.tapCount++;
        if (owner.tapCount == 1) {
            owner.firstTapTime = System.currentTimeMillis();
        } else if (owner.tapCount == 2) {
            owner.secondTapTime = System.currentTimeMillis();
            if (owner.secondTapTime - owner.firstTapTime < 500L)
                Toast.makeText(context, SDKManager.getVersionDesc(), Toast.LENGTH_LONG).show();
            owner.resetTapCount();
        }
        return false;
    }

    VersionTapListener(ForgetPasswordView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    final ForgetPasswordView owner;
    final Context context;
}
