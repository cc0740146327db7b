/*
 * Stub feed server: a stand-in for the app's online JSON feed hosts (www.feedhost.example,
 * www.feed.example, stats.example, feed.example), which can't be reached here. The app reaches it
 * as its HTTP proxy (http.proxyHost=127.0.0.1, http.proxyPort=PORT), so the app's URLs stay as
 * written and this server routes on the absolute URI's host and path. Every answer is computed
 * from a fixtures file (stubs/fixtures.csv by default), read afresh on each request.
 *
 *   java stubs/FeedServer.java PORT [FIXTURES]        serve the feeds
 *   java stubs/FeedServer.java --write DIR FIXTURES   write the bundled last-season assets
 */
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedServer {

	static final String[] BET_TYPES = { "Singles", "Doubles", "Trebs", "4 Fold", "5 Fold", "6 Fold",
			"7 Fold", "8 Fold", "9 Fold", "10 Fold", "11 Fold", "12 Fold" };
	static final double STAKE = 5;

	/** Feed kind, then the pattern of its URLs: group 1 latest|history, 2 the fold, 3 summary. */
	static final String[][] ROUTES = {
			{ "favs", "www\\.feedhost\\.example/1617/json/favs/(?:(latest|history)/\\1(1[0-2]|[1-9])|(summary)/summary)\\.json" },
			{ "favs", "www\\.feed\\.example/1415/summer/json(?:(latest|history)/acca\\1(1[0-2]|[1-9])|(summary)/summary)\\.json" },
			{ "bts", "stats\\.example/FOOTY_LOCAL/1415/1516jSon/bts/json(?:(latest|history)/acca\\1(1[0-2]|[1-9])|(summary)/summary)\\.json" },
			{ "ou", "feed\\.example/FOOTY_LOCAL/1415/1516jSon/ou/json(?:(latest|history)/acca\\1(1[0-2]|[1-9])|(summary)/summary)\\.json" } };

	public static void main(String[] args) throws Exception {
		if (args[0].equals("--write")) {
			write(Paths.get(args[1]), Paths.get(args[2]));
		} else {
			start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/fixtures.csv");
			System.out.println("Feed server on 127.0.0.1:" + args[0]);
		}
	}

	public static HttpServer start(int port, String fixtures) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			URI uri = exchange.getRequestURI();
			String body = answer(uri.getHost() + uri.getPath(), Paths.get(fixtures));
			byte[] bytes = (body == null ? "Not found" : body).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", body == null ? "text/plain" : "application/json");
			exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		return server;
	}

	/** The feed for host + path, or null when no route matches. */
	static String answer(String hostAndPath, Path fixtures) throws IOException {
		for (String[] route : ROUTES) {
			Matcher m = Pattern.compile(route[1]).matcher(hostAndPath);
			if (m.matches()) {
				List<List<Map<String, String>>> periods = readPeriods(fixtures);
				if (m.group(3) != null) {
					return summary(periods, route[0]);
				}
				return feed(periods, route[0], m.group(1), Integer.parseInt(m.group(2)));
			}
		}
		return null;
	}

	static void write(Path dir, Path fixtures) throws IOException {
		List<List<Map<String, String>>> periods = readPeriods(fixtures);
		for (String mode : new String[] { "latest", "history" }) {
			Files.createDirectories(dir.resolve("json" + mode));
			for (int fold = 1; fold <= 12; fold++) {
				Files.write(dir.resolve("json" + mode + "/acca" + mode + fold + ".json"),
						feed(periods, "favs", mode, fold).getBytes(StandardCharsets.UTF_8));
			}
		}
		Files.createDirectories(dir.resolve("jsonsummary"));
		Files.write(dir.resolve("jsonsummary/summary.json"), summary(periods, "favs").getBytes(StandardCharsets.UTF_8));
	}

	/** The fixtures' matches grouped by their period column, in period order; # lines are comments. */
	static List<List<Map<String, String>>> readPeriods(Path fixtures) throws IOException {
		List<String> lines = new ArrayList<>(Files.readAllLines(fixtures, StandardCharsets.UTF_8));
		lines.removeIf(line -> line.startsWith("#") || line.trim().isEmpty());
		String[] header = lines.get(0).split(",");
		TreeMap<Integer, List<Map<String, String>>> periods = new TreeMap<>();
		for (String line : lines.subList(1, lines.size())) {
			String[] cells = line.split(",", -1);
			Map<String, String> match = new LinkedHashMap<>();
			for (int i = 0; i < header.length; i++) {
				match.put(header[i], cells[i].trim());
			}
			periods.computeIfAbsent(Integer.parseInt(match.get("period")), k -> new ArrayList<>()).add(match);
		}
		return new ArrayList<>(periods.values());
	}

	/** Latest is the newest period; history is every earlier one. */
	static List<List<Map<String, String>>> select(List<List<Map<String, String>>> periods, String mode) {
		int last = periods.size() - 1;
		return mode.equals("latest") ? periods.subList(last, last + 1) : periods.subList(0, last);
	}

	static boolean played(Map<String, String> match) {
		return !match.get("fthg").isEmpty() && !match.get("ftag").isEmpty();
	}

	/** The result in the feed's terms: H/D/A for favourites, yes/no for bts and ou, "" unplayed. */
	static String ftr(Map<String, String> match, String kind) {
		if (!played(match)) {
			return "";
		}
		int home = Integer.parseInt(match.get("fthg"));
		int away = Integer.parseInt(match.get("ftag"));
		if (kind.equals("bts")) {
			return home > 0 && away > 0 ? "yes" : "no";
		}
		if (kind.equals("ou")) {
			return home + away > 2 ? "yes" : "no";
		}
		return home > away ? "H" : home < away ? "A" : "D";
	}

	static String prediction(String kind) {
		return kind.equals("favs") ? "H" : "yes";
	}

	/** The odds of the predicted outcome. */
	static double odds(Map<String, String> match, String kind) {
		return Double.parseDouble(match.get(kind.equals("favs") ? "oh" : kind.equals("bts") ? "bts" : "over"));
	}

	/** What a bet of these legs returns, to the cent: the stake times the odds when every leg came in, else 0. */
	static double winnings(List<Map<String, String>> legs, String kind) {
		double returns = STAKE;
		for (Map<String, String> leg : legs) {
			if (!prediction(kind).equals(ftr(leg, kind))) {
				return 0;
			}
			returns *= odds(leg, kind);
		}
		return Math.round(returns * 100) / 100.0;
	}

	static String money(double value) {
		return String.valueOf(Math.round(value * 100) / 100.0);
	}

	/** The periods' matches cut into bets of fold legs; a period's short tail makes no bet. */
	static List<List<List<Map<String, String>>>> bets(List<List<Map<String, String>>> periods, int fold) {
		List<List<List<Map<String, String>>>> result = new ArrayList<>();
		for (List<Map<String, String>> period : periods) {
			List<List<Map<String, String>>> bets = new ArrayList<>();
			for (int i = 0; i + fold <= period.size(); i += fold) {
				bets.add(period.subList(i, i + fold));
			}
			if (!bets.isEmpty()) {
				result.add(bets);
			}
		}
		return result;
	}

	static Map<String, String> totals(List<List<List<Map<String, String>>>> periods, String kind, int fold) {
		double costs = 0;
		double won = 0;
		for (List<List<Map<String, String>>> period : periods) {
			for (List<Map<String, String>> bet : period) {
				costs += STAKE;
				won += winnings(bet, kind);
			}
		}
		Map<String, String> totals = new LinkedHashMap<>();
		totals.put("betType", BET_TYPES[fold - 1]);
		totals.put("totalCosts", money(costs));
		totals.put("totalWinnings", money(won));
		totals.put("totalProfit", money(won - costs));
		return totals;
	}

	static String feed(List<List<Map<String, String>>> all, String kind, String mode, int fold) {
		List<List<List<Map<String, String>>>> periods = bets(select(all, mode), fold);
		StringBuilder json = new StringBuilder("{");
		int number = 1;
		for (int p = 0; p < periods.size(); p++) {
			json.append(p == 0 ? "" : ",").append('"').append(p + 1).append("\":[");
			double periodCosts = 0;
			double periodWinnings = 0;
			List<List<Map<String, String>>> bets = periods.get(p);
			for (int b = 0; b < bets.size(); b++, number++) {
				List<Map<String, String>> bet = bets.get(b);
				double betWinnings = winnings(bet, kind);
				periodCosts += STAKE;
				periodWinnings += betWinnings;
				for (int l = 0; l < bet.size(); l++) {
					Map<String, String> match = bet.get(l);
					Map<String, String> leg = new LinkedHashMap<>();
					if (p == 0 && b == 0 && l == 0 && mode.equals("history")) {
						leg.putAll(totals(periods, kind, fold));
					}
					if (b == 0 && l == 0) {
						leg.put("dateStart", match.get("dateStart"));
						leg.put("dateEnd", match.get("dateEnd"));
					}
					for (String key : new String[] { "country", "league", "date", "ht", "at" }) {
						leg.put(key, match.get(key));
					}
					if (kind.equals("favs")) {
						leg.put("oh", match.get("oh"));
						leg.put("od", match.get("od"));
						leg.put("oa", match.get("oa"));
					} else if (kind.equals("ou")) {
						leg.put("odds", match.get("over"));
					}
					leg.put("ftr", ftr(match, kind));
					leg.put("prediction", prediction(kind));
					leg.put("fthg", match.get("fthg"));
					leg.put("ftag", match.get("ftag"));
					leg.put("number", String.valueOf(number));
					if (l == bet.size() - 1) {
						leg.put("betWinnings", money(betWinnings));
					}
					if (b == bets.size() - 1 && l == bet.size() - 1) {
						leg.put("weeklyWinnings", money(periodWinnings));
						leg.put("weeklyCosts", money(periodCosts));
					}
					json.append(b == 0 && l == 0 ? "" : ",").append(object(leg));
				}
			}
			json.append(']');
		}
		return json.append('}').toString();
	}

	static String summary(List<List<Map<String, String>>> all, String kind) {
		StringBuilder json = new StringBuilder("{\"1\":[");
		for (int fold = 1; fold <= 12; fold++) {
			json.append(fold == 1 ? "" : ",").append(object(totals(bets(select(all, "history"), fold), kind, fold)));
		}
		return json.append("]}").toString();
	}

	static String object(Map<String, String> fields) {
		StringBuilder json = new StringBuilder("{");
		for (Map.Entry<String, String> field : fields.entrySet()) {
			json.append(json.length() == 1 ? "" : ",").append(quote(field.getKey())).append(':')
					.append(quote(field.getValue()));
		}
		return json.append('}').toString();
	}

	static String quote(String text) {
		return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
	}
}
