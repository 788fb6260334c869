/*
 * Stand-in for the app's backend, the server at http://service.example that runs the games'
 * rounds. It is not rebuilt: this small HTTP server on port 80, and HTTPS on port 443 with the
 * self-signed certificate in stubs/backend.p12, of the address that the
 * hosts setting gives service.example (stubs/hosts: 127.0.0.1) answers each request
 * path with the body that a run or a test gave for that path (404 when none), takes GET, form
 * POST and multipart POST, and keeps each request's method, path and fields so that a run can
 * print and a test can read what the app sent. stubs/hosts points service.example here.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendStandIn {
	public static final int PORT = 80;
	public static final int SSL_PORT = 443;
	private static BackendStandIn instance;

	private final Map<String, byte[]> answers = new ConcurrentHashMap<String, byte[]>();
	private final List<Request> requests = new CopyOnWriteArrayList<Request>();
	private volatile File folder;

	/** One request as the app sent it. */
	public static class Request {
		public final String method;
		public final String path;
		/** true when it came over HTTPS */
		public final boolean secure;
		/** query, form and multipart text fields */
		public final Map<String, String> fields = new LinkedHashMap<String, String>();
		/** multipart file parts: field name to file name */
		public final Map<String, String> files = new LinkedHashMap<String, String>();

		Request(String method, String path, boolean secure) {
			this.method = method;
			this.path = path;
			this.secure = secure;
		}

		public String toString() {
			return method + " " + path + " " + fields + (files.isEmpty() ? "" : " files " + files);
		}
	}

	/** Starts the server once per process; each call forgets earlier answers and requests. */
	public static synchronized BackendStandIn start() throws IOException {
		if (instance == null) {
			instance = new BackendStandIn();
		}
		instance.answers.clear();
		instance.requests.clear();
		instance.folder = null;
		return instance;
	}

	private BackendStandIn() throws IOException {
		// the address that the hosts setting gives service.example (127.0.0.1 in stubs/hosts)
		InetAddress address = InetAddress.getByName("service.example");
		HttpsServer https = HttpsServer.create(new InetSocketAddress(address, SSL_PORT), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		for (HttpServer server : new HttpServer[] { HttpServer.create(new InetSocketAddress(address, PORT), 0), https }) {
			server.createContext("/", this::handle);
			server.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "backend-stand-in");
				t.setDaemon(true);
				return t;
			}));
			server.start();
		}
	}

	/** The key of service.example: the file that the JVM trusts (stubs/backend.p12, set in the pom). */
	private static SSLContext sslContext() throws IOException {
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
		try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
			KeyStore keys = KeyStore.getInstance("PKCS12");
			keys.load(in, password);
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(keys, password);
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(kmf.getKeyManagers(), null, null);
			return context;
		} catch (java.security.GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	/** Answers requests for path (e.g. "/capi/getindex105.php") with body. */
	public void answer(String path, String body) {
		answers.put(path, body.getBytes(StandardCharsets.UTF_8));
	}

	/** Answers each path that has no answer of its own with the file of that path under dir. */
	public void serve(File dir) {
		folder = dir;
	}

	public List<Request> requests() {
		return requests;
	}

	/** The last request for path, or null. */
	public Request last(String path) {
		Request found = null;
		for (Request r : requests) {
			if (r.path.equals(path)) {
				found = r;
			}
		}
		return found;
	}

	private void handle(HttpExchange ex) throws IOException {
		Request r = new Request(ex.getRequestMethod(), ex.getRequestURI().getPath(), ex instanceof HttpsExchange);
		readForm(ex.getRequestURI().getRawQuery(), r.fields);
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/")) {
			readMultipart(body, type.substring(type.indexOf("boundary=") + 9), r);
		} else if (body.length > 0) {
			readForm(new String(body, StandardCharsets.UTF_8), r.fields);
		}
		requests.add(r);
		byte[] answer = answers.get(r.path);
		File dir = folder;
		if (answer == null && dir != null) {
			File f = new File(dir, r.path);
			if (f.isFile()) {
				answer = Files.readAllBytes(f.toPath());
			}
		}
		if (answer == null) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		ex.sendResponseHeaders(200, answer.length);
		OutputStream out = ex.getResponseBody();
		out.write(answer);
		out.close();
	}

	private static void readForm(String form, Map<String, String> fields) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
					URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	private static void readMultipart(byte[] body, String boundary, Request r) {
		// ISO-8859-1 keeps one char per byte, so text values can be decoded from their bytes.
		String all = new String(body, StandardCharsets.ISO_8859_1);
		List<String> parts = new ArrayList<String>();
		for (String part : all.split("--" + boundary)) {
			if (part.startsWith("\r\n")) {
				parts.add(part.substring(2));
			}
		}
		for (String part : parts) {
			int end = part.indexOf("\r\n\r\n");
			if (end < 0) {
				continue;
			}
			String head = part.substring(0, end);
			String value = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
			String name = param(head, "name");
			String file = param(head, "filename");
			if (file != null) {
				r.files.put(name, file);
			} else if (name != null) {
				r.fields.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1),
						StandardCharsets.UTF_8));
			}
		}
	}

	private static String param(String head, String key) {
		int at = head.indexOf("; " + key + "=\"");
		if (at < 0) {
			return null;
		}
		int start = at + key.length() + 4;
		return head.substring(start, head.indexOf('"', start));
	}
}
