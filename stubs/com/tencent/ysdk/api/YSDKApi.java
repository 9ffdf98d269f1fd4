package com.tencent.ysdk.api;

import com.tencent.ysdk.module.user.UserLoginRet;

/** Stand-in for the YSDK sign-in and pay: one signed-in user, and every recharge unpaid. */
public class YSDKApi {
	public static void getLoginRecord(UserLoginRet ret) {
		ret.open_id = "ysdk-user-1";
	}

	public static boolean recharge(String zoneId, int money) {
		return false;
	}
}
