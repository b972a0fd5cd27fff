package com.soldano.taco.utils;

/**
 * Checks what a user typed: "" when it is right, "Parameter is null" when it is empty, else why
 * it is wrong.
 */
public class VerifyUtils {

	private static final String EMPTY = "Parameter is null";

	private static String check(String value, String pattern, String wrong) {
		if (value == null || value.trim().length() == 0) {
			return EMPTY;
		}
		return value.trim().matches(pattern) ? "" : wrong;
	}

	public static String checkMobileNO(String mobile) {
		return check(mobile, "1\\d{10}", "请输入正确的手机号码");
	}

	public static String checkPwd(String password) {
		return check(password, "\\S{6,20}", "密码为6-20位字符");
	}

	public static String checkAccount(String account) {
		return check(account, "1\\d{10}|[\\w.-]+@[\\w-]+(\\.[\\w-]+)+|[A-Za-z][\\w]{3,19}", "请输入正确的用户名/手机/邮箱");
	}

	public static String checkName(String name) {
		return check(name, ".{1,20}", "名字不能超过20个字");
	}

	public static String checkCode(String code) {
		return check(code, "\\d{4,6}", "请输入正确的验证码");
	}
}
