/*
 * Validates the real-name form when submit is tapped, and only when every check passes stores name
 * and ID in the session and shows AccountRegisterView. Checks run in this order: empty name,
 * AccountManager.isValidName, empty ID, ID pattern, age. The first failure shows a toast and
 * returns.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zz.sdk.core.SdkContext;
import com.zz.sdk.common.AccountManager;

final class AccountRegisterRealNameSubmitListener implements android.view.View.OnClickListener {

	AccountRegisterRealNameSubmitListener(AccountRegisterRealNameView owner, Context context) {
		this.owner = owner;
		this.context = context;
	}
	
	public void onClick(View v)
	{
		owner.realName = owner.nameInput.getText().toString().trim();
		if( TextUtils.isEmpty(owner.realName) ) {
			Toast.makeText(context, "姓名不能为空", Toast.LENGTH_SHORT).show();
			return;			
		}
		if( !AccountManager.isValidName(owner.realName) ) {
			Toast.makeText(context, "请输入正确的姓名", Toast.LENGTH_SHORT).show();
			return;
		}
		
		owner.idNumber = owner.idInput.getText().toString().trim();
		if( TextUtils.isEmpty(owner.idNumber) ) {
			Toast.makeText(context, "身份证号不能为空", Toast.LENGTH_SHORT).show();
			return;			
		}
		// Requires exactly 18 characters ending in a digit or X/x, with a year, month and day
		// shape in the middle; passing this pattern first lets isAdult safely read indexes 6 to 14
		// and parse the year.
		if( !owner.idNumber.matches("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X|x)$") ) {
			Toast.makeText(context, "请输入正确的身份证号", Toast.LENGTH_LONG).show();
			return;
		}	
		
		if( !owner.isAdult(owner.idNumber) ) {
			Toast.makeText(context, "抱歉，实名认证需18岁及以上", Toast.LENGTH_LONG).show();
			return;			
		}

		// The session copy is what the real-name view prefills from the next time it is
		// constructed.
		SdkContext.getSession(context).realName = owner.realName;
		SdkContext.getSession(context).idNumber = owner.idNumber;
		AccountRegisterView dialog = new AccountRegisterView(context, owner.callback);
		SdkContext.showDialog(context, dialog);
		
	}
	
	final AccountRegisterRealNameView owner;
	final Context context;
}
