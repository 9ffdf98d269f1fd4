package prj.chameleon.yybdalan;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prj.chameleon.channelapi.pay.PayManager;

@RunWith(RobolectricTestRunner.class)
public class YybDalanChannelAPITest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final YybDalanChannelAPI api = new YybDalanChannelAPI();
	private final int[] code = {-1};

	private void init(String paySign) {
		Bundle cfg = new Bundle();
		cfg.putString("channelId", "7");
		cfg.putString("gameChannelId", "70");
		cfg.putInt("rate", 10);
		cfg.putString("gameId", "100");
		cfg.putString("paySign", paySign);
		api.initCfg(cfg);
	}

	@After
	public void unpaid() {
		PayManager.paid = false;
	}

	@Test
	public void chargeGoesToDalanPay() {
		init("secret");
		api.charge(activity, "o1", "r1", "role", "s1", "gold", "info", 10, 6, false, "n", (c, d) -> code[0] = c);
		assertEquals(11, code[0]);
		PayManager.paid = true;
		api.charge(activity, "o2", "r1", "role", "s1", "gold", "info", 10, 6, false, "n", (c, d) -> code[0] = c);
		assertEquals(0, code[0]);
	}
}
