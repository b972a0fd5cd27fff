/*
 * Validates login and registration text fields by passing their text to a matching VerifyUtils
 * check and toasting any problem. Each checker reads the result the same way. The exact string
 * "Parameter is null" means the field is empty and gets a field-specific prompt. Any other
 * non-empty string is itself the error message shown. An empty string means the input passed. Each
 * method returns CORRECT or WRONG so callers can stop at the first bad field.
 */
package com.soldano.taco.utils;

import android.app.Activity;
import android.widget.EditText;

import com.belrevio.jindouyun.R;

public class EditTextCheckUtil {
	/**
	 * Return codes shared by every checker: 0 for valid input, 1 for input that failed and has
	 * already been reported to the user.
	 */
	public static final int CORRECT = 0;
	public static final int WRONG = 1;

	public static int checkPhoneNumEdit(Activity context, EditText edit) {
		int retValue = CORRECT;
		String checkRet = "";
		checkRet = VerifyUtils.checkMobileNO(edit.getText().toString());
		// This literal must match exactly what VerifyUtils returns for empty input, or empty
		// fields fall through to the generic branch and toast that raw text instead.
		if (checkRet.equals("Parameter is null")) {
			ToastUtils.show(context,R.string.login_error_empty_phonenumber);
			retValue = WRONG;
		} else if (!checkRet.equals("")) {
			ToastUtils.show(context,checkRet);
			retValue = WRONG;
		}

		return retValue;
	}

	public static int checkPasswordEdit(Activity context, EditText edit) {
		int retValue = CORRECT;
		String checkRet = "";
		checkRet = VerifyUtils.checkPwd(edit.getText().toString());
		if (checkRet.equals("Parameter is null")) {
			ToastUtils.show(context,R.string.login_error_empty_password);
			retValue = WRONG;
		} else if (!checkRet.equals("")) {
			ToastUtils.show(context,checkRet);
			retValue = WRONG;
		}

		return retValue;
	}
	
	public static int checkAccountEdit(Activity context, EditText edit) {
		int retValue = CORRECT;
		String checkRet = "";
		checkRet = VerifyUtils.checkAccount(edit.getText().toString());
		if (checkRet.equals("Parameter is null")) {
			// The prompt asks for a username, phone number or email, because this field accepts
			// any of the three.
			ToastUtils.show(context, "请输入用户名/手机/邮箱");
			retValue = WRONG;
		} else if (!checkRet.equals("")) {
			ToastUtils.show(context,checkRet);
			retValue = WRONG;
		}

		return retValue;
	}
	
	public static int checkNameEdit(Activity context, EditText edit) {
	  int retValue = CORRECT;
	  String checkRet = "";
	  checkRet = VerifyUtils.checkName(edit.getText().toString());
	  if (checkRet.equals("Parameter is null")) {
	      // The prompt asks the user to set a nickname.
	      ToastUtils.show(context, "请设置昵称");
	    retValue = WRONG;
	  } else if (!checkRet.equals("")) {
	    ToastUtils.show(context,checkRet);
	    retValue = WRONG;
	  }

	  return retValue;
	}

	public static int checkCodeEdit(Activity context, EditText edit) {
		int retValue = CORRECT;
		String checkRet = "";
		checkRet = VerifyUtils.checkCode(edit.getText().toString());
		if (checkRet.equals("Parameter is null")) {
			ToastUtils.show(context,R.string.error_empty_code);
			retValue = WRONG;
		} else if (!checkRet.equals("")) {
			ToastUtils.show(context,checkRet);
			retValue = WRONG;
		}

		return retValue;
	}
}
