/*
 * Tests that charge reports the Dalan pay's result at once, and that buy reports 0 only when the
 * payment check server accepts the sign and answers content 1.
 */
package prj.chameleon.yybdalan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.sun.net.httpserver.HttpsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prj.chameleon.channelapi.pay.PayManager;
import prj.chameleon.stubs.PayCheckServer;

@RunWith(RobolectricTestRunner.class)
public class YybDalanChannelAPITest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final YybDalanChannelAPI api = new YybDalanChannelAPI();
	/**
	 * -1 means no callback has run yet; each callback stores its code here.
	 */
	private final int[] code = {-1};

	static Bundle config(String paySign) {
		Bundle cfg = new Bundle();
		cfg.putString("channelId", "7");
		cfg.putString("gameChannelId", "70");
		cfg.putInt("rate", 10);
		cfg.putString("gameId", "100");
		cfg.putString("paySign", paySign);
		return cfg;
	}

	/**
	 * Polls up to 300 times at 50 ms each, about 15 seconds, idling the main looper so that posted
	 * callbacks run, until the first slot is 0 or more.
	 */
	static void idleUntilSet(int[] code) throws InterruptedException {
		for (int i = 0; i < 300 && code[0] < 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void chargeGoesToDalanPay() {
		api.initCfg(config("secret"));
		for (boolean paid : new boolean[] {true, false}) {
			PayManager.paid = paid;
			api.charge(activity, "o1", "r1", "role", "s1", "gold", "info", 10, 6, false, "n", (c, d) -> code[0] = c);
			// This is checked right after the call, so charge must report synchronously on this
			// path.
			assertEquals(paid ? 0 : 11, code[0]);
		}
	}

	private int buy(String paySign) throws InterruptedException {
		api.initCfg(config(paySign));
		code[0] = -1;
		api.buy(activity, "o3", "r1", "role", "s1", "sword", "p1", "info", 1, 6, "n", (c, d) -> code[0] = c);
		idleUntilSet(code);
		return code[0];
	}

	@Test
	public void buyFollowsThePaymentCheck() throws Exception {
		PayManager.paid = true;
		HttpsServer server = PayCheckServer.start("secret", true);
		assertEquals(0, buy("secret"));
		// A pay sign other than the server's secret is expected to fail the check and give 11.
		assertEquals(11, buy("wrong"));
		server.stop(0);
		server = PayCheckServer.start("secret", false);
		assertEquals(11, buy("secret"));
		server.stop(0);
		// With the server stopped, buy is still expected to report 11.
		assertEquals(11, buy("secret"));
	}
}
