package prj.chameleon.channelapi;

import android.app.Activity;

import prj.chameleon.channelapi.iapi.ICallback;

/** Stand-in for the Dalan pay's start-up: always ready. */
public class SDKManager {

	public static SDKManager getInstance() {
		return new SDKManager();
	}

	public void init(Activity activity, ICallback cb) {
		cb.onFinished(0, null);
	}
}
