/*
 * Stand-in for Qiniu's form-upload server (up.qiniu.com): takes a multipart POST with the fields token,
 * key and file, checks the upload token (accessKey:sign:policy, HMAC-SHA1 with the secret key, scope
 * and deadline) and stores the file under its key. Listens on 127.0.0.1 with a free port.
 * A plain socket server: Qiniu's client reads the request id only from a header spelt "X-Reqid", and the
 * JDK's HttpServer rewrites that name to "X-reqid".
 */
package com.qiniu.server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class FormUploadServer {
	public final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
	private final String accessKey, secretKey, bucket;
	private ServerSocket server;
	private int reqId;

	public FormUploadServer(String accessKey, String secretKey, String bucket) {
		this.accessKey = accessKey;
		this.secretKey = secretKey;
		this.bucket = bucket;
	}

	/** Starts on 127.0.0.1 and returns the base address, e.g. http://127.0.0.1:40123. */
	public String start() throws IOException {
		server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		Thread t = new Thread(() -> {
			while (!server.isClosed()) {
				try (Socket s = server.accept()) {
					handle(s);
				} catch (IOException e) {
					// closed by stop(), or the client went away
				}
			}
		});
		t.setDaemon(true);
		t.start();
		return "http://127.0.0.1:" + server.getLocalPort();
	}

	public void stop() throws IOException {
		server.close();
	}

	/** An upload token for this bucket, as the game's own server would issue it. */
	public String token(long deadline) throws Exception {
		String policy = b64(("{\"scope\":\"" + bucket + "\",\"deadline\":" + deadline + "}").getBytes(StandardCharsets.UTF_8));
		return accessKey + ":" + sign(policy) + ":" + policy;
	}

	private String sign(String data) throws Exception {
		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
		return b64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
	}

	private static String b64(byte[] b) {
		return Base64.getUrlEncoder().encodeToString(b);
	}

	private void handle(Socket socket) throws IOException {
		DataInputStream in = new DataInputStream(socket.getInputStream());
		ByteArrayOutputStream head = new ByteArrayOutputStream();
		while (!head.toString("ISO-8859-1").endsWith("\r\n\r\n"))
			head.write(in.readUnsignedByte());
		String request = head.toString("ISO-8859-1");
		Matcher length = Pattern.compile("(?i)\r\nContent-Length: *(\\d+)").matcher(request);
		byte[] content = new byte[length.find() ? Integer.parseInt(length.group(1)) : 0];
		in.readFully(content);
		int code;
		String body;
		try {
			Map<String, byte[]> form = parse(request, content);
			String token = form.containsKey("token") ? new String(form.get("token"), StandardCharsets.UTF_8) : "";
			String[] parts = token.split(":");
			String policy = parts.length == 3 ? new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8) : "";
			Matcher scope = Pattern.compile("\"scope\":\"([^\"]*)\"").matcher(policy);
			Matcher deadline = Pattern.compile("\"deadline\":(\\d+)").matcher(policy);
			String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : null;
			byte[] file = form.get("file");
			if (!request.startsWith("POST ") || file == null) {
				code = 400;
				body = "{\"error\":\"file is required\"}";
			} else if (parts.length != 3 || !parts[0].equals(accessKey) || !parts[1].equals(sign(parts[2])) || !scope.find()) {
				code = 401;
				body = "{\"error\":\"bad token\"}";
			} else if (!deadline.find() || Long.parseLong(deadline.group(1)) * 1000 < System.currentTimeMillis()) {
				code = 401;
				body = "{\"error\":\"expired token\"}";
			} else {
				// The hash is the URL-safe Base64 of a bare SHA-1 digest. For small files Qiniu's
				// real etag puts a 0x16 byte before the digest, so hashes from this stub differ
				// from the service's.
				String hash = b64(MessageDigest.getInstance("SHA-1").digest(file));
				if (key == null)
					key = hash;
				String[] sc = scope.group(1).split(":", 2);
				if (!sc[0].equals(bucket) || (sc.length == 2 && !sc[1].equals(key))) {
					code = 403;
					body = "{\"error\":\"key doesn't match with scope\"}";
				} else {
					// Overwrites an existing key whatever the scope. When the scope names only the
					// bucket and the key already holds other content, the real service refuses the
					// upload with code 614.
					files.put(key, file);
					code = 200;
					body = "{\"hash\":\"" + hash + "\",\"key\":\"" + key + "\"}";
				}
			}
		} catch (Exception e) {
			code = 400;
			body = "{\"error\":\"" + e + "\"}";
		}
		byte[] out = body.getBytes(StandardCharsets.UTF_8);
		OutputStream os = socket.getOutputStream();
		os.write(("HTTP/1.1 " + code + (code == 200 ? " OK" : " Error") + "\r\nContent-Type: application/json\r\nX-Reqid: req"
				+ (++reqId) + "\r\nContent-Length: " + out.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
		os.write(out);
		os.flush();
	}

	/** multipart/form-data fields by name; bytes kept as sent. */
	private static Map<String, byte[]> parse(String request, byte[] content) {
		Map<String, byte[]> form = new HashMap<String, byte[]>();
		Matcher boundary = Pattern.compile("(?i)\r\nContent-Type: *multipart/form-data; *boundary=\"?([^\"\r]+)").matcher(request);
		String all = new String(content, StandardCharsets.ISO_8859_1);
		if (!boundary.find())
			return form;
		for (String part : all.split(Pattern.quote("--" + boundary.group(1)))) {
			int end = part.indexOf("\r\n\r\n");
			Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(end < 0 ? "" : part.substring(0, end));
			if (name.find() && part.endsWith("\r\n"))
				form.put(name.group(1), part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
		}
		return form;
	}
}
