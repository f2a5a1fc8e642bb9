package com.lorrerel.stubs.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Part of the stand-in trading server (see TradingServer): its web side on 127.0.0.1, the
 * addresses that the links and broker-message answers of the data file point at ("{web}" in
 * them is this server's host and port).
 *
 * /tc/technical, /tc/alerts and /tc/candlestick answer the research feeds as the app's Trading
 * Central screen reads them (items.article[].analysis.content: header with date, hour and
 * option, story with title and paragraphs), computed for the instrument whose research code is
 * the "product" asked from the daily bars of its price walk: pivot levels from the day before,
 * moving-average, RSI, range and breakout signals, and the candle pattern of the last day. An
 * unknown product gets the feed's error block. /tc/chart draws an analysis's picture (the daily
 * candles and levels). /pages/NAME shows a page of the data file, /watch/NAME a video's watch page.
 */
final class ResearchWeb implements AutoCloseable {
    static final long DAY = 86400000L;
    private static final int MAX_ARTICLES = 10;

    private final ServerData data;
    private final HttpServer http;

    private ResearchWeb(ServerData data, HttpServer http) {
        this.data = data;
        this.http = http;
    }

    static ResearchWeb start(ServerData data, int port) throws IOException {
        // the analysis pictures are drawn without a display
        System.setProperty("java.awt.headless", "true");
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (BindException taken) {
            // another stand-in (a test's, a second one) holds the data file's port: a free one
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        }
        ResearchWeb web = new ResearchWeb(data, http);
        http.createContext("/tc/chart", web::chart);
        http.createContext("/tc/", web::feed);
        http.createContext("/pages/", web::page);
        http.createContext("/watch/", web::watch);
        http.createContext("/img/letter", web::letter);
        http.start();
        return web;
    }

    /** host:port of this web server, which "{web}" in the data file's addresses stands for. */
    String address() {
        return http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    @Override
    public void close() {
        http.stop(0);
    }

    private void feed(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String kind = exchange.getRequestURI().getPath().substring("/tc/".length());
        ServerData.Instrument instrument = Research.byResearchCode(data, query.get("product"));
        Object answer;
        if (instrument == null) {
            answer = error("Unknown product " + query.get("product"));
        } else if (!kind.equals("technical") && !kind.equals("alerts") && !kind.equals("candlestick")) {
            answer = error("Unknown feed " + kind);
        } else {
            answer = articles(kind, instrument, count(query), System.currentTimeMillis(), "http://" + address());
        }
        send(exchange, 200, "application/json", new Gson().toJson(answer));
    }

    /** The analysis picture (PNG): the 30 daily candles up to the day asked, with its pivot, first resistance and support. */
    private void chart(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        ServerData.Instrument instrument = data.instrument(query.getOrDefault("product", ""));
        if (instrument == null) {
            send(exchange, 404, "text/plain", "Unknown product " + query.get("product"));
            return;
        }
        long time;
        try {
            time = Math.min(System.currentTimeMillis(), Long.parseLong(query.getOrDefault("time", "")));
        } catch (NumberFormatException e) {
            time = System.currentTimeMillis();
        }
        int width = 600, height = 360, days = 30;
        double[][] bars = new double[days][];
        double high = -Double.MAX_VALUE, low = Double.MAX_VALUE;
        for (int i = 0; i < days; i++) {
            bars[i] = day(instrument, time, days - 1 - i);
            high = Math.max(high, bars[i][1]);
            low = Math.min(low, bars[i][2]);
        }
        double[] prev = day(instrument, time, 1);
        double pivot = (prev[1] + prev[2] + prev[3]) / 3;
        double[] levels = {pivot, 2 * pivot - prev[2], 2 * pivot - prev[1]};
        for (double level : levels) {
            high = Math.max(high, level);
            low = Math.min(low, level);
        }
        double range = Math.max(high - low, Math.pow(10, -instrument.precision)), bottomPrice = low;
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(0x1B1F24));
        g.fillRect(0, 0, width, height);
        int top = 30, bottom = height - 20, step = (width - 125) / days;
        java.util.function.DoubleToIntFunction y = price -> (int) (bottom - (price - bottomPrice) / range * (bottom - top));
        java.awt.Color[] levelColors = {new java.awt.Color(0xC0C0C0), new java.awt.Color(0xE05050), new java.awt.Color(0x40B060)};
        String[] levelNames = {"Pivot", "R1", "S1"};
        for (int i = 0; i < levels.length; i++) {
            g.setColor(levelColors[i]);
            g.drawLine(10, y.applyAsInt(levels[i]), width - 112, y.applyAsInt(levels[i]));
            g.drawString(levelNames[i] + " " + fmt(levels[i], instrument.precision), width - 108, y.applyAsInt(levels[i]) + 4);
        }
        for (int i = 0; i < days; i++) {
            double[] bar = bars[i];
            int x = 10 + i * step;
            g.setColor(bar[3] >= bar[0] ? new java.awt.Color(0x40B060) : new java.awt.Color(0xE05050));
            g.drawLine(x + step / 2, y.applyAsInt(bar[1]), x + step / 2, y.applyAsInt(bar[2]));
            int open = y.applyAsInt(bar[0]), close = y.applyAsInt(bar[3]);
            g.fillRect(x + 2, Math.min(open, close), Math.max(step - 4, 1), Math.max(Math.abs(open - close), 1));
        }
        g.setColor(java.awt.Color.WHITE);
        g.drawString(instrument.symbol + " daily", 10, 18);
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private void page(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/pages/".length());
        Research.Page page = data.research.pages.get(name);
        if (page == null) {
            send(exchange, 404, "text/html", "<html><body><h1>Not found</h1><p>No page " + html(name) + "</p></body></html>");
            return;
        }
        StringBuilder body = new StringBuilder("<html><head><title>").append(html(page.title)).append("</title></head><body><h1>")
                .append(html(page.title)).append("</h1>");
        for (String paragraph : page.paragraphs) {
            body.append("<p>").append(html(paragraph)).append("</p>");
        }
        send(exchange, 200, "text/html", body.append("</body></html>").toString());
    }

    /**
     * A watch page as the app's VideoInfoFetcher reads one: the channel in "ytInitialData" and the
     * video (id, title, publish date, live broadcast times) in the second "ytInitialPlayerResponse"
     * script. A daily stream's start and end are today's hours of the data file; it is live between them.
     */
    private void watch(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/watch/".length());
        Research.Video video = data.research.videos.get(name);
        if (video == null) {
            send(exchange, 404, "text/html", "<html><body>No video " + html(name) + "</body></html>");
            return;
        }
        Gson gson = new Gson();
        Map<String, Object> owner = map("slimOwnerRenderer", map("channelName", video.channel,
                "thumbnail", map("thumbnails", List.of(map("url", "http://" + address() + "/img/letter?c=" + video.channel.charAt(0)),
                        map("url", "http://" + address() + "/img/letter?c=" + video.channel.charAt(0))))));
        Map<String, Object> initialData = map("contents", map("singleColumnWatchNextResults", map("results", map("results", map("contents",
                List.of(map(), map("slimVideoMetadataSectionRenderer", map("contents", List.of(owner)))))))));
        Map<String, Object> live = map();
        if (video.liveFrom != null) {
            long now = System.currentTimeMillis();
            long today = Math.floorDiv(now, DAY) * DAY;
            long start = today + minutes(video.liveFrom) * 60000L, end = today + minutes(video.liveTo) * 60000L;
            live.put("isLiveNow", now >= start && now < end);
            live.put("startTimestamp", java.time.Instant.ofEpochMilli(start).toString());
            if (now >= end) {
                live.put("endTimestamp", java.time.Instant.ofEpochMilli(end).toString());
            }
        }
        Map<String, Object> player = map("videoDetails", map("videoId", video.videoId, "title", video.title),
                "microformat", map("playerMicroformatRenderer", map("title", map("runs", List.of(map("text", video.title))),
                        "publishDate", video.publishDate, "liveBroadcastDetails", live)));
        String body = "<html><head><title>" + html(video.title) + "</title>"
                + "<script>var ytInitialData = '" + gson.toJson(initialData).replace("'", "\\x27") + "';</script>"
                + "<script>var ytInitialPlayerResponse = null;</script>"
                + "<script>var ytInitialPlayerResponse = " + gson.toJson(player) + ";</script>"
                + "</head><body><h1>" + html(video.title) + "</h1><p>" + html(video.channel) + "</p></body></html>";
        send(exchange, 200, "text/html", body);
    }

    /** A channel picture: the letter asked on a plain disc. */
    private void letter(HttpExchange exchange) throws IOException {
        String text = query(exchange.getRequestURI().getRawQuery()).getOrDefault("c", "?");
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(88, 88, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(0x3A6EA5));
        g.fillOval(0, 0, 88, 88);
        g.setColor(java.awt.Color.WHITE);
        g.setFont(g.getFont().deriveFont(40f));
        g.drawString(text.substring(0, Math.min(1, text.length())), 30, 58);
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private static int minutes(String hhmm) {
        String[] parts = hhmm.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    /** How many articles were asked: "days" (one a day), or one when "last_only"/"last_ta" is true. */
    private static int count(Map<String, String> query) {
        if ("true".equals(query.get("last_only")) || "true".equals(query.get("last_ta"))) {
            return 1;
        }
        try {
            return Math.max(1, Math.min(MAX_ARTICLES, Integer.parseInt(query.getOrDefault("days", "1"))));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** The feed: one article a day for the last days, today's first. */
    static Map<String, Object> articles(String kind, ServerData.Instrument instrument, int days, long now, String base) {
        List<Object> articles = new ArrayList<>();
        long today = Math.floorDiv(now, DAY) * DAY;
        for (int k = 0; k < days; k++) {
            // earlier days' articles as published at 07:30 of their day
            long time = k == 0 ? now : today - k * DAY + 27000000L;
            Map<String, Object> content = kind.equals("technical") ? technical(instrument, time, base)
                    : kind.equals("alerts") ? alerts(instrument, time) : candlestick(instrument, time);
            articles.add(map("id", instrument.symbol + "-" + kind + "-" + Math.floorDiv(time, DAY), "status", "published",
                    "analysis", map("type", kind, "content", content)));
        }
        return map("items", map("article", articles));
    }

    /** Pivot levels of the day before, where the price stands against them, and the expected moves. */
    static Map<String, Object> technical(ServerData.Instrument instrument, long time, String base) {
        double[] prev = day(instrument, time, 1);
        double last = PriceWalk.bid(instrument, time);
        double pivot = (prev[1] + prev[2] + prev[3]) / 3;
        double r1 = 2 * pivot - prev[2], s1 = 2 * pivot - prev[1];
        double r2 = pivot + (prev[1] - prev[2]), s2 = pivot - (prev[1] - prev[2]);
        double r3 = prev[1] + 2 * (pivot - prev[2]), s3 = prev[2] - 2 * (prev[1] - pivot);
        boolean up = last >= pivot;
        int p = instrument.precision;
        Map<String, Object> levels = map("pivot", fmt(pivot, p), "last", fmt(last, p), "resistance1", fmt(r1, p), "resistance2", fmt(r2, p),
                "resistance3", fmt(r3, p), "support1", fmt(s1, p), "support2", fmt(s2, p), "support3", fmt(s3, p));
        // the targets: the next two levels beyond the price in its direction (past the last one, its distance again)
        double[] ahead = up ? new double[]{r1, r2, r3, r3 + (r3 - r2), r3 + 2 * (r3 - r2)} : new double[]{s1, s2, s3, s3 - (s2 - s3), s3 - 2 * (s2 - s3)};
        int next = 0;
        while (next < 3 && (up ? ahead[next] <= last : ahead[next] >= last)) {
            next++;
        }
        double target1 = ahead[next], target2 = ahead[next + 1];
        String title = instrument.symbol + ": " + (up ? "the upside prevails above " + fmt(s1, p) : "under pressure below " + fmt(r1, p));
        List<Object> story = new ArrayList<>();
        story.add(map("content", "Our preference: " + (up ? "long positions above " + fmt(s1, p) : "short positions below " + fmt(r1, p))
                + " with targets at " + fmt(target1, p) + " & " + fmt(target2, p) + " in extension."));
        story.add(map("content", up ? "Alternative scenario: below " + fmt(s1, p) + ", look for further downside with " + fmt(s2, p) + " & " + fmt(s3, p) + " as targets."
                : "Alternative scenario: above " + fmt(r1, p) + ", look for further upside with " + fmt(r2, p) + " & " + fmt(r3, p) + " as targets."));
        story.add(map("content", "Comment: the price stands " + (up ? "above" : "below") + " its pivot at " + fmt(pivot, p)
                + "; the RSI is at " + fmt(rsi(instrument, time), 1) + "."));
        Map<String, Object> option = map("chartlevels", levels, "last", fmt(last, p),
                "expectedmove1_percent", fmt((target1 - last) / last * 100, 2), "expectedmove1_absolute", fmt(target1 - last, p),
                "expectedmove2_percent", fmt((target2 - last) / last * 100, 2), "expectedmove2_absolute", fmt(target2 - last, p));
        Map<String, Object> header = header(instrument, time, "ST", title, option);
        // the analysis picture: the daily candles with these levels (/tc/chart)
        header.put("media", map("type", "image", "content", base + "/tc/chart?product=" + instrument.symbol + "&time=" + time));
        return map("header", header, "story", map("title", title, "paragraph", story, "lang", "en"));
    }

    /** The day's signals: moving averages, RSI, range against its average and where the close stands in its range. */
    static Map<String, Object> alerts(ServerData.Instrument instrument, long time) {
        double[] closes = new double[20];
        double range = 0, high = -Double.MAX_VALUE, low = Double.MAX_VALUE;
        for (int i = 0; i < closes.length; i++) {
            double[] bar = day(instrument, time, i);
            closes[i] = bar[3];
            if (i > 0 && i <= 10) {
                range += (bar[1] - bar[2]) / 10;
                high = Math.max(high, bar[1]);
                low = Math.min(low, bar[2]);
            }
        }
        double[] today = day(instrument, time, 0);
        double fast = average(closes, 5), slow = average(closes, 20), rsi = rsi(instrument, time);
        double todayRange = today[1] - today[2];
        Map<String, Object> option = map("period_unit", "day", "period_unit_count", "1",
                "trend", List.of(signal("Moving averages 5/20", fast > slow ? 1 : fast < slow ? -1 : 0)),
                "momentum", List.of(signal("RSI (14) at " + fmt(rsi, 1), rsi > 55 ? 1 : rsi < 45 ? -1 : 0)),
                "volatility", List.of(signal("Range against its 10-day average", todayRange > range * 1.2 ? 1 : todayRange < range * 0.8 ? -1 : 0)),
                "strength", List.of(signal("Close in its 10-day range", today[3] > (high + low) / 2 ? 1 : -1)));
        String title = instrument.symbol + " daily signals";
        return map("header", header(instrument, time, "ST", title, option), "story", map("title", title, "lang", "en"));
    }

    /** The pattern the last two daily candles make, its reading and the price that would undo it. */
    static Map<String, Object> candlestick(ServerData.Instrument instrument, long time) {
        double[] before = day(instrument, time, 2), last = day(instrument, time, 1);
        double body = last[3] - last[0], size = Math.max(last[1] - last[2], Math.pow(10, -instrument.precision));
        String pattern;
        int opinion;
        if (Math.abs(body) < size * 0.1) {
            pattern = "Doji";
            opinion = before[3] < before[0] ? 1 : -1;
        } else if (body > 0 && last[3] > before[0] && last[0] < before[3] && before[3] < before[0]) {
            pattern = "Bullish engulfing";
            opinion = 1;
        } else if (body < 0 && last[3] < before[0] && last[0] > before[3] && before[3] > before[0]) {
            pattern = "Bearish engulfing";
            opinion = -1;
        } else if (Math.min(last[0], last[3]) - last[2] > Math.abs(body) * 2) {
            pattern = "Hammer";
            opinion = 1;
        } else if (last[1] - Math.max(last[0], last[3]) > Math.abs(body) * 2) {
            pattern = "Shooting star";
            opinion = -1;
        } else {
            pattern = body > 0 ? "White candle" : "Black candle";
            opinion = body > 0 ? 1 : -1;
        }
        int p = instrument.precision;
        Map<String, Object> option = map("candlestick", pattern, "last", fmt(last[3], p),
                "invalidation", fmt(opinion > 0 ? Math.min(last[2], before[2]) : Math.max(last[1], before[1]), p),
                "watch", List.of(map("type", "opinion", "content", String.valueOf(opinion))));
        String title = instrument.symbol + ": " + pattern;
        return map("header", header(instrument, time, "ST", title, option), "story", map("title", title, "lang", "en"));
    }

    private static Map<String, Object> header(ServerData.Instrument instrument, long time, String term, String title, Map<String, Object> option) {
        SimpleDateFormat date = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        SimpleDateFormat hour = new SimpleDateFormat("HH:mm", Locale.ROOT);
        date.setTimeZone(TimeZone.getDefault());
        return map("date", date.format(new Date(time)), "hour", hour.format(new Date(time)), "product", instrument.symbol,
                "name", instrument.description, "term", term, "media", map("type", "text", "content", title), "option", option);
    }

    /** Open, high, low, close of the day {@code back} days before the one of {@code time} (0: that day so far). */
    static double[] day(ServerData.Instrument instrument, long time, int back) {
        long start = Math.floorDiv(time, DAY) * DAY - back * DAY;
        return PriceWalk.bar(instrument, start, back == 0 ? time : start + DAY, -1);
    }

    /** The 14-day RSI of the daily closes up to the day of {@code time}. */
    static double rsi(ServerData.Instrument instrument, long time) {
        double gain = 0, loss = 0;
        for (int i = 14; i >= 1; i--) {
            double change = day(instrument, time, i - 1)[3] - day(instrument, time, i)[3];
            gain += Math.max(change, 0);
            loss += Math.max(-change, 0);
        }
        return loss == 0 ? 100 : 100 - 100 / (1 + gain / loss);
    }

    private static double average(double[] values, int count) {
        double sum = 0;
        for (int i = 0; i < count; i++) {
            sum += values[i];
        }
        return sum / count;
    }

    private static Map<String, Object> signal(String type, int direction) {
        return map("type", type, "content", String.valueOf(direction));
    }

    private static Map<String, Object> error(String text) {
        return map("errors", map("error_message", List.of(map("error_message", text)), "error_code", List.of(map("error_message", "404"))));
    }

    static String fmt(double value, int precision) {
        return String.format(Locale.ROOT, "%." + precision + "f", value);
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static String html(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
