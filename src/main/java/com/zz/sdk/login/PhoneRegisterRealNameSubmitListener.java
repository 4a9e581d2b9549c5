/*
 * Validates the real-name form on submit. Only when every check passes does it copy the name and
 * ID into the SdkContext session and show AuthPage. Checks run in a fixed order and stop at the
 * first failure with a toast: empty name, name rejected by AccountManager.isValidName, empty ID,
 * ID format, then age.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zz.sdk.core.SdkContext;
import com.zz.sdk.common.AccountManager;

class PhoneRegisterRealNameSubmitListener implements View.OnClickListener {
    final PhoneRegisterRealNameView owner;
    final Context context;

    PhoneRegisterRealNameSubmitListener(PhoneRegisterRealNameView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
	public void onClick(View paramView) {
        // The trimmed name is stored on the form before it is checked, so it stays there even if a
        // later check fails; the ID is read only once the name passes.
        this.owner.realName = this.owner.nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(this.owner.realName)) {
            Toast.makeText(this.context, "姓名不能为空", Toast.LENGTH_SHORT).show();
        } else if (!AccountManager.isValidName(this.owner.realName)) {
            Toast.makeText(this.context, "请输入正确的姓名", Toast.LENGTH_SHORT).show();
        } else {
            this.owner.idNumber = this.owner.idInput.getText().toString().trim();
            if (TextUtils.isEmpty(this.owner.idNumber)) {
                Toast.makeText(this.context, "身份证号不能为空", Toast.LENGTH_SHORT).show();
            } else if (!this.owner.idNumber.matches("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X|x)$")) {
                Toast.makeText(this.context, "请输入正确的身份证号", Toast.LENGTH_LONG).show();
            } else if (!PhoneRegisterRealNameView.checkAdult(this.owner, this.owner.idNumber)) {
                Toast.makeText(this.context, "抱歉，实名认证需18岁及以上", Toast.LENGTH_LONG).show();
            } else {
                // Session fields are written only here, after all checks, and the form's
                // constructor prefills its inputs from them the next time it is built.
                SdkContext.getSession(this.context).realName = this.owner.realName;
                SdkContext.getSession(this.context).idNumber = this.owner.idNumber;
                AuthPage localAuthPage = new AuthPage(this.context, this.owner.session);
                SdkContext.showView(this.context, localAuthPage);
            }
        }
    }
}
