/*
 * Hashes a string's UTF-8 bytes with MD5 into 32 lowercase hex digits; the %032x format keeps the
 * leading zeros that BigInteger alone would drop.
 */
package com.ijunhai.sdk.common.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Security {
	public static String generateMD5String(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
