package com.lorrerel.investing.ui.tradingideas;

import android.content.Context;

import com.lorrerel.SignedInApp;
import com.lorrerel.core.model.TradingIdea;
import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.investing.ui.menu.MenuPresenter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 32, trading ideas: the signals the server pushes (message 96) become the ideas the list shows, with their
 * provider, analyst, symbol and time left.
 */
public class TradingIdeasPresenterTest extends SignedInApp {

    @Override
    protected String[] user() {
        return new String[]{"investor", "investor1"};
    }

    @Test
    public void theServersSignalsAreListedAsIdeas() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Router router = new Router(context);
        TradingIdeasPresenter presenter = new TradingIdeasPresenter(router, context, new AccountMenuPresenter(router, new MenuPresenter(context, router)));
        AtomicReference<List<TradingIdea>> shown = new AtomicReference<>(List.of());
        presenter.attachView((TradingIdeasView) Proxy.newProxyInstance(TradingIdeasView.class.getClassLoader(), new Class<?>[]{TradingIdeasView.class}, (proxy, method, args) -> {
            if (method.getName().equals("showIdeas") || method.getName().equals("updateIdeas")) {
                shown.set(new ArrayList<>((List<TradingIdea>) args[0]));
            }
            return method.getReturnType() == boolean.class ? (Object) false : null;
        }));
        presenter.subscribeToEvents();
        await(() -> shown.get().size() == 2);

        List<String> ideas = new ArrayList<>();
        for (TradingIdea idea : shown.get()) {
            assertEquals("Swing signals", idea.getTrSystemName());
            assertEquals("Desk analyst", idea.getAnalystName());
            assertTrue(idea.getLifeExp().getTime() > System.currentTimeMillis());
            ideas.add(idea.getSymbolName());
        }
        assertTrue(ideas.toString(), ideas.containsAll(List.of("EURUSD", "XAUUSD")));
        presenter.dispose();
    }
}
