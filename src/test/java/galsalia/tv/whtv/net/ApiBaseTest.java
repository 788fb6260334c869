/*
 * Gives the ServerAPI tests a fresh backend, an application context and a ServerAPI before each
 * test, plus helpers. These helpers register replies under /capi, check the fields of recorded
 * requests, store a login, compare values as joined text, undo the digit shift of encoded fields,
 * hash with MD5 and make small upload files.
 */
package galsalia.tv.whtv.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;
import backend.BackendStandIn.Request;
import galsalia.tv.whtv.tools.SharePref;

@RunWith(RobolectricTestRunner.class)
public abstract class ApiBaseTest {
	BackendStandIn b;
	Context ctx;
	ServerAPI api;

	@Before
	public void up() throws Exception {
		b = BackendStandIn.start();
		ctx = RuntimeEnvironment.getApplication();
		api = new ServerAPI(ctx);
	}

	void on(String path, String body) {
		b.answer("/capi" + path, body);
	}

	/**
	 * kv holds name-value pairs, so it must have even length. Each named field must equal its
	 * value, and a missing request fails with the path as message.
	 */
	Request sent(String path, String... kv) {
		Request r = b.last("/capi" + path);
		assertNotNull(path, r);
		for (int i = 0; i < kv.length; i += 2) {
			assertEquals(kv[i], kv[i + 1], r.fields.get(kv[i]));
		}
		return r;
	}

	SharePref login(String uid) {
		SharePref sp = new SharePref(ctx);
		sp.saveUid(uid);
		// The uuid is always "U" followed by the uid, so login("12") stores "U12".
		sp.saveUuid("U" + uid);
		return sp;
	}

	static void eq(String want, Object... v) {
		// String.valueOf makes a null value read as "null" in the expected text.
		assertEquals(want, Arrays.stream(v).map(String::valueOf).collect(Collectors.joining(" ")));
	}

	/**
	 * Undoes the digit shift: the first digit is the shift k and each later digit d becomes (d -
	 * k) mod 10. Example: "3456" has k 3 and decodes to "123". Non-digits pass through unchanged.
	 */
	static String dec(String s) {
		int k = s.charAt(0) - '0';
		StringBuilder sb = new StringBuilder();
		for (char c : s.substring(1).toCharArray()) {
			sb.append(Character.isDigit(c) ? (char) ('0' + (c - '0' + 10 - k) % 10) : c);
		}
		return sb.toString();
	}

	static String md5(String s) throws Exception {
		byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
		// Lowercase hex, zero-padded to 32 characters so leading zero bytes are kept.
		return String.format("%032x", new BigInteger(1, d));
	}

	static File tmp(String name) throws Exception {
		File f = new File(Files.createTempDirectory("up").toFile(), name);
		Files.write(f.toPath(), new byte[] { 1, 2, 3 });
		f.deleteOnExit();
		return f;
	}
}
