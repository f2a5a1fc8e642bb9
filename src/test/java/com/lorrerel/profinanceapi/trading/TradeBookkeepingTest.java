package com.lorrerel.profinanceapi.trading;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.ProFinanceApi;
import com.lorrerel.profinanceapi.app.connection.ConnectionManager;
import com.lorrerel.profinanceapi.cache.BrandingSettings;
import com.lorrerel.profinanceapi.cache.SessionCache;
import com.lorrerel.profinanceapi.config.AppConfig;
import com.lorrerel.profinanceapi.model2.ConnectionSettings;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.security.SecureManager;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.Broker;
import com.lorrerel.profinanceapi.types.Platform;
import com.lorrerel.profinanceapi.utils.OrderValidator;
import com.lorrerel.stubs.server.TradingServer;

import org.junit.BeforeClass;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Orders, positions and quotes as the app's caches keep them from the server's messages: the app's
 * own connection code, signed in to the in-process trading server stand-in as "demo".
 */
public class TradeBookkeepingTest {
    private static final SymbolID EURUSD = new SymbolID(1, 101L, false, 0);

    @BeforeClass
    public static void signIn() throws Exception {
        TradingServer server = TradingServer.start(Paths.get("stubs/server/users.json"), 0);
        ConnectionSettings settings = new ConnectionSettings("local|127.0.0.1:" + server.port() + "|false|false");
        BrandingSettings branding = new BrandingSettings();
        // the app's settings (AppSettings) in their plainest form: the stand-in's address, else defaults
        AppConfig config = (AppConfig) Proxy.newProxyInstance(AppConfig.class.getClassLoader(), new Class[]{AppConfig.class},
                (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (method.getName().equals("getServerConfig") || method.getName().equals("getBrandingConfig")) return settings;
                    if (method.getName().equals("getAppBranding")) return branding;
                    if (type == boolean.class) return false;
                    if (type == int.class) return 0;
                    if (type == long.class) return 0L;
                    if (type == String.class) return "";
                    if (type == Locale.class) return Locale.US;
                    if (List.class.isAssignableFrom(type)) return Collections.emptyList();
                    if (type.isEnum()) return type.getEnumConstants()[0];
                    return method.getName().equals("hashCode") ? (Object) 1 : null;
                });
        ApiManager.INSTANCE.configure(Platform.values()[0], 3615, builder -> {
            builder.setQuoteManager(config);
            builder.setOrderManager(new SecureManager() {
                public String wrapValue(String value) { return value; }
                public String unwrapValue(String value) { return value; }
            });
            return kotlin.Unit.INSTANCE;
        });
        ConnectionManager connection = ApiManager.INSTANCE.getCacheManager();
        connection.connect("demo", "demo1234", Broker.NONE, false, "test");
        await(() -> connection.getState() == ConnectionManager.ConnectionState.READY && symbol() != null);
        ApiManager.INSTANCE.getSessionManager().getSubscriptionManager().subscribeLevel1(EURUSD, TradeBookkeepingTest.class, null);
        await(() -> !Double.isNaN(symbol().getPrimaryCalc().getBidPrice()));
    }

    @Test
    public void aMarketOrderPassesTheInstrumentsRulesAndItsFillBecomesAPosition() throws Exception {
        SymbolInfo symbol = symbol();
        assertEquals(Collections.emptyList(), OrderValidator.validateSymbolTrading(symbol, cache().getAccountsByCode().get(1001), 1, true, null));
        ProFinanceApi.INSTANCE.getTradeActions().submitOrder(order(symbol, 1, null));
        await(() -> cache().getPositions().values().stream().anyMatch(p -> p.getSymbolId().equals(EURUSD)));
        Position3 position = cache().getPositions().values().stream().filter(p -> p.getSymbolId().equals(EURUSD)).findFirst().get();
        assertEquals(0, new BigDecimal("0.1").compareTo(position.getAmount()));
        assertEquals(0, position.getSide());
    }

    @Test
    public void aLimitOrderIsKeptWorkingUntilItsCancelRemovesIt() throws Exception {
        ProFinanceApi.INSTANCE.getTradeActions().submitOrder(order(symbol(), 2, new BigDecimal("0.5")));
        await(() -> !cache().getSessionsById().isEmpty());
        Order working = cache().getSessionsById().values().iterator().next();
        assertEquals(0, new BigDecimal("0.5").compareTo(working.getLimitPrice()));
        ProFinanceApi.INSTANCE.getTradeActions().cancelOrders(List.of(working));
        await(() -> cache().getSessionsById().isEmpty());
    }

    @Test
    public void quoteUpdatesMoveTheSymbolsBidAndAsk() throws Exception {
        SymbolInfo symbol = symbol();
        double bid = symbol.getPrimaryCalc().getBidPrice();
        await(() -> symbol.getPrimaryCalc().getBidPrice() != bid);
        assertNotEquals(bid, symbol.getPrimaryCalc().getBidPrice(), 0.0);
        assertTrue(symbol.getPrimaryCalc().getAskPrice() > symbol.getPrimaryCalc().getBidPrice());
    }

    private static Order order(SymbolInfo symbol, int type, BigDecimal limitPrice) {
        Order order = new Order(EURUSD);
        order.setSymbolInfo(symbol);
        order.setAccountId(1001);
        order.setSide(0);
        order.setOrderType(type);
        order.setLimitPrice(limitPrice);
        order.setActive(true);
        order.setAmount(new BigDecimal("0.1"));
        return order;
    }

    private static SessionCache cache() {
        return ApiManager.INSTANCE.getSessionManager().getDataCache();
    }

    private static SymbolInfo symbol() {
        return cache().getPositionsByKey().get(EURUSD);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue("not reached in 60 s", condition.getAsBoolean());
    }
}
