package com.lorrerel.view.main.timeandsales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.messages2.InstrumentMessage;
import com.lorrerel.profinanceapi.model.InstrumentEntry;
import com.lorrerel.profinanceapi.model.SymbolQuotePayload;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.OrderParams;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;

import com.lorrerel.stubs.server.TradingServer;
import com.lorrerel.view.login.LoginScreenRun;
import com.lorrerel.view.main.MainActivity;
import com.lorrerel.view.main.MainRouter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Job 23: the time & sales tape keeps the newest 100 trades of the chosen symbols, newest first, and runs on with the live trades. */
public class HistoryPresenterTest extends LoginScreenRun {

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

    /** A symbol chosen before its instrument data is loaded shows its trades once that data arrives. */
    @Test
    public void aSymbolChosenBeforeItsInstrumentDataShowsItsTradesOnceTheDataArrives() {
        ApiManager.INSTANCE.getSessionManager().initBoxes(false);
        HistoryPresenter presenter = new HistoryPresenter(new MainRouter(RuntimeEnvironment.getApplication()));
        presenter.subscribeEvents();
        presenter.addSymbol(eur);   // not in the cache yet

        cache(eur);
        EventBus.instance.onEvent(new InstrumentEntry(1, new Instrument()));
        shadowOf(Looper.getMainLooper()).idle();
        trade(eur, 1.5, 10.0, 1L);
        assertEquals(1, presenter.getEntries().size());
        assertEquals(eur, presenter.getEntries().get(0).getSymbolId());
        presenter.unsubscribeAll();
    }

    @Test
    public void aSymbolPickedInTheSearchShowsItsTradesAndThenItsLiveOnes() throws Exception {
        try (TradingServer server = standIn(null, null)) {
            MainActivity main = signInAsDemo();
            tapText(main.findViewById(R.id.mainMenu), main.getString(R.string.menu_title_more));
            run(1000);
            ViewGroup more = main.getSupportFragmentManager().findFragmentByTag("MoreFragment").getView().findViewById(R.id.moreList);
            layOut(more);
            tapText(more, main.getString(R.string.menu_title_time_and_sales));
            run(1000);
            TimeAndSalesFragment tape = (TimeAndSalesFragment) main.getSupportFragmentManager().findFragmentByTag("TimeAndSalesFragment");
            assertNotNull("time and sales did not open", tape);
            tape.getView().findViewById(R.id.btnLookup).performClick();
            run(2000);
            Fragment lookup = main.getSupportFragmentManager().findFragmentByTag("ActiveTradingLookupFragment");
            View search = ((DialogFragment) lookup).getDialog().getWindow().getDecorView();
            firstEditText(search.findViewById(R.id.edSearchView)).setText("EUR");
            run(2500);
            ViewGroup found = search.findViewById(R.id.instrumentList);
            layOut(found);
            tapText(found, "EURUSD");
            run(1000);
            search.findViewById(R.id.btnBack).performClick();
            run(2000);

            // the server's trades of the symbol so far, newest first
            List<InstrumentMessage> tape1 = tape.getPresenter().getEntries();
            assertFalse("the tape is empty", tape1.isEmpty());
            for (InstrumentMessage trade : tape1) assertEquals(EURUSD, trade.getSymbolId());
            assertTrue(tape1.get(0).getOrderCount() > tape1.get(tape1.size() - 1).getOrderCount());
            // then a live trade, newer than any of them, at the top
            long newest = tape1.get(0).getOrderCount();
            await("no live trade came", () -> tape1.get(0).getOrderCount() > newest);
            assertTrue(tape1.get(0).getOrderCount() <= System.currentTimeMillis());
        }
    }

    private static final SymbolID EURUSD = new SymbolID(1, 101L, false, 0);

    /** Lays a list out on a phone-sized screen, so that it makes its rows (the window gets no layout pass here). */
    private static void layOut(ViewGroup list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 1200);
    }
}
