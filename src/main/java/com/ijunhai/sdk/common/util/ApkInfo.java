package com.ijunhai.sdk.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class ApkInfo {
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}
