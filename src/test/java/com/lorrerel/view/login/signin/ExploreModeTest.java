package com.lorrerel.view.login.signin;

import android.content.Intent;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.ServerConnectionsData;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.SessionCache;
import com.lorrerel.profinanceapi.model.ClientEvent;
import com.lorrerel.profinanceapi.model.TypedMessage;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.stubs.server.TradingServer;
import com.lorrerel.view.login.LoginActivity;
import com.lorrerel.view.login.LoginScreenRun;
import com.lorrerel.view.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 12: "Explore the app" signs in with the explore account the built-in connection names, and that session never trades. */
public class ExploreModeTest extends LoginScreenRun {

    @Test
    public void exploreSignsInWithTheServersExploreAccountAndNeverTrades() throws Exception {
        List<TypedMessage> events = new CopyOnWriteArrayList<>();
        Disposable subscription = EventBus.INSTANCE.eventsOfType(TypedMessage.class).subscribe(e -> events.add((TypedMessage) e));
        // the app's own connection holds the stand-in's explore account
        ServerConnectionsData builtIn = AppSettings.INSTANCE.getServerConnections().get(0);
        try (TradingServer server = standIn(builtIn.getExploreLogin(), builtIn.getExplorePassword())) {
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            run(1500);
            assertTrue("no explore button", activity.findViewById(R.id.btnExploreNow).isShown());
            activity.findViewById(R.id.btnExploreNow).performClick();
            Intent started = nextActivity(60000);
            assertNotNull("explore did not sign in", started);
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
            assertTrue(ApiManager.INSTANCE.getCacheManager().isExploreMode());

            SymbolID eurusd = new SymbolID(1, 101L, false, 0);
            await("no EURUSD", () -> cache().getPositionsByKey().get(eurusd) != null);
            int positions = cache().getPositions().size();
            Order order = new Order(eurusd);
            order.setSymbolInfo(cache().getPositionsByKey().get(eurusd));
            assertTrue(cache().getAccountsByCode().containsKey(5001));
            order.setAccountId(5001);
            order.setSide(0);
            order.setOrderType(1);
            order.setActive(true);
            order.setAmount(new BigDecimal("0.1"));
            ApiManager.INSTANCE.getTradeActions().submitOrder(order);
            await("no explore-mode notice", () -> events.stream().anyMatch(e -> e.getType() == ClientEvent.EXPLORE_MODE));
            run(2000);
            assertEquals("the explore session traded", positions, cache().getPositions().size());
        } finally {
            subscription.dispose();
        }
    }

    private static SessionCache cache() {
        return ApiManager.INSTANCE.getSessionManager().getDataCache();
    }
}
