package com.lorrerel;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.SessionCache;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;

import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/**
 * Base of the trading tests: the real MainApp, signed in as "demo" (accounts 1001 USD, 1002 EUR) to a
 * fresh trading-server stand-in on a free port (StandInSession). Confirmation dialogs for orders and positions are off, so
 * the app's own code sends what the presenters build.
 */
public abstract class SignedInApp extends StandInSession {
    protected static final SymbolID EURUSD = new SymbolID(1, 101L, false, 0);
    protected static final SymbolID GOLD = new SymbolID(1, 201L, false, 0);

    @Before
    public void confirmationsOff() {
        AppSettings.INSTANCE.setOrderSending(false);
        AppSettings.INSTANCE.setOrderModifying(false);
        AppSettings.INSTANCE.setOrderCancelling(false);
        AppSettings.INSTANCE.setPositionModifying(false);
        AppSettings.INSTANCE.setPositionClosing(false);
    }

    protected static SessionCache cache() {
        return ApiManager.INSTANCE.getSessionManager().getDataCache();
    }

    /** The instrument with live quotes, as a screen that shows it subscribes to them. */
    protected SymbolInfo quoted(SymbolID id) throws InterruptedException {
        ApiManager.INSTANCE.getSessionManager().getSubscriptionManager().subscribeLevel1(id, this, null);
        SymbolInfo symbol = cache().getPositionsByKey().get(id);
        await(() -> !Double.isNaN(symbol.getPrimaryCalc().getBidPrice()));
        return symbol;
    }

    /** A market order of account 1001 sent as the ticket sends it; waits for its position and returns it. */
    protected com.lorrerel.profinanceapi.model2.Position3 fill(SymbolID id, int side, String amount) throws InterruptedException {
        int before = cache().getPositions().size();
        com.lorrerel.profinanceapi.model2.Order order = new com.lorrerel.profinanceapi.model2.Order(id);
        order.setSymbolInfo(quoted(id));
        order.setAccountId(1001);
        order.setSide(side);
        order.setOrderType(1);
        order.setActive(true);
        order.setAmount(new java.math.BigDecimal(amount));
        ApiManager.INSTANCE.getConnectionManager().submitOrder(order);
        await(() -> cache().getPositions().size() > before);
        return cache().getPositions().values().stream().max(java.util.Comparator.comparingLong(p -> p.getOrderNumber())).get();
    }

    /** What the app's Koin graph gives for the type (the presenters' collaborators). */
    @SuppressWarnings("unchecked")
    protected static <T> T koin(Class<T> type) {
        return (T) org.koin.core.context.GlobalContext.INSTANCE.get().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(type), null, null);
    }

    /** A view for a presenter: records the names of the calls it gets, answers nothing. */
    protected static <T> T fakeView(Class<T> type, List<String> calls) {
        return type.cast(java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(method.getName());
            Class<?> returns = method.getReturnType();
            return returns == boolean.class ? (Object) false : returns == int.class ? (Object) 0 : null;
        }));
    }

    /** Waits (running the main looper) until the condition holds, at most 60 s. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }
}
