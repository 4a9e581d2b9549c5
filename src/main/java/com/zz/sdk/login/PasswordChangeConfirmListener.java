/*
 * Validates the password-change form when confirm is tapped and starts the change only if every
 * check passes. Each field is trimmed and written into the view's accountName, oldPassword or
 * newPassword before its checks run. The first failing check shows a toast and stops. Fields are
 * checked in order: account, then old password, then new password.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.zz.sdk.common.AccountManager;

class PasswordChangeConfirmListener implements View.OnClickListener 
{
    final PasswordChangeView outer ;
    final Context context;

    PasswordChangeConfirmListener(PasswordChangeView outer, Context context) {
        this.outer = outer ;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // This is stored on the view even when validation then fails; "  abc  " is kept as "abc",
        // which fails the 6-character minimum.
        outer.accountName = outer.accountInput.getText().toString().trim();
        if (outer.accountName == null || outer.accountName.length() < 1) {
            Toast.makeText(context, "账号不可为空", Toast.LENGTH_LONG).show() ;
            return;
            }
        // The account must be 6 to 20 characters after trimming.
        if (outer.accountName != null && outer.accountName.length() < 6) {
            Toast.makeText(context, "账号长度至少6位", Toast.LENGTH_SHORT).show();
            return ; 
        } else if (outer.accountName != null && outer.accountName.length() > 20) {
            Toast.makeText(context, "账号长度不能超过20位", Toast.LENGTH_SHORT).show();
            return ;
        }
        
        outer.oldPassword = outer.oldPasswordInput.getText().toString().trim() ;
        if (outer.oldPassword == null || outer.oldPassword.length() < 1) {
            Toast.makeText(context, "旧密码不可为空", Toast.LENGTH_LONG).show() ;
            return ;
            }
        
        // The old password must be 6 to 15 characters with no Chinese, checked in that order, so
        // "短" fails on length before the Chinese check runs.
        if (outer.oldPassword != null && outer.oldPassword.length() < 6) {
            Toast.makeText(context, "密码长度至少6位", Toast.LENGTH_SHORT).show();
            return ; 
        } else if (outer.oldPassword != null && outer.oldPassword.length() > 15) {
            Toast.makeText(context, "密码长度不能超过15位", Toast.LENGTH_SHORT).show();
            return ;
        }else if(AccountManager.containsChinese(outer.oldPassword)){
            Toast.makeText(context, "密码不能包含中文", Toast.LENGTH_SHORT).show();
            return;
        }
        
        outer.newPassword = outer.newPasswordInput.getText().toString().trim() ;
        if (outer.newPassword == null || outer.newPassword.length() < 1) {
            Toast.makeText(context, "新密码不可为空", Toast.LENGTH_LONG).show() ;
            return ;
            }
        
        if (outer.newPassword != null && outer.newPassword.length() < 6) {
            Toast.makeText(context, "密码长度至少6位", Toast.LENGTH_SHORT).show();
            return ; 
        } else if (outer.newPassword != null && outer.newPassword.length() > 15) {
            Toast.makeText(context, "密码长度不能超过15位", Toast.LENGTH_SHORT).show();
            return ;
        }else if(AccountManager.containsChinese(outer.newPassword)){
            Toast.makeText(context, "密码不能包含中文", Toast.LENGTH_SHORT).show();
            return;
        }
        else if(outer.newPassword.equals(outer.oldPassword)){
            Toast.makeText(context, "新旧密码不能相同", Toast.LENGTH_SHORT).show();
            return;
        }
        // This returns at once, because the request runs on a new thread.
        outer.modifyPassword(outer.accountName, outer.oldPassword, outer.newPassword);
    }
}
