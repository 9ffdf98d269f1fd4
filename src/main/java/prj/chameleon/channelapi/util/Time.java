/*
 * Gives the current Unix time in whole seconds as a string.
 */
package prj.chameleon.channelapi.util;

public class Time {
	public static String unixTime() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}
}
