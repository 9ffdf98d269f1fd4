package prj.chameleon.channelapi;

import android.app.Activity;

import prj.chameleon.channelapi.iapi.ICallback;

/** Stand-in for the Dalan pay's start-up: always ready. */
public class SDKManager {
	private static final SDKManager INSTANCE = new SDKManager();

	public static SDKManager getInstance() {
		return INSTANCE;
	}

	public void init(Activity activity, ICallback cb) {
		cb.onFinished(0, null);
	}
}
