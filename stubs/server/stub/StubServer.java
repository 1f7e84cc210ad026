package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the school's server (every HttpUrl address): a small working replacement on
 * 127.0.0.1, at the port of the system property baishu.server, with its state in memory and its
 * content seeded from seed.json beside it. Every reply is {"Return":"0","Detail":..,"Data":..}, or
 * a non-zero Return with a Detail: -2 for a token that no login issued or that logout ended.
 */
public class StubServer {

	private static HttpServer server;
	private static JSONObject seed;
	/** token -> user */
	private static final Map<String, JSONObject> tokens = new HashMap<>();
	/** username -> password */
	private static final Map<String, String> passwords = new HashMap<>();
	private static final List<JSONObject> mails = new ArrayList<>();
	/** userid -> the parent's and the teacher's messages */
	private static final Map<String, List<JSONObject>> messages = new HashMap<>();
	/** userid -> the last teacher message the parent confirmed */
	private static final Map<String, Integer> confirmed = new HashMap<>();
	private static int nextMessageId;

	public static synchronized void start() throws IOException {
		if (seed == null) {
			reset();
		}
		if (server == null) {
			URI address = URI.create(System.getProperty("baishu.server", "http://127.0.0.1:18089"));
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", address.getPort()), 0);
			server.createContext("/", StubServer::handle);
			server.start();
		}
	}

	/** the server can't be reached until start, which keeps its state */
	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** back to the seed: no sessions, mails or messages */
	public static synchronized void reset() throws IOException {
		try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
			seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		tokens.clear();
		passwords.clear();
		mails.clear();
		messages.clear();
		confirmed.clear();
		nextMessageId = 2000;
		for (JSONObject user : list("users")) {
			passwords.put(user.getString("username"), user.getString("password"));
		}
		for (JSONObject message : list("teacher_messages")) {
			JSONObject kept = new JSONObject();
			kept.put("message_id", message.getString("message_id"));
			kept.put("teacher", true);
			kept.put("content", message.getString("content"));
			kept.put("date", millis(message.getString("date")));
			userMessages(message.getString("userid")).add(kept);
		}
	}

	/** the content, which a test may change */
	public static synchronized JSONObject seed() {
		return seed;
	}

	public static synchronized List<JSONObject> mails() {
		return new ArrayList<>(mails);
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		String type = "application/json; charset=utf-8";
		if (path.startsWith("/baishu/Uploads/")) {
			try (InputStream in = StubServer.class.getResourceAsStream(
					"/uploads/" + path.substring("/baishu/Uploads/".length()))) {
				if (in == null) {
					exchange.sendResponseHeaders(404, -1);
					exchange.close();
					return;
				}
				body = in.readAllBytes();
				type = "image/png";
			}
		} else {
			Map<String, String> params = new HashMap<>();
			parse(exchange.getRequestURI().getRawQuery(), params);
			parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
			Object reply;
			synchronized (StubServer.class) {
				reply = path.endsWith("/app_version") ? ok("", seed.get("version"))
						: api(params, "http://" + exchange.getRequestHeaders().getFirst("Host"));
			}
			body = JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static Object api(Map<String, String> p, String base) {
		String action = String.valueOf(p.get("a"));
		switch (action) {
		case "login": {
			JSONObject user = user("username", p.get("username"));
			if (user == null || !passwords.get(p.get("username")).equals(p.get("password"))) {
				return fail(-1, "账号或密码错误");
			}
			String token = UUID.randomUUID().toString();
			tokens.put(token, user);
			JSONObject data = new JSONObject();
			data.put("userid", user.getString("userid"));
			data.put("classid", user.getString("classid"));
			data.put("accesstoken", token);
			return ok("登录成功", data);
		}
		case "ModifyPwd":
			if (user("username", p.get("username")) == null
					|| !passwords.get(p.get("username")).equals(p.get("oldpwd"))) {
				return fail(-1, "用户名或原密码错误");
			}
			passwords.put(p.get("username"), p.get("newpwd"));
			return ok("密码修改成功", "");
		case "get_group_info":
			return ok("", seed.getString("group_info"));
		case "get_group_culture":
			return ok("", seed.getString("group_culture"));
		case "get_job_list": {
			if (p.get("cat") == null) {
				JSONArray catalogs = new JSONArray();
				for (JSONObject catalog : list("jobs")) {
					JSONObject row = new JSONObject();
					row.put("id", catalog.getString("id"));
					row.put("catalog", catalog.getString("catalog"));
					row.put("list", invites(catalog, 1, Integer.MAX_VALUE));
					catalogs.add(row);
				}
				return ok("", catalogs);
			}
			JSONObject catalog = find(list("jobs"), "id", p.get("cat"));
			return catalog == null ? fail(-1, "没有这个分类")
					: ok("", invites(catalog, number(p, "page"), number(p, "size")));
		}
		case "get_job_detail":
			for (JSONObject catalog : list("jobs")) {
				JSONObject invite = find(listOf(catalog, "list"), "id", p.get("id"));
				if (invite != null) {
					return ok("", invite.getString("detail"));
				}
			}
			return fail(-1, "招聘信息不存在");
		}

		JSONObject user = tokens.get(p.get("token"));
		if (user == null) {
			return fail(-2, "请重新登录");
		}
		String userid = user.getString("userid");
		switch (action) {
		case "logout":
			tokens.remove(p.get("token"));
			return ok("退出成功", null);
		case "get_news_list": {
			JSONArray page = new JSONArray();
			for (JSONObject news : page(newest(list("news"), "date"), p)) {
				page.add(pick(news, "id", "title", "content", "date").fluentPut("img",
						base + "/baishu/Uploads/" + news.getJSONArray("images").getString(0)));
			}
			return ok("", page);
		}
		case "get_news_detail": {
			JSONObject news = find(list("news"), "id", p.get("id"));
			if (news == null) {
				return fail(-1, "新闻不存在");
			}
			JSONArray images = new JSONArray();
			for (Object image : news.getJSONArray("images")) {
				images.add(new JSONObject().fluentPut("img_url", base + "/baishu/Uploads/" + image));
			}
			return ok("", pick(news, "date").fluentPut("news_detail", news.getString("detail"))
					.fluentPut("img_urls", images));
		}
		case "get_class_board_list":
			return ok("", rows(page(newest(mine(list("notices"), "classid", user), "date"), p),
					"id", "title", "content", "date"));
		case "get_class_board_detail": {
			JSONObject notice = find(mine(list("notices"), "classid", user), "id", p.get("id"));
			return notice == null ? fail(-1, "公告不存在")
					: ok("", pick(notice, "typename", "title").fluentPut("content", notice.getString("detail")));
		}
		case "get_student_review_list":
			return ok("", rows(page(newest(mine(list("reviews"), "userid", user), "createtime"), p),
					"id", "title", "content", "createtime"));
		case "get_student_review_detail": {
			JSONObject review = find(mine(list("reviews"), "userid", user), "id", p.get("id"));
			return review == null ? fail(-1, "评价不存在")
					: ok("", pick(review, "title").fluentPut("content", review.getString("detail")));
		}
		case "submit_mail":
			mails.add(new JSONObject().fluentPut("userid", userid).fluentPut("title", p.get("title"))
					.fluentPut("content", p.get("content")));
			return ok("邮件发送成功", "");
		case "submit_message": {
			String id = String.valueOf(nextMessageId++);
			userMessages(userid).add(new JSONObject().fluentPut("message_id", id).fluentPut("teacher", false)
					.fluentPut("content", p.get("content")).fluentPut("date", System.currentTimeMillis()));
			return ok("发送成功", new JSONObject().fluentPut("message_id", id));
		}
		case "get_unread_message": {
			JSONArray unread = new JSONArray();
			for (JSONObject message : userMessages(userid)) {
				if (message.getBooleanValue("teacher")
						&& message.getIntValue("message_id") > confirmed.getOrDefault(userid, 0)) {
					unread.add(new JSONObject().fluentPut("message_id", message.getString("message_id"))
							.fluentPut("message_date", message.getString("date"))
							.fluentPut("message_content", message.getString("content")));
				}
			}
			return ok("", unread);
		}
		case "confirm_message":
			confirmed.put(userid, Math.max(confirmed.getOrDefault(userid, 0), number(p, "message_id")));
			return ok("已确认", "");
		default:
			return fail(-1, "未知接口");
		}
	}

	private static JSONArray invites(JSONObject catalog, int page, int size) {
		return rows(page(newest(listOf(catalog, "list"), "time"), page, size), "id", "title", "time");
	}

	private static List<JSONObject> newest(List<JSONObject> rows, String key) {
		rows.sort(Comparator.comparing((JSONObject row) -> row.getString(key))
				.thenComparing(row -> row.getIntValue("id")).reversed());
		return rows;
	}

	private static List<JSONObject> page(List<JSONObject> rows, Map<String, String> p) {
		return page(rows, number(p, "page"), number(p, "size"));
	}

	private static List<JSONObject> page(List<JSONObject> rows, int page, int size) {
		long from = Math.max(0, (long) (page - 1) * size);
		return from >= rows.size() ? new ArrayList<>()
				: rows.subList((int) from, (int) Math.min(rows.size(), from + size));
	}

	private static List<JSONObject> mine(List<JSONObject> rows, String key, JSONObject user) {
		rows.removeIf(row -> !row.getString(key).equals(user.getString(key)));
		return rows;
	}

	private static JSONArray rows(List<JSONObject> rows, String... keys) {
		JSONArray array = new JSONArray();
		for (JSONObject row : rows) {
			array.add(pick(row, keys));
		}
		return array;
	}

	private static JSONObject pick(JSONObject row, String... keys) {
		JSONObject picked = new JSONObject(true);
		for (String key : keys) {
			picked.put(key, row.getString(key));
		}
		return picked;
	}

	private static JSONObject user(String key, String value) {
		return find(list("users"), key, value);
	}

	private static JSONObject find(List<JSONObject> rows, String key, String value) {
		for (JSONObject row : rows) {
			if (row.getString(key).equals(value)) {
				return row;
			}
		}
		return null;
	}

	private static List<JSONObject> list(String key) {
		return listOf(seed, key);
	}

	private static List<JSONObject> listOf(JSONObject object, String key) {
		return new ArrayList<>(object.getJSONArray(key).toJavaList(JSONObject.class));
	}

	private static List<JSONObject> userMessages(String userid) {
		return messages.computeIfAbsent(userid, id -> new ArrayList<>());
	}

	private static int number(Map<String, String> p, String key) {
		try {
			return Integer.parseInt(p.get(key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static long millis(String date) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date).getTime();
		} catch (ParseException e) {
			throw new IllegalArgumentException(date, e);
		}
	}

	private static void parse(String encoded, Map<String, String> params) {
		if (encoded == null || encoded.isEmpty()) {
			return;
		}
		for (String pair : encoded.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
	}

	private static JSONObject ok(String detail, Object data) {
		return new JSONObject(true).fluentPut("Return", "0").fluentPut("Detail", detail).fluentPut("Data", data);
	}

	private static JSONObject fail(int code, String detail) {
		return new JSONObject(true).fluentPut("Return", String.valueOf(code)).fluentPut("Detail", detail);
	}
}
