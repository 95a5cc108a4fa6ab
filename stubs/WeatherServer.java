/*
 * A small stand-in for the weather server the theme talks to (WeatherService asks it).
 * Run: java stubs/WeatherServer.java [port, default 8765] [data file, default stubs/cities.txt]
 * GET /weather?city=ID answers that city of the data file as JSON (temperatures in °F, with the
 * next three days' type codes); an unknown city gets 404 with {"error": ...}. A request with no
 * city asks for where the caller is: the server locates the caller by its address, from the data
 * file's "@address|city id" lines; a caller it can't place gets 404 too.
 */
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

public class WeatherServer {
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		Map<String, String[]> cities = new LinkedHashMap<>();
		Map<String, String[]> places = new LinkedHashMap<>();
		for (String line : Files.readAllLines(Paths.get(args.length > 1 ? args[1] : "stubs/cities.txt"))) {
			if (!line.isBlank() && !line.startsWith("#")) {
				String[] f = line.split("\\|");
				(f[0].startsWith("@") ? places : cities).put(f[0], f);
			}
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/weather", exchange -> {
			String query = exchange.getRequestURI().getRawQuery();
			String id = query != null && query.startsWith("city=")
					? URLDecoder.decode(query.substring(5), StandardCharsets.UTF_8) : "";
			if (id.isEmpty()) {
				String[] place = places.get("@" + exchange.getRemoteAddress().getAddress().getHostAddress());
				id = place == null ? "for the caller's address" : place[1];
			}
			String[] f = cities.get(id);
			String body = f == null ? "{\"error\":\"unknown city: " + id.replace("\"", "") + "\"}"
					: String.format("{\"id\":\"%s\",\"name\":\"%s\",\"type\":%s,\"curr\":%s,\"high\":%s,\"low\":%s,\"forecast\":[%s]}",
							(Object[]) f);
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(f == null ? 404 : 200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		System.out.println("weather server on http://localhost:" + port + "/weather");
	}
}
