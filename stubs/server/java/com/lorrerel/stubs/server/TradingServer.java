/*
 * STAND-IN, not the broker's server. The app's broker trading server can't be had, so this is a
 * plain replacement written for this project: it lets the app's own client code (profinanceapi:
 * PFixConnector, ConnectionSession, the codec and message classes) sign in, get quotes and trade
 * on loopback (127.0.0.1). It speaks the app's protocol through the app's own codec and message
 * classes, serves the users, accounts, instruments and watchlists of stubs/server/users.json, moves quotes by
 * a computed walk and keeps what the app sends (orders, positions, alerts, passwords, read marks,
 * answers to broker messages, withdrawals, close-account requests, product requests) in memory; it
 * also serves the broker's web sign-in page (WebSignIn).
 *
 * Start: mvn -B -q exec:java -Dexec.mainClass=com.lorrerel.stubs.server.TradingServer
 *        [-Dexec.args="PORT DATA-FILE"]   (defaults 18443, stubs/server/users.json)
 * In a test: TradingServer server = TradingServer.start(path, 0); ... server.port(); server.close();
 */
package com.lorrerel.stubs.server;

import com.lorrerel.profinanceapi.messages2.MessageBase;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** The stand-in trading server: listens on 127.0.0.1, one ClientSession per connection. */
public final class TradingServer implements AutoCloseable {
    public static final int DEFAULT_PORT = 18443;
    public static final String DEFAULT_DATA = "stubs/server/users.json";
    static final int NODE_ID = 1;
    static final long TOKEN_LIFE_SECONDS = 3600;
    static final int PING_SECONDS = 30;
    static final long QUOTE_INTERVAL_MS = 1000;

    private final ServerData data;
    private final Services services;
    private final Research research;
    private final ResearchWeb web;
    private final ServerSocket listener;
    private final List<ClientSession> sessions = new CopyOnWriteArrayList<>();
    private final ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor(daemon("trading-stand-in-quotes"));
    private final WebSignIn webSignIn;

    private TradingServer(ServerData data, int port) throws IOException {
        this.data = data;
        this.services = new Services(this);
        this.research = new Research(this);
        this.web = ResearchWeb.start(data, data.research.webPort);
        Research.addresses(data, web.address());
        this.listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.webSignIn = WebSignIn.start(data);
    }

    /** Starts the server on 127.0.0.1 and the given port (0: a free one) with the data file. */
    public static TradingServer start(Path dataFile, int port) throws IOException {
        TradingServer server = new TradingServer(ServerData.load(dataFile), port);
        Thread acceptor = daemon("trading-stand-in").newThread(server::accept);
        acceptor.start();
        server.ticker.scheduleAtFixedRate(server::tick, QUOTE_INTERVAL_MS, QUOTE_INTERVAL_MS, TimeUnit.MILLISECONDS);
        return server;
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path file = Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA);
        TradingServer server = start(file, port);
        System.out.println("Trading server stand-in on 127.0.0.1:" + server.port() + " (web side " + server.webAddress() + ") with " + file
                + " (users: " + server.data.users.size() + ", instruments: " + server.data.instruments.size() + "), its web sign-in page on 127.0.0.1:"
                + server.webSignIn.port() + "; Ctrl-C stops it");
        Thread.currentThread().join();
    }

    public int port() {
        return listener.getLocalPort();
    }

    @Override
    public void close() {
        ticker.shutdownNow();
        web.close();
        webSignIn.close();
        try {
            listener.close();
        } catch (IOException ignored) {
            // already closed
        }
        for (ClientSession session : sessions) {
            session.close();
        }
    }

    ServerData data() {
        return data;
    }

    Services services() {
        return services;
    }

    Research research() {
        return research;
    }

    /** host:port of the web side (ResearchWeb), which the data file's "{web}" addresses stand for. */
    String webAddress() {
        return web.address();
    }

    WebSignIn webSignIn() {
        return webSignIn;
    }

    /** Runs the task once after the delay, on the server's ticker thread. */
    void schedule(Runnable task, long delayMs) {
        ticker.schedule(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                log("scheduled task failed: " + e);
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }

    void remove(ClientSession session) {
        sessions.remove(session);
    }

    /** Sends to every logged-on connection of the user, so all of the app's nodes see the change. */
    void sendToUser(ServerData.User user, MessageBase message) {
        for (ClientSession session : sessions) {
            if (session.user() == user) {
                session.send(message);
            }
        }
    }

    /**
     * A code sent to the user (where a real server would text or mail it): printed on the console and
     * kept as the newest one in the user's outbox file, target/outbox/LOGIN, where the start's device
     * stand-in reads it as the user reads it off the phone.
     */
    static void sendCode(String login, String text, String code) {
        System.out.println("[trading stand-in] " + text + ": " + code);
        try {
            Path outbox = Paths.get("target", "outbox", login);
            Files.createDirectories(outbox.getParent());
            Files.write(outbox, code.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            System.err.println("[trading stand-in] outbox of " + login + ": " + e);
        }
    }

    void log(String text) {
        System.err.println("[trading stand-in] " + text);
    }

    private void accept() {
        while (!listener.isClosed()) {
            try {
                Socket socket = listener.accept();
                socket.setTcpNoDelay(true);
                ClientSession session = new ClientSession(this, socket);
                sessions.add(session);
                daemon("trading-stand-in-" + socket.getPort()).newThread(session).start();
            } catch (IOException e) {
                if (!listener.isClosed()) {
                    log("accept failed: " + e);
                }
            }
        }
    }

    /** Quotes move every second; accounts with open positions get their new equity too. */
    private void tick() {
        long now = System.currentTimeMillis();
        try {
            for (ClientSession session : sessions) {
                session.tick(now);
            }
            if (now / QUOTE_INTERVAL_MS % 5 == 0) {
                for (ServerData.User user : data.users) {
                    boolean holds = false;
                    for (int id : user.accounts) {
                        ServerData.Account account = data.account(id);
                        if (account != null && data.usedMargin(account) > 0) {
                            sendToUser(user, Messages.account(data, account, now));
                            holds = true;
                        }
                    }
                    // the positions' values in the accounts' currencies follow the moved cross rates
                    if (holds) {
                        sendToUser(user, Messages.crossRates(data, now));
                    }
                }
            }
        } catch (RuntimeException e) {
            log("quote tick failed: " + e);
        }
    }

    private static java.util.concurrent.ThreadFactory daemon(String name) {
        return runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        };
    }
}
