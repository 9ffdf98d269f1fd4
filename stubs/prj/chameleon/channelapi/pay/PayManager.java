package prj.chameleon.channelapi.pay;

import android.app.Activity;

import java.util.HashMap;

import prj.chameleon.channelapi.iapi.ICallback;

/** Stand-in for the Dalan pay: answers unpaid (1), or paid (32) where a test sets paid. */
public class PayManager {
	public static boolean paid;

	public static PayManager getInstance() {
		return new PayManager();
	}

	public void invokePay(Activity activity, HashMap<String, Object> params, ICallback cb) {
		cb.onFinished(paid ? 32 : 1, null);
	}
}
