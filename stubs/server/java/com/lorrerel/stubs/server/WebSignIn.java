package com.lorrerel.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in trading server (see TradingServer): the broker's web sign-in page, served
 * over HTTP on 127.0.0.1 (a port of its own). The app opens /authorize with its client id, its
 * redirect address and a state; the page's form signs in a user of the data file and redirects to
 * that address with a one-time code and the state, which the app logs on with (ClientSession). The
 * branding names the page: its "BRANDING_EXTERNAL_AUTHENTICATION_URL" may hold "{port}", filled in
 * with this page's port, and a request must carry the client id of
 * "BRANDING_EXTERNAL_AUTHENTICATION_ANDROID_CLIENTID".
 */
final class WebSignIn {
    static final String URL_SETTING = "BRANDING_EXTERNAL_AUTHENTICATION_URL";
    static final String CLIENT_SETTING = "BRANDING_EXTERNAL_AUTHENTICATION_ANDROID_CLIENTID";

    private static final SecureRandom RANDOM = new SecureRandom();

    private final ServerData data;
    private final HttpServer http;

    private WebSignIn(ServerData data) throws IOException {
        this.data = data;
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/authorize", this::authorize);
    }

    static WebSignIn start(ServerData data) throws IOException {
        WebSignIn page = new WebSignIn(data);
        page.http.start();
        return page;
    }

    int port() {
        return http.getAddress().getPort();
    }

    void close() {
        http.stop(0);
    }

    /** A branding setting as the app gets it: the page's address with this page's port. */
    String setting(String key, String value) {
        return URL_SETTING.equals(key) && value != null ? value.replace("{port}", String.valueOf(port())) : value;
    }

    private void authorize(HttpExchange exchange) throws IOException {
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            query.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        String client = query.getOrDefault("client_id", "");
        String redirect = query.getOrDefault("redirect_uri", "");
        if (!client.equals(data.branding.get(CLIENT_SETTING)) || !"code".equals(query.get("response_type")) || !redirect.startsWith("http")) {
            page(exchange, 400, "<h1>Sign-in refused</h1><p>This application is not known to the broker.</p>");
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            page(exchange, 200, form(query, ""));
            return;
        }
        String login = query.getOrDefault("login", "").trim();
        String password = query.getOrDefault("password", "");
        ServerData.User user = data.user(login);
        if (login.isEmpty() || password.isEmpty()) {
            page(exchange, 200, form(query, "Enter your login and password."));
            return;
        }
        if (user == null || !user.password.equals(password)) {
            page(exchange, 200, form(query, "Wrong login or password."));
            return;
        }
        String code = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        data.authCodes.put(code, user.login);
        String location = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code
                + "&state=" + URLEncoder.encode(query.getOrDefault("state", ""), StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Location", location);
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }

    /** The sign-in form, carrying the request's parameters on to its answer. */
    private static String form(Map<String, String> query, String error) {
        StringBuilder html = new StringBuilder("<h1>Sign in to your broker account</h1>");
        if (!error.isEmpty()) {
            html.append("<p class=\"error\">").append(escape(error)).append("</p>");
        }
        html.append("<form method=\"post\" action=\"/authorize\">");
        for (String name : new String[]{"client_id", "redirect_uri", "scope", "response_type", "state"}) {
            html.append("<input type=\"hidden\" name=\"").append(name).append("\" value=\"")
                    .append(escape(query.getOrDefault(name, ""))).append("\">");
        }
        html.append("<label>Login</label><input type=\"text\" name=\"login\" value=\"").append(escape(query.getOrDefault("login", ""))).append("\">")
                .append("<label>Password</label><input type=\"password\" name=\"password\" value=\"\">")
                .append("<button type=\"submit\">Sign in</button></form>");
        return html.toString();
    }

    private static void page(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Sign in</title></head><body>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> values = new LinkedHashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                values.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
