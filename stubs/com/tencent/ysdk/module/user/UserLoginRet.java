package com.tencent.ysdk.module.user;

/** Stand-in for the YSDK sign-in's login record. */
public class UserLoginRet {
	public String open_id;
}
