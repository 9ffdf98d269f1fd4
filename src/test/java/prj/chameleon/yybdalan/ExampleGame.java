/*
 * Plays two buys and one charge against a local payment check server that accepts the matching
 * secret, and prints each order's result code once its callback fires.
 */
package prj.chameleon.yybdalan;

import android.app.Activity;

import com.sun.net.httpserver.HttpsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.stubs.PayCheckServer;

/** An example game that pays through the channel. */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
	/**
	 * Counts outstanding callbacks upward from -3; the third callback brings it to 0, which ends
	 * the wait in idleUntilSet.
	 */
	private final int[] pending = {-3};

	private IDispatcherCb print(String orderId) {
		return (c, d) -> {
			pending[0]++;
			System.out.println("order " + orderId + ": " + c);
		};
	}

	@Test
	public void play() throws Exception {
		// Routes captured Android log lines to standard output next to the printed results.
		ShadowLog.stream = System.out;
		HttpsServer server = PayCheckServer.start("secret", true);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		YybDalanChannelAPI api = new YybDalanChannelAPI();
		api.initCfg(YybDalanChannelAPITest.config("secret"));
		api.buy(activity, "b1", "r1", "hero", "s1", "sword", "p1", "sword", 1, 6, "n", print("b1"));
		api.buy(activity, "b2", "r1", "hero", "s1", "shield", "p2", "shield", 2, 30, "n", print("b2"));
		api.charge(activity, "c1", "r1", "hero", "s1", "gold", "gold", 10, 12, false, "n", print("c1"));
		YybDalanChannelAPITest.idleUntilSet(pending);
		server.stop(0);
	}
}
