/*
 * Stand-in for the SDK's account and payment server (sign-in, registration, verification codes,
 * passwords, phone binding, real name, contact info, pay channels, orders, products and their icons,
 * and the account card image). An in-memory HTTP server on 127.0.0.1 with a free port: each operation is a POST of
 * form fields to base + operation path, answered with JSON {"codes":[n],"msg":...} (0 success,
 * 1 failure, 2 user name or phone already taken). The code it "sends" to a phone is
 * read with sentCode(phone); orders stay unpaid until a test calls markPaid(orderNum). An order is
 * placed for one of the pay channels (channelOf(orderNum)); balances (in fen, by uid) and the
 * amounts to pick from (in fen) come with the channel list. A prepaid card recharge adds its amount
 * to the balance once markPaid; a product exchange is paid from the balance.
 */
package com.zz.sdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class SdkServer {

	static class Account {
		int uid, type; // type: 0 name, 1 phone, 2 quick, 3 guest
		String name, password, phone, alias, realName, idNumber;
		boolean aliasSet;
	}

	private final HttpServer http;
	private final SecureRandom random = new SecureRandom();
	private final Map<String, Account> accounts = new HashMap<>(); // by name
	private final Map<String, String> codes = new HashMap<>(); // phone -> code sent
	private final Map<String, String> tokens = new HashMap<>(); // reset token -> phone
	private final Map<String, Boolean> orders = new HashMap<>(); // order number -> paid
	private final Map<String, String[]> recharges = new HashMap<>(); // unpaid card order -> uid, amount in fen
	private final Map<String, String> orderChannels = new HashMap<>(); // order number -> channel type
	private String lastOrder;
	public final Map<String, Integer> balances = new HashMap<>(); // uid -> balance in fen
	public int[] amounts = { 1000, 3000, 5000 };
	private int nextUid = 10001;
	public String servicePhone = "4000000000", serviceEmail = "service@sdk.example";
	public String[][] channels = { { "1", "\u652f\u4ed8\u5b9d", "1" }, { "2", "\u94f6\u8054", "0" } }; // type, name, hot
	public String[][] products = { { "1", "\u94bb\u77f3", "600", "\u7a00\u6709\u5b9d\u77f3" }, { "2", "\u91d1\u5e01", "100", "\u901a\u7528\u8d27\u5e01" } }; // id, title, price in fen, description

	private SdkServer() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	/** Starts a server on 127.0.0.1 and a free port. */
	public static SdkServer start() throws IOException {
		return new SdkServer();
	}

	/** The base address to give the SDK (its server setting). */
	public String baseUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	public void stop() {
		http.stop(0);
	}

	/** The last verification code sent to the phone, as a test would read an SMS. */
	public synchronized String sentCode(String phone) {
		return codes.get(phone);
	}

	/** The number of the order placed last, or null. */
	public synchronized String lastOrder() {
		return lastOrder;
	}

	/** The channel type an order was placed for. */
	public synchronized String channelOf(String orderNum) {
		return orderChannels.get(orderNum);
	}

	/** Marks an order paid, as the payment service would once the money arrived. */
	public synchronized void markPaid(String orderNum) {
		String[] r = recharges.remove(orderNum);
		if (r != null) balances.merge(r[0], Integer.parseInt(r[1]), Integer::sum);
		orders.put(orderNum, Boolean.TRUE);
	}

	private void handle(HttpExchange ex) throws IOException {
		Map<String, String> in = new HashMap<>();
		String body = new String(ex.getRequestBody().readAllBytes(), "UTF-8");
		String query = ex.getRequestURI().getRawQuery();
		for (String s : (body + "&" + (query == null ? "" : query)).split("&")) {
			int eq = s.indexOf('=');
			if (eq > 0) in.put(URLDecoder.decode(s.substring(0, eq), "UTF-8"), URLDecoder.decode(s.substring(eq + 1), "UTF-8"));
		}
		String op = ex.getRequestURI().getPath().substring(1);
		byte[] out;
		String type = "application/json; charset=utf-8";
		try {
			synchronized (this) {
				if (op.equals("icon")) { // a product's icon: one colour per product
					BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
					for (int i = 0; i < 256; i++) img.setRGB(i % 16, i / 16, String.valueOf(in.get("id")).hashCode() & 0x7f7f7f | 0x404040);
					ByteArrayOutputStream png = new ByteArrayOutputStream();
					ImageIO.write(img, "png", png);
					out = png.toByteArray();
					type = "image/png";
				} else if (op.endsWith("sdkImg/index")) {
					out = cardImage(in);
					if (out != null) type = "image/png";
					else out = result(1, "\u8d26\u53f7\u4e0d\u5b58\u5728").toString().getBytes("UTF-8");
				} else {
					out = answer(op.substring(op.lastIndexOf('/') + 1), in).toString().getBytes("UTF-8");
				}
			}
		} catch (Exception e) {
			out = result(1, String.valueOf(e)).toString().getBytes("UTF-8");
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(HttpURLConnection.HTTP_OK, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	private JSONObject answer(String op, Map<String, String> in) throws Exception {
		Account a;
		String phone = in.get("phone");
		switch (op) {
		case "login":
			a = accounts.get(in.get("login_name"));
			if (a == null) a = byPhone(empty(in.get("mobile")) ? in.get("login_name") : in.get("mobile"));
			if (a == null || !a.password.equals(in.get("password")))
				return result(1, "\u7528\u6237\u540d\u6216\u5bc6\u7801\u9519\u8bef");
			return user(a, "\u767b\u5f55\u6210\u529f");
		case "quickLogin":
		case "guestLogin":
			a = create((op.startsWith("quick") ? "zq" : "zg") + nextUid, digits(8), op.startsWith("quick") ? 2 : 3);
			return user(a, "\u767b\u5f55\u6210\u529f");
		case "register":
			if (empty(in.get("login_name")) || empty(in.get("password"))) return result(1, "\u7528\u6237\u540d\u6216\u5bc6\u7801\u4e3a\u7a7a");
			if (accounts.containsKey(in.get("login_name"))) return result(2, "\u7528\u6237\u540d\u5df2\u7ecf\u5b58\u5728");
			a = create(in.get("login_name"), in.get("password"), 0);
			a.aliasSet = true;
			return user(a, "\u6ce8\u518c\u6210\u529f");
		case "sendVerifyCode":
			if (empty(phone) || !phone.matches("[0-9]{5,20}")) return result(1, "\u624b\u673a\u53f7\u7801\u4e0d\u6b63\u786e");
			codes.put(phone, digits(6));
			return result(0, "\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001");
		case "verifyCode":
			if (!checkCode(phone, in.get("code"))) return result(1, "\u9a8c\u8bc1\u7801\u9519\u8bef");
			String token = digits(16);
			tokens.put(token, phone);
			return result(0, "\u9a8c\u8bc1\u6210\u529f").put("token", token);
		case "changePassword":
			a = byPhone(in.get("account"));
			if (a == null) a = accounts.get(in.get("account"));
			if (a == null || !phoneOf(a).equals(tokens.get(in.get("token")))) return result(1, "\u9a8c\u8bc1\u5df2\u5931\u6548");
			if (empty(in.get("new_password"))) return result(1, "\u5bc6\u7801\u4e3a\u7a7a");
			tokens.remove(in.get("token"));
			a.password = in.get("new_password");
			return result(0, "\u4fee\u6539\u5bc6\u7801\u6210\u529f");
		case "modifyPassword":
			a = accounts.get(in.get("account"));
			if (a == null || !a.password.equals(in.get("old_password"))) return result(1, "\u7528\u6237\u540d\u6216\u5bc6\u7801\u9519\u8bef");
			if (empty(in.get("new_password"))) return result(1, "\u5bc6\u7801\u4e3a\u7a7a");
			a.password = in.get("new_password");
			return result(0, "\u4fee\u6539\u5bc6\u7801\u6210\u529f");
		case "registerByPhone": // binds the phone to the account of alias, or registers the phone as a new account
			if (!checkCode(phone, in.get("code"))) return result(1, "\u9a8c\u8bc1\u7801\u9519\u8bef");
			if (empty(in.get("new_password"))) return result(1, "\u5bc6\u7801\u4e3a\u7a7a");
			if (byPhone(phone) != null) return result(2, "\u624b\u673a\u53f7\u5df2\u7ecf\u7ed1\u5b9a");
			a = empty(in.get("alias")) ? null : byAlias(in.get("alias"));
			if (a == null && !empty(in.get("alias"))) return result(1, "\u8d26\u53f7\u4e0d\u5b58\u5728");
			if (a == null) a = create(phone, in.get("new_password"), 1);
			a.phone = phone;
			a.password = in.get("new_password");
			return user(a, "\u7ed1\u5b9a\u6210\u529f");
		case "setUsername":
			a = byAlias(in.get("alias"));
			if (a == null) return result(1, "\u8d26\u53f7\u4e0d\u5b58\u5728");
			if (empty(in.get("login_name")) || empty(in.get("password"))) return result(1, "\u7528\u6237\u540d\u6216\u5bc6\u7801\u4e3a\u7a7a");
			if (accounts.containsKey(in.get("login_name"))) return result(2, "\u7528\u6237\u540d\u5df2\u7ecf\u5b58\u5728");
			accounts.remove(a.name);
			a.name = in.get("login_name");
			a.password = in.get("password");
			a.aliasSet = true;
			accounts.put(a.name, a);
			return user(a, "\u8bbe\u7f6e\u6210\u529f");
		case "verifyRealName":
			a = byUid(in.get("uid"));
			if (a == null) return result(1, "\u8d26\u53f7\u4e0d\u5b58\u5728");
			if (empty(in.get("real_name")) || !String.valueOf(in.get("id_number")).matches("[0-9]{17}[0-9Xx]"))
				return result(1, "\u59d3\u540d\u6216\u8eab\u4efd\u8bc1\u53f7\u7801\u4e0d\u6b63\u786e");
			a.realName = in.get("real_name");
			a.idNumber = in.get("id_number");
			return result(0, "\u5b9e\u540d\u8ba4\u8bc1\u6210\u529f");
		case "getContactInfo":
			return result(0, "").put("service_phone", servicePhone).put("service_email", serviceEmail);
		case "pay": // a status query when the order number is given; else the channels, and a new order unless simulated
			String num = in.get("pay_order_number");
			if (!empty(num)) {
				if (!orders.containsKey(num)) return result(1, "\u8ba2\u5355\u4e0d\u5b58\u5728");
				return orders.get(num) ? result(0, "\u652f\u4ed8\u6210\u529f").put("cmgeOrderNum", num) : result(1, "\u672a\u652f\u4ed8").put("cmgeOrderNum", num);
			}
			JSONArray list = new JSONArray(), picks = new JSONArray();
			boolean known = false;
			for (String[] c : channels) {
				list.put(new JSONObject().put("type", Integer.parseInt(c[0])).put("name", c[1]).put("hot", Integer.parseInt(c[2])).put("amount", amount(in.get("pay_amount"))));
				known |= c[0].equals(in.get("pay_channel_type"));
			}
			for (int m : amounts) picks.put(new JSONObject().put("amount", m));
			JSONObject r = result(0, "").put("channels", list).put("amounts", picks).put("balance", balances.getOrDefault(String.valueOf(in.get("uid")), 0));
			if ("1".equals(in.get("simulate"))) return r;
			if (!known && !empty(in.get("pay_channel_type")) || amount(in.get("pay_amount")) <= 0) return result(1, "\u652f\u4ed8\u65b9\u5f0f\u6216\u91d1\u989d\u4e0d\u6b63\u786e");
			num = newOrder();
			orderChannels.put(num, in.get("pay_channel_type"));
			return r.put("cmgeOrderNum", num);
		case "order": // an exchange of the product at index, paid from the balance; else a card recharge (amount in yuan)
			String uid = String.valueOf(in.get("uid"));
			if (byUid(uid) == null) return result(1, "\u8bf7\u5148\u767b\u5f55");
			if (in.containsKey("index")) {
				int i = amount(in.get("index")), price = i >= 0 && i < products.length ? Integer.parseInt(products[i][2]) : 0;
				if (price == 0) return result(1, "\u5546\u54c1\u4e0d\u5b58\u5728");
				if (balances.getOrDefault(uid, 0) < price) return result(1, "\u4f59\u989d\u4e0d\u8db3");
				balances.merge(uid, -price, Integer::sum);
				num = newOrder();
				orders.put(num, Boolean.TRUE);
				return result(0, "\u5151\u6362\u6210\u529f").put("cmgeOrderNum", num);
			}
			if (!String.valueOf(in.get("card_no")).matches("[0-9]{10,20}") || !String.valueOf(in.get("card_password")).matches("[0-9]{6,20}"))
				return result(1, "\u5145\u503c\u5361\u5361\u53f7\u6216\u5bc6\u7801\u4e0d\u6b63\u786e");
			if (amount(in.get("amount")) <= 0) return result(1, "\u5145\u503c\u91d1\u989d\u4e0d\u6b63\u786e");
			num = newOrder();
			recharges.put(num, new String[] { uid, String.valueOf(Math.round(Double.parseDouble(in.get("amount")) * 100)) });
			return result(0, "").put("cmgeOrderNum", num);
		case "products": // prices and the balance in yuan
			JSONArray items = new JSONArray();
			for (String[] p : products)
				items.put(new JSONObject().put("id", p[0]).put("title", p[1]).put("price", Integer.parseInt(p[2]) / 100.0).put("desc", p[3])
						.put("icon_url", baseUrl() + "icon?id=" + p[0]));
			return result(0, "").put("items", items).put("balance", balances.getOrDefault(String.valueOf(in.get("uid")), 0) / 100.0);
		}
		return result(1, "unknown operation " + op);
	}

	private byte[] cardImage(Map<String, String> in) throws IOException {
		Account a = accounts.get(in.get("username"));
		if (a == null || !String.valueOf(a.uid).equals(in.get("uid"))) return null;
		try { // the SDK sends the password AES-encrypted (ECB, PKCS5) with the MD5 of its default key "zz_sdk"
			Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
			aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5").digest("zz_sdk".getBytes("UTF-8")), "AES"));
			if (!a.password.equals(new String(aes.doFinal(Base64.getDecoder().decode(in.get("password"))), "UTF-8"))) return null;
		} catch (Exception e) {
			return null;
		}
		BufferedImage img = new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB);
		int rgb = a.name.hashCode() & 0x7f7f7f | 0x404040; // one colour per account
		for (int y = 0; y < 40; y++)
			for (int x = 0; x < 64; x++)
				img.setRGB(x, y, x < 4 || y < 4 || x >= 60 || y >= 36 ? 0xffffff : rgb);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(img, "png", png);
		return png.toByteArray();
	}

	private Account create(String name, String password, int type) {
		Account a = new Account();
		a.uid = nextUid++;
		a.name = name;
		a.password = password;
		a.type = type;
		a.alias = "zz" + a.uid;
		accounts.put(name, a);
		return a;
	}

	private JSONObject user(Account a, String msg) throws Exception {
		return result(0, msg).put("account", a.name).put("password", a.password).put("uid", String.valueOf(a.uid))
				.put("phone", phoneOf(a)).put("temp_token", a.phone == null ? digits(12) : "")
				.put("id_status", a.idNumber == null ? 1 : 0).put("alias_status", a.aliasSet ? 0 : 1)
				.put("alias", a.alias).put("login_type", a.type);
	}

	private static JSONObject result(int code, String msg) {
		try {
			return new JSONObject().put("codes", new JSONArray().put(code)).put("msg", msg);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private boolean checkCode(String phone, String code) {
		return phone != null && code != null && code.equals(codes.get(phone)) && codes.remove(phone) != null;
	}

	private String newOrder() {
		String num = "ZZ" + System.currentTimeMillis() + orders.size();
		orders.put(num, Boolean.FALSE);
		return lastOrder = num;
	}

	private Account byPhone(String phone) {
		for (Account a : accounts.values()) if (a.phone != null && a.phone.equals(phone)) return a;
		return null;
	}

	private Account byAlias(String alias) {
		for (Account a : accounts.values()) if (a.alias.equals(alias)) return a;
		return null;
	}

	private Account byUid(String uid) {
		for (Account a : accounts.values()) if (String.valueOf(a.uid).equals(uid)) return a;
		return null;
	}

	private static String phoneOf(Account a) {
		return a.phone == null ? "" : a.phone;
	}

	private static int amount(String s) {
		try {
			return (int) Math.round(Double.parseDouble(s));
		} catch (Exception e) {
			return 0;
		}
	}

	private String digits(int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
		return sb.toString();
	}

	private static boolean empty(String s) {
		return s == null || s.length() == 0;
	}
}
