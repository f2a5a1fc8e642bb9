package com.lorrerel;

import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.model.ServerConnectionsData;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.app.connection.ConnectionManager;
import com.lorrerel.profinanceapi.model.ClientEvent;
import com.lorrerel.profinanceapi.model.TypedMessage;
import com.lorrerel.profinanceapi.types.Broker;
import com.lorrerel.profinanceapi.types.ErrorCode;
import com.lorrerel.stubs.server.TradingServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertTrue;

/**
 * Base of the tests that need a session: the app is pointed at the trading-server stand-in on a
 * free port (custom server connection, branding fetched first, as LogOnTest does) and logged on
 * as the data file's "demo" user (or the one user() names).
 */
public abstract class StandInSession extends RunningApp {
    protected TradingServer server;
    private final List<TypedMessage> events = new CopyOnWriteArrayList<>();
    private Disposable subscription;

    @Before
    public void logOn() throws Exception {
        server = TradingServer.start(data(), 0);
        String address = "127.0.0.1:" + server.port();
        ServerConnectionsData local = new ServerConnectionsData("test", "Test", address, false, address, false, "local", null, null);
        AppSettings.INSTANCE.setCustomServerConnections(Collections.singletonList(local));
        AppSettings.INSTANCE.setCurrentServer(local);
        subscription = EventBus.INSTANCE.eventsOfType(TypedMessage.class).subscribe(events::add);
        ApiManager.INSTANCE.getSessionManager().getChartBox().fetchBranding();
        await(() -> events.stream().anyMatch(e -> e.getType() == ClientEvent.BRANDING_UPDATED));
        connect(user()[0], user()[1]);
    }

    /** The data file's user the session logs on as (login, password); demo unless a test says another. */
    protected String[] user() {
        return new String[]{"demo", "demo1234"};
    }

    /** The stand-in's data file; a test may hand it a changed copy. */
    protected Path data() throws Exception {
        return Paths.get(TradingServer.DEFAULT_DATA);
    }

    /** Logs on as demo and waits until the session is ready. */
    protected static void connect() throws InterruptedException {
        connect("demo", "demo1234");
    }

    protected static void connect(String login, String password) throws InterruptedException {
        ConnectionManager connection = ApiManager.INSTANCE.getCacheManager();
        connection.connect(login, password, Broker.NONE, false, "test");
        await(() -> connection.getState() == ConnectionManager.ConnectionState.READY);
    }

    @After
    public void stopServer() {
        ApiManager.INSTANCE.getCacheManager().disconnect(null, ErrorCode.SAFE_DISCONNECT);
        subscription.dispose();
        server.close();
    }

    protected static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }
}
