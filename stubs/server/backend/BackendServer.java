// Stand-in for the app's backend (its server is not served anywhere): a small HTTP server on 127.0.0.1 and a
// free port, with in-memory state seeded from stubs/server/seed.json and the seed's images in stubs/server/upload/.
// Each endpoint answers in the envelope {"errorCode":200,"data":...,"moreInfo":"..."} that the app's callbacks read,
// computed from the request and the state.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public class BackendServer {

	/** The state: the seed file's tables, changed by the requests. */
	final JSONObject db;
	private final Map<String, Function<Map<String, String>, Object>> endpoints = new HashMap<>();
	private HttpServer server;
	private String baseUrl;
	/** Uploaded files, served back under "upload/" and their file name. */
	private final Map<String, byte[]> files = new HashMap<>();

	public BackendServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		// the seed writes the served images' addresses as ${server}upload/…
		db = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)
				.replace("${server}", baseUrl));
		Endpoints.register(this);
	}

	void on(String name, Function<Map<String, String>, Object> endpoint) {
		endpoints.put(name, endpoint);
	}

	/** Starts on 127.0.0.1 and a free port; returns the base URL to put in ApiPaths.baseUrl. */
	public String start() throws IOException {
		server.createContext("/", this::handle);
		server.start();
		return baseUrl;
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String name = path.substring(1).replace(".action", "");
		Map<String, String> params = new LinkedHashMap<>();
		parseQuery(exchange.getRequestURI().getRawQuery(), params);
		byte[] body = readAll(exchange.getRequestBody());
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params);
		} else if (body.length > 0) {
			parseQuery(new String(body, StandardCharsets.UTF_8), params);
		}
		Function<Map<String, String>, Object> endpoint = endpoints.get(name);
		Object answer;
		byte[] file = files.get(name);
		Path seedImage = Paths.get("stubs/server", name);
		if (file == null && name.startsWith("upload/") && Files.isRegularFile(seedImage)) {
			file = Files.readAllBytes(seedImage);
		}
		if (endpoint == null && file != null) {
			exchange.sendResponseHeaders(200, file.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(file);
			}
			return;
		}
		if (endpoint == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		synchronized (db) {
			answer = endpoint.apply(params);
		}
		byte[] out = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
		exchange.sendResponseHeaders(200, out.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(out);
		}
	}

	static JSONObject ok(Object data) {
		return ok(data, "成功");
	}

	/** Success with the message that some screens show (e.g. "删除成功"). */
	static JSONObject ok(Object data, String moreInfo) {
		JSONObject answer = new JSONObject(true);
		answer.put("errorCode", 200);
		answer.put("data", data);
		answer.put("moreInfo", moreInfo);
		return answer;
	}

	static JSONObject fail(int errorCode, String moreInfo) {
		JSONObject answer = new JSONObject(true);
		answer.put("errorCode", errorCode);
		answer.put("moreInfo", moreInfo);
		return answer;
	}

	/** A stored user, for tests to check what the app sent. */
	public JSONObject user(String id) {
		return Endpoints.user(this, id);
	}

	/** A stored community, as selectCommunity lists it. */
	public JSONObject community(String id) {
		return Endpoints.community(this, id);
	}

	/** A stored table's rows (e.g. "articleComments"), for tests to seed or read. */
	public JSONArray rows(String name) {
		return table(name);
	}

	/** The verify code last sent to a phone (what the SMS would bring), for tests. */
	public String verifyCode(String phone) {
		return db.getJSONObject("verifyCodes").getString(phone);
	}

	/** A community's stored three-day forecast (findWeatherInfo's days), for tests to change. */
	public JSONArray weather(String communityId) {
		return db.getJSONObject("weather").getJSONArray(communityId);
	}

	/** Sets the version that the version check answers (a test's own call). */
	public void setVersion(String version) {
		db.getJSONObject("version").put("version", version);
	}

	JSONArray table(String name) {
		JSONArray table = db.getJSONArray(name);
		if (table == null) {
			table = new JSONArray();
			db.put(name, table);
		}
		return table;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void parseQuery(String query, Map<String, String> params) {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	/** The address at which an uploaded file is served. */
	String uploadUrl(String fileName) {
		return baseUrl + "upload/" + fileName;
	}

	/** Text parts become parameters; a file part's parameter holds its file name (several: comma-joined). */
	private void parseMultipart(byte[] body, String boundary, Map<String, String> params) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split("--" + boundary)) {
			int headerEnd = part.indexOf("\r\n\r\n");
			if (headerEnd < 0) {
				continue;
			}
			String headers = part.substring(0, headerEnd);
			String value = part.substring(headerEnd + 4);
			if (value.endsWith("\r\n")) {
				value = value.substring(0, value.length() - 2);
			}
			String name = attribute(headers, "name");
			String fileName = attribute(headers, "filename");
			if (fileName != null) {
				files.put("upload/" + fileName, value.getBytes(StandardCharsets.ISO_8859_1));
			}
			if (name != null && fileName != null && params.containsKey(name)) {
				// several files under one name (Filedatas[0..2] are all sent as "Filedatas"): their names, comma-joined
				params.put(name, params.get(name) + "," + fileName);
			} else if (name != null) {
				params.put(name, fileName != null ? fileName
						: new String(value.getBytes(StandardCharsets.ISO_8859_1), headers.contains("UTF-8") ? StandardCharsets.UTF_8 : StandardCharsets.ISO_8859_1));
			}
		}
	}

	private static String attribute(String headers, String attribute) {
		int at = headers.indexOf(" " + attribute + "=\"");
		if (at < 0) {
			return null;
		}
		int start = at + attribute.length() + 3;
		return headers.substring(start, headers.indexOf('"', start));
	}
}
