/*
 * Stand-in for the SMS gateway, which can't be had here: it keeps accounts and inboxes in memory
 * and answers the library's form posts with the XML replies that ParseXML reads.
 * Start: java stubs/SmsGateway.java PORT NAME:PASSWORD:MOBILE...
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmsGateway {

	/** name -> {password, mobile} */
	private static final Map<String, String[]> accounts = new HashMap<>();
	/** mobile -> waiting messages, each {sender mobile, body} */
	private static final Map<String, List<String[]>> inboxes = new HashMap<>();

	public static void main(String[] args) throws IOException {
		for (int i = 1; i < args.length; i++) {
			String[] account = args[i].split(":", 3);
			accounts.put(account[0], new String[] { account[1], account[2] });
			inboxes.put(account[2], new ArrayList<>());
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		server.createContext("/sm/send", ex -> answer(ex, "mobile"));
		server.createContext("/sm/sendMore", ex -> answer(ex, "mobiles"));
		server.createContext("/sm/receive", ex -> answer(ex, null));
		server.start();
		System.out.println("SMS gateway stand-in listening on port " + args[0]);
	}

	/** Reads the form, sends to the numbers in numberField, or receives when it is null. */
	private static void answer(HttpExchange ex, String numberField) throws IOException {
		String form = "GET".equals(ex.getRequestMethod()) ? ex.getRequestURI().getRawQuery()
				: new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
		Map<String, List<String>> fields = parse(form);
		byte[] reply = (numberField == null ? receive(fields) : send(fields, fields.get(numberField))).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		ex.sendResponseHeaders(200, reply.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(reply);
		}
	}

	private static synchronized String send(Map<String, List<String>> fields, List<String> numbers) {
		String[] sender = login(fields);
		if (sender == null) {
			return reply(false, "用户名或密码错误", "");
		}
		if (numbers == null) {
			return reply(false, "缺少手机号码", "");
		}
		for (String number : numbers) {
			if (!number.matches("[0-9]+")) {
				return reply(false, "手机号码错误: " + number, "");
			}
		}
		String content = first(fields, "content");
		for (String number : numbers) {
			List<String[]> inbox = inboxes.get(number);
			if (inbox != null) {
				inbox.add(new String[] { sender[1], content == null ? "" : content });
			}
		}
		return reply(true, "", "");
	}

	private static synchronized String receive(Map<String, List<String>> fields) {
		String[] account = login(fields);
		if (account == null) {
			return reply(false, "用户名或密码错误", "");
		}
		StringBuilder msgs = new StringBuilder();
		List<String[]> inbox = inboxes.get(account[1]);
		for (String[] msg : inbox) {
			msgs.append("<MSG><MOBILE>").append(msg[0]).append("</MOBILE><BODY>").append(escape(msg[1])).append("</BODY></MSG>");
		}
		inbox.clear();
		return reply(true, "", msgs.toString());
	}

	/** The account of the name and password fields, or null when they don't match one. */
	private static String[] login(Map<String, List<String>> fields) {
		String[] account = accounts.get(first(fields, "name"));
		return account != null && account[0].equals(first(fields, "password")) ? account : null;
	}

	private static String reply(boolean ok, String error, String msgs) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><RESPONSE><RETURN>" + ok + "</RETURN><ERROR>" + escape(error)
				+ "</ERROR>" + msgs + "</RESPONSE>";
	}

	/** Writes every character as the text &#xXXXX; that ParseXML turns back into the character. */
	private static String escape(String text) {
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray()) {
			sb.append(String.format("&amp;#x%04x;", (int) c));
		}
		return sb.toString();
	}

	private static Map<String, List<String>> parse(String form) {
		Map<String, List<String>> fields = new HashMap<>();
		if (form == null || form.isEmpty()) {
			return fields;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			fields.computeIfAbsent(key, k -> new ArrayList<>())
					.add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return fields;
	}

	private static String first(Map<String, List<String>> fields, String key) {
		List<String> values = fields.get(key);
		return values == null ? null : values.get(0);
	}
}
