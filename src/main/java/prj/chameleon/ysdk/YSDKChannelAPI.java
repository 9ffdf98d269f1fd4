/*
 * Maps the game's buy and charge calls onto a single YSDK recharge, after initCfg has copied
 * channel ids, a rate, and the game's id and pay sign out of a Bundle.
 */
package prj.chameleon.ysdk;

import android.app.Activity;
import android.os.Bundle;

import com.ijunhai.sdk.common.util.SdkInfo;
import com.tencent.ysdk.api.YSDKApi;

import prj.chameleon.channelapi.IDispatcherCb;

public class YSDKChannelAPI {
	protected String mChannelId;
	protected String mGameChannelId;
	protected final YsdkConfig ysdkConfig = new YsdkConfig();

	public static class YsdkConfig {
		public int rate;
	}

	public void initCfg(Bundle cfg) {
		mChannelId = cfg.getString("channelId");
		mGameChannelId = cfg.getString("gameChannelId");
		ysdkConfig.rate = cfg.getInt("rate");
		// SdkInfo is a shared singleton, so each initCfg call replaces the game id and pay sign
		// for every reader.
		SdkInfo.getInstance().init(cfg.getString("gameId"), cfg.getString("paySign"));
	}

	public void buy(Activity activity, String orderId, String roleId, String roleName, String serverId, String productName,
					String productID, String payInfo, int productCount, int realPayMoney, String notifyUrl, IDispatcherCb cb) {
		recharge(serverId, realPayMoney, cb);
	}

	public void charge(Activity activity, String orderId, String roleId, String roleName, String serverId, String currencyName,
					   String payInfo, int rate, int realPayMoney, boolean allowUserChange, String notifyUrl, IDispatcherCb cb) {
		recharge(serverId, realPayMoney, cb);
	}

	private void recharge(String serverId, int realPayMoney, IDispatcherCb cb) {
		// Reports 0 when YSDKApi.recharge returns true and 11 otherwise, always with null data;
		// for example, buy with server s1 and amount 6 calls recharge("s1", 6).
		cb.onFinished(YSDKApi.recharge(serverId, realPayMoney) ? 0 : 11, null);
	}
}
