package com.lorrerel.view.main.timeandsales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.lorrerel.RunningApp;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.messages2.InstrumentMessage;
import com.lorrerel.profinanceapi.model.SymbolQuotePayload;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.OrderParams;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;

import com.lorrerel.view.main.MainRouter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Job 23: the time & sales tape keeps the newest 100 trades of the chosen symbols, newest first. */
public class HistoryPresenterTest extends RunningApp {

    private final SymbolID eur = new SymbolID(7001, 11L);
    private final SymbolID gold = new SymbolID(7002, 12L);

    private void cache(SymbolID id) {
        ApiManager.INSTANCE.getSessionManager().getCacheManager().getSymbolInfos()
                .put(id, new SymbolInfo(new OrderParams(), new Instrument(), id));
    }

    @After
    public void uncache() {
        ApiManager.INSTANCE.getSessionManager().getCacheManager().getSymbolInfos().remove(eur);
        ApiManager.INSTANCE.getSessionManager().getCacheManager().getSymbolInfos().remove(gold);
    }

    private static void trade(SymbolID id, double price, double volume, long time) {
        InstrumentMessage quote = new InstrumentMessage(id);
        quote.setBid(price);
        quote.setAsk(volume);
        quote.setOrderCount(time);
        EventBus.instance.onEvent(new SymbolQuotePayload(id, quote));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapeKeepsNewestHundredAndMergesSameTradeAndDropsRemovedSymbol() {
        // a session's boxes, as log-on builds them
        ApiManager.INSTANCE.getSessionManager().initBoxes(false);
        cache(eur);
        cache(gold);
        HistoryPresenter presenter = new HistoryPresenter(new MainRouter(RuntimeEnvironment.getApplication()));
        presenter.subscribeEvents();
        presenter.addSymbol(eur);

        trade(gold, 5.0, 1.0, 1L);  // not chosen: ignored
        assertTrue(presenter.getEntries().isEmpty());

        for (int i = 1; i <= 101; i++) {
            trade(eur, 1.0 + i, 10.0, i);
        }
        List<InstrumentMessage> tape = presenter.getEntries();
        assertEquals(100, tape.size());
        assertEquals(Long.valueOf(101L), tape.get(0).getOrderCount());
        assertEquals(Long.valueOf(100L), tape.get(1).getOrderCount());
        // the oldest trade (time 1) is the one dropped
        assertEquals(Long.valueOf(2L), tape.get(99).getOrderCount());

        // the same price at the same time adds its volume to the newest row
        trade(eur, 102.0, 5.0, 101L);
        assertEquals(100, tape.size());
        assertEquals(Double.valueOf(15.0), presenter.getEntries().get(0).getAsk());

        presenter.addSymbol(gold);
        trade(gold, 5.0, 1.0, 200L);
        assertEquals(gold, presenter.getEntries().get(0).getSymbolId());
        presenter.removeSymbol(gold);
        assertEquals(eur, presenter.getEntries().get(0).getSymbolId());
        presenter.unsubscribeAll();
    }
}
