/*
 * Sends every POST through one shared static async HTTP client, so the handler gets the outcome
 * later rather than when post returns.
 */
package prj.chameleon.channelapi;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class AsyncHttpClientInstance {
	private static final AsyncHttpClient CLIENT = new AsyncHttpClient();

	public static void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		CLIENT.post(url, params, handler);
	}
}
