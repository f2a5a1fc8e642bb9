package com.lorrerel.profinanceapi.app.connection;

import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.model.ServerConnectionsData;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.SessionCache;
import com.lorrerel.profinanceapi.client.transport.ConnectionSession;
import com.lorrerel.profinanceapi.cluster.ClusterRegistry;
import com.lorrerel.profinanceapi.cluster.TradeClusterNode;
import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.messages.NodeStatusMessage;
import com.lorrerel.profinanceapi.messages.ProtocolFields;
import com.lorrerel.profinanceapi.model.ClientEvent;
import com.lorrerel.profinanceapi.model.TypedMessage;
import com.lorrerel.profinanceapi.model2.QuoteData;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.Broker;
import com.lorrerel.profinanceapi.types.ErrorCode;
import com.lorrerel.profinanceapi.types.FixType;
import com.lorrerel.stubs.server.TradingServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Sign-in through the app's own connection code (ConnectionManager, PFixConnector, the codec)
 * against the trading-server stand-in on loopback, which the app reaches through its own custom
 * server list. As on the sign-in screen, the branding of the chosen server is fetched first: the
 * connector reads it when it starts.
 */

public class LogOnTest extends com.lorrerel.RunningApp {
    private TradingServer server;
    private final List<TypedMessage> events = new CopyOnWriteArrayList<>();
    private Disposable subscription;

    @Before
    public void pointTheAppAtTheStandIn() throws Exception {
        server = TradingServer.start(Paths.get(TradingServer.DEFAULT_DATA), 0);
        String address = "127.0.0.1:" + server.port();
        ServerConnectionsData local = new ServerConnectionsData("test", "Test", address, false, address, false, "local", null, null);
        AppSettings.INSTANCE.setCustomServerConnections(Collections.singletonList(local));
        AppSettings.INSTANCE.setCurrentServer(local);
        subscription = EventBus.INSTANCE.eventsOfType(TypedMessage.class).subscribe(events::add);
        ApiManager.INSTANCE.getSessionManager().getChartBox().fetchBranding();
        await(() -> events.stream().anyMatch(e -> e.getType() == ClientEvent.BRANDING_UPDATED));
    }

    @After
    public void stop() {
        ApiManager.INSTANCE.getCacheManager().disconnect(null, ErrorCode.SAFE_DISCONNECT);
        subscription.dispose();
        server.close();
    }

    @Test
    public void signsInWithTheUsersAccountsAndMovingQuotes() throws Exception {
        ConnectionManager connection = ApiManager.INSTANCE.getCacheManager();
        connection.connect("demo", "demo1234", Broker.NONE, false, "test");
        await(() -> connection.getState() == ConnectionManager.ConnectionState.READY);

        SessionCache cache = ApiManager.INSTANCE.getSessionManager().getDataCache();
        assertEquals(Set.of(1001, 1002), cache.getAccountsByCode().keySet());
        assertTrue(cache.getAccountsByCode().get(1001).getDetails().isTradingAllowed());
        QuoteData quote = goldQuote();
        await(() -> !Double.isNaN(quote.getBidPrice()));
        double first = quote.getBidPrice();
        await(() -> quote.getBidPrice() != first);
        assertTrue(quote.getBidPrice() < quote.getAskPrice());
    }

    @Test
    public void loggingOutEndsTheSessionAndItsQuotes() throws Exception {
        ConnectionManager connection = ApiManager.INSTANCE.getCacheManager();
        connection.connect("demo", "demo1234", Broker.NONE, false, "test");
        await(() -> connection.getState() == ConnectionManager.ConnectionState.READY);
        QuoteData quote = goldQuote();
        await(() -> !Double.isNaN(quote.getBidPrice()));

        connection.logout();
        assertTrue(connection.isSessionExpired());
        double last = quote.getBidPrice();
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        assertEquals(last, quote.getBidPrice(), 0.0);
    }

    private QuoteData goldQuote() {
        SymbolID gold = new SymbolID(1, 201L, false, 0);
        ApiManager.INSTANCE.getSessionManager().getSubscriptionManager().subscribeLevel1(gold, this, null);
        SymbolInfo symbol = ApiManager.INSTANCE.getSessionManager().getDataCache().getPositionsByKey().get(gold);
        return symbol.getPrimaryCalc();
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheAppsOwnError() throws Exception {
        ConnectionManager connection = ApiManager.INSTANCE.getCacheManager();
        connection.connect("demo", "not-the-password", Broker.NONE, false, "test");
        await(() -> events.stream().anyMatch(e -> e.getType() == ClientEvent.CONNECTION_LOST));
        TypedMessage lost = events.stream().filter(e -> e.getType() == ClientEvent.CONNECTION_LOST).findFirst().get();
        assertEquals(ErrorCode.ERROR_INVALID_USER_PASSWORD_COMBINATION, lost.getPayload());
        assertEquals(ConnectionManager.ConnectionState.NONE, connection.getState());
    }

    @Test
    public void nodesWithNoSessionAreSkippedAndTheOthersStillStart() {
        ClusterRegistry pool = new ClusterRegistry();
        NodeStatusMessage noAddress = new NodeStatusMessage();
        noAddress.setNodeId(1);
        pool.putNode(1, new TradeClusterNode(noAddress, false, false, false));
        NodeStatusMessage plainFixFirst = new NodeStatusMessage();
        plainFixFirst.setNodeId(2);
        ProtocolFields fix = new ProtocolFields();
        fix.setValue("127.0.0.1:1");
        fix.setField(PFixField.FIELD_PROTOCOL, (byte) FixType.FIX.ordinal());
        plainFixFirst.setAddress(fix);
        pool.putNode(2, new TradeClusterNode(plainFixFirst, false, false, false));
        NodeStatusMessage withSession = new NodeStatusMessage();
        withSession.setNodeId(3);
        TradeClusterNode started = new TradeClusterNode(withSession, false, false, false);
        List<String> calls = new ArrayList<>();
        started.setHandler(new ConnectionSession(3, null, null) {
            @Override public void prepare() { calls.add("prepare"); }
            @Override public void start() { calls.add("start"); }
        });
        pool.putNode(3, started);

        pool.connectAll();
        assertEquals(List.of("prepare", "start"), calls);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }
}
