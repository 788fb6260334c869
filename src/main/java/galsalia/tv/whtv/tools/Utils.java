/*
 * Small string helpers: an MD5 hex digest, which HttpHelper uses to sign requests, and two
 * digit-shifting encoders built on offset. One encoder writes a random shift as its first digit;
 * the other pads with zeros and uses the fixed shift.
 */
package galsalia.tv.whtv.tools;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class Utils {
	/**
	 * numberEncrypt的固定偏移量
	 */
	private static final int OFFSET = 7;

	/**
	 * UTF-8字节的MD5，32位小写十六进制
	 */
	public static String MD5(String str) {
		try {
			byte[] b = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < b.length; i++) {
				// Masking with 0xff stops negative bytes from widening. %02x keeps leading zeros,
				// so the result is always 32 characters.
				sb.append(String.format("%02x", b[i] & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 随机偏移k(1-9)加密数字：每位数字d变为(d+k)%10，首位为k
	 */
	public static String numberEncryptOffen(String str) {
		int k = new Random().nextInt(9) + 1;
		return k + offset(str, k);
	}

	/**
	 * 左补0到len位，再以固定偏移加密（邀请码）
	 */
	public static String numberEncrypt(String str, int len) {
		StringBuilder sb = new StringBuilder(str);
		while (sb.length() < len) {
			sb.insert(0, '0');
		}
		// Example: "42" with len 8 becomes "00000042", then "77777719". Input longer than len is
		// not cut.
		return offset(sb.toString(), OFFSET);
	}

	private static String offset(String str, int k) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if (c >= '0' && c <= '9') {
				// Only ASCII digits are shifted; every other character passes through unchanged.
				c = (char) ('0' + (c - '0' + k) % 10);
			}
			sb.append(c);
		}
		return sb.toString();
	}
}
