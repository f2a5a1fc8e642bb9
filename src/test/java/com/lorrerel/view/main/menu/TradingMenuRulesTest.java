package com.lorrerel.view.main.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lorrerel.RunningApp;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.menu.*;
import com.lorrerel.core.model.ServerConnectionsData;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.app.connection.ConnectionManager;
import com.lorrerel.profinanceapi.model.ClientEvent;
import com.lorrerel.profinanceapi.model.TypedMessage;
import com.lorrerel.profinanceapi.types.Broker;
import com.lorrerel.profinanceapi.types.ErrorCode;
import com.lorrerel.stubs.server.TradingServer;
import com.lorrerel.utils.panel.AppType;
import com.lorrerel.view.main.MainRouter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import io.reactivex.disposables.Disposable;

/** The trading menu of a signed-in demo account keeps what its rules allow and drops what they do not. */
public class TradingMenuRulesTest extends RunningApp {
    private TradingServer server;

    @After
    public void stop() {
        ApiManager.INSTANCE.getCacheManager().disconnect(null, ErrorCode.SAFE_DISCONNECT);
        if (server != null) server.close();
    }

    @Test
    public void signedInDemoMenuFollowsTheAccountRules() throws Exception {
        server = TradingServer.start(Paths.get(TradingServer.DEFAULT_DATA), 0);
        String address = "127.0.0.1:" + server.port();
        ServerConnectionsData local = new ServerConnectionsData("test", "Test", address, false, address, false, "local", null, null);
        AppSettings.INSTANCE.setCustomServerConnections(Collections.singletonList(local));
        AppSettings.INSTANCE.setCurrentServer(local);
        List<TypedMessage> events = new CopyOnWriteArrayList<>();
        Disposable subscription = EventBus.INSTANCE.eventsOfType(TypedMessage.class).subscribe(events::add);
        ApiManager.INSTANCE.getSessionManager().getChartBox().fetchBranding();
        await(() -> events.stream().anyMatch(e -> e.getType() == ClientEvent.BRANDING_UPDATED));
        subscription.dispose();
        ConnectionManager connection = ApiManager.INSTANCE.getCacheManager();
        connection.connect("demo", "demo1234", Broker.NONE, false, "test");
        await(() -> connection.getState() == ConnectionManager.ConnectionState.READY);

        Application app = RuntimeEnvironment.getApplication();
        AppSettings.INSTANCE.setAppType(AppType.TRADING_APP);
        List<Class<?>> menu = new ArrayList<>();
        for (MenuItem item : new MenuPresenter(app, new MainRouter(app)).getMenuItems()) menu.add(item.getClass());
        assertTrue(menu.containsAll(Arrays.asList(MenuOrders.class, MenuOrderEntry.class, MenuSetting.class, MenuExit.class)));
        // The stand-in's "trader" rules show positions, the statement panel and news; the account's
        // managed statistics are shown without their results, so the MAM summary is under More.
        RuleSettings rules = ApiManager.INSTANCE.getSessionManager().getStorage().getCurrentPosition().getDetails();
        assertEquals(Arrays.asList(true, true, true, true), Arrays.asList(rules.isShowPositions(), rules.isStatementPanel(), rules.isNews(),
                rules.isManagedStatistics()));
        assertTrue(menu.containsAll(Arrays.asList(MenuPositions.class, MenuStatement.class, MenuNews.class, MenuMamSummaryMore.class)));
        assertFalse(menu.contains(MenuMamSummaryMain.class));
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
