// Stand-in for the mini-game platform's gift server, which is not ours: a tiny HTTP server on this
// machine. POST /pack answers data.propOringinal, a new code; POST /voucher answers data.propNo, a new number.
package giftserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

public class GiftServer {
	private final HttpServer server;
	private final AtomicInteger next = new AtomicInteger(1000);

	private GiftServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/pack", e -> reply(e, "propOringinal", "PK"));
		server.createContext("/voucher", e -> reply(e, "propNo", ""));
		server.start();
	}

	public static GiftServer start(int port) throws IOException {
		return new GiftServer(port);
	}

	public void stop() {
		server.stop(0);
	}

	private void reply(HttpExchange exchange, String key, String prefix) throws IOException {
		JsonObject gift = JsonParser.parseReader(
				new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
		JsonElement name = gift.get("name");
		JsonObject reply = new JsonObject();
		if (name == null || name.getAsString().isEmpty()) {
			reply.addProperty("return_code", 400);
			reply.addProperty("return_msg", "名称为空");
		} else {
			JsonObject data = new JsonObject();
			data.addProperty(key, prefix + next.incrementAndGet());
			reply.addProperty("return_code", 200);
			reply.add("data", data);
		}
		byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
