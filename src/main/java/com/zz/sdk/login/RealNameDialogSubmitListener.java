/*
 * Submit handler for the finish button. It reads, trims and stores the name and the ID number on
 * the dialog. It then checks them in a fixed order: name empty, name format, ID empty, ID pattern,
 * adulthood. It stops with a toast at the first failure. Only when every check passes does it
 * start a background VerifyTask.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zz.sdk.common.AccountManager;

/**实名认证确定按钮监听器*/
class RealNameDialogSubmitListener implements View.OnClickListener {
        final RealNameDialog owner;
        final Context context;

        RealNameDialogSubmitListener(RealNameDialog dialog, Context context) {
            this.owner = dialog;
            this.context = context;
        }

		@Override
		public void onClick(View view) {
			//名字
			owner.name = owner.nameInput.getText().toString().trim();
			//验证姓名
			if (TextUtils.isEmpty(owner.name)) {
				// The 0 duration is Toast.LENGTH_SHORT; the ID-related messages use 1, which is
				// LENGTH_LONG.
				Toast.makeText(context, "姓名不能为空",0).show();
				return;
			} else if (!AccountManager.isValidName(owner.name)) {
				Toast.makeText(context, "请输入正确的姓名",0).show();
				return;
			}
			//身份证号
			owner.idNumber = owner.idInput.getText().toString().trim();
			// 验证身份证号
			if (TextUtils.isEmpty(owner.idNumber)) {
				Toast.makeText(context, "身份证号不能为空",0).show();
				return;
			} else if (!owner.idNumber.matches("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X|x)$")) {
					Toast.makeText(context, "请输入正确的身份证号",1).show();
					return;
			} else if (!owner.isAdult(owner.idNumber)){
					Toast.makeText(context, "抱歉，实名认证需18岁及以上",1).show();
					return;
			}
			//需要请求服务器验证身份信息后再关闭dialog
			new Thread(new VerifyTask(this)).start();
			
		}
}
