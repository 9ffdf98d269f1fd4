/*
 * A one-method callback that reports an integer result code with JSON data, which may be null.
 */
package prj.chameleon.channelapi.iapi;

import org.json.JSONObject;

public interface ICallback {
	void onFinished(int retCode, JSONObject data);
}
