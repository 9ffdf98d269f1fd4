/*
 * Routes in-game purchases between two payment paths for a YSDK-based channel. A buy first posts a
 * signed request to a remote check endpoint. Depending on the JSON reply, it either starts the
 * PayManager-based pay or falls back to the parent YSDK purchase. A charge skips the check and
 * always goes to the PayManager pay. Both paths read the current YSDK login record so that the
 * player's open_id can be used as the user identity.
 */
package prj.chameleon.yybdalan;

import android.app.Activity;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import com.ijunhai.sdk.common.util.ApkInfo;
import com.ijunhai.sdk.common.util.Log;
import com.ijunhai.sdk.common.util.SdkInfo;
import com.ijunhai.sdk.common.util.Security;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.UserLoginRet;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.AsyncHttpClientInstance;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.SDKManager;
import prj.chameleon.channelapi.iapi.ICallback;
import prj.chameleon.channelapi.pay.PayManager;
import prj.chameleon.channelapi.util.Time;
import prj.chameleon.ysdk.YSDKChannelAPI;

/**
 * Extends YSDKChannelAPI, so it reuses the inherited mChannelId, mGameChannelId and ysdkConfig
 * fields, and its buy as the fallback.
 */
public class YybDalanChannelAPI extends YSDKChannelAPI {
	/**
	 * Endpoint that decides, per request, which payment path a buy takes.
	 */
	private static final String CHECK_PAYMENT_URL = "https://agent.paygate.example/api/checkPaymentPay";

	/**
	 * Every buy is deferred to the remote check; this method does no payment work itself.
	 */
	@Override
	public void buy(final Activity activity, final String orderId, final String roleId, final String roleName,
					final String serverId,
					final String productName, final String productID, final String payInfo, final int productCount, final int realPayMoney, final String notifyUrl, final IDispatcherCb cb){
		checkPayment(activity,orderId,roleId,roleName,serverId,productName,productID,payInfo,productCount,realPayMoney,notifyUrl,cb);

	}

	@Override
	public void charge(final Activity activity, final String orderId, final String roleId, final String roleName,
					   final String serverId,
					   final String currencyName, final String payInfo, final int rate, final int realPayMoney,final boolean allowUserChange, final String notifyUrl, final IDispatcherCb cb){
		// A charge has no product, so it passes an empty product ID and a product count of 0.
		startDalanPay(activity,orderId,roleId,roleName,serverId,currencyName,"",payInfo,0,realPayMoney,notifyUrl,cb);

	}

	/**
	 * Builds a signed form request and dispatches asynchronously. The callback reaches cb from the
	 * HTTP handler, not from this call.
	 */
	private void checkPayment(final Activity activity, final String orderId, final String roleId, final String roleName,
							  final String serverId,
							  final String productName, final String productID, final String payInfo, final int productCount, final int realPayMoney,final String notifyUrl, final IDispatcherCb cb) {
		// Fills ret from the stored YSDK login; open_id is null or empty if no player is logged
		// in.
		UserLoginRet ret = new UserLoginRet();
		YSDKApi.getLoginRecord(ret);

		String gameId = SdkInfo.getInstance().getGameId();
		String userId = ret.open_id;

		String secret = SdkInfo.getInstance().getPaySign();
		String time = Time.unixTime();
		// Keys are concatenated in alphabetical order, with app_secret appended last. For example,
		// money 600 yields "...&money=600&time=...". The secret is only hashed and is never sent
		// as a parameter.
		String signStr = "api_version=2&channel_id=" + mChannelId + "&game_channel_id=" + mGameChannelId + "&game_id="
				+ gameId + "&game_version=" + ApkInfo.getVersionCode(activity)
				+ "&money=" + realPayMoney + "&time=" + time + "&user_id=" + userId + "&app_secret=" + secret;
		String sign = Security.generateMD5String(signStr);
		RequestParams params = new RequestParams();
		params.put("channel_id", mChannelId);
		params.put("game_channel_id", mGameChannelId);
		params.put("game_id", gameId);
		params.put("time", time);
		params.put("user_id", userId);
		params.put("game_version", ApkInfo.getVersionCode(activity));
		params.put("api_version", 2);
		params.put("money", realPayMoney);
		params.put("sign", sign);

		Log.d(">>>>>>>params"+params.toString());

		// The response must be a JSON object carrying an int "ret" and, on success, an int
		// "content".
		AsyncHttpClientInstance.post(CHECK_PAYMENT_URL, params, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					if (response.getInt("ret") == 1) {
						Log.d("请求成功");
						// A content of 1 selects the PayManager pay; any other int falls back to
						// the parent YSDK buy with the same arguments.
						if (response.getInt("content") == 1) {
							startDalanPay(activity, orderId, roleId, roleName, serverId, productName, productID, payInfo, productCount, realPayMoney, notifyUrl, cb);
						}else {
							// The qualified super call is needed because an unqualified super
							// inside the anonymous handler would refer to JsonHttpResponseHandler.
							YybDalanChannelAPI.super.buy(activity, orderId, roleId, roleName, serverId, productName, productID, payInfo, productCount, realPayMoney, notifyUrl, cb);
						}
					}else {
						Log.d("content>>>"+response.getString("content"));
						// A ret other than 1 and any transport failure both report code 11 to the
						// caller with no data.
						cb.onFinished(11, null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				Log.d("请求失败");
				cb.onFinished(11,null);
			}
		});
	}


	//大蓝支付
	private void startDalanPay(final Activity activity, final String orderId, final String roleId, final String roleName,
							   final String serverId,
							   final String productName, final String productID, final String payInfo, final int productCount, final int realPayMoney,final String notifyUrl, final IDispatcherCb cb){
		UserLoginRet ret = new UserLoginRet();
		YSDKApi.getLoginRecord(ret);
		// The init callback only logs, and invokePay below is called right away rather than from
		// that callback.
		SDKManager.getInstance().init(activity, new ICallback() {
			@Override
			public void onFinished(int retCode, JSONObject data) {
				Log.d("大蓝支付初始化。。。。。。。。。。。。。。。。。。。。");
			}
		});
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("cp_trade_no", orderId);
		params.put("server_id", serverId);
		params.put("app_role_id", roleId);
		params.put("app_role_name", roleName);
		params.put("access_token", ret.open_id);
		params.put("total_fee", String.valueOf(realPayMoney));
		// The exchange rate comes from the inherited YSDK config, not from the charge's rate
		// argument.
		params.put("exchange_rate", String.valueOf(ysdkConfig.rate));
		params.put("body", payInfo);
		params.put("product_id", productID);
		params.put("product", productName);
		params.put("notify_url", notifyUrl);
		params.put("extra", payInfo);
		params.put("open_id", ret.open_id);
		params.put("type", "");
		PayManager.getInstance().invokePay(activity, params, new ICallback() {
			@Override
			public void onFinished(int retCode, JSONObject data) {
				// Only PayManager result 32 is reported as 0 to the caller; every other code
				// becomes 11.
				if (retCode == 32) {
					cb.onFinished(0,null);
				}else{
					cb.onFinished(11,null);
				}
			}
		});
	}
}
