package com.lorrerel.view.main.marketdepth;

import static org.junit.Assert.assertEquals;

import com.lorrerel.RunningApp;
import com.lorrerel.core.model.MarketDepthItem;
import com.lorrerel.core.model.SharedValueHolder;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.app.boxes.AppContainer;
import com.lorrerel.profinanceapi.cache.Level2Manager;
import com.lorrerel.profinanceapi.messages2.MessageConstants;
import com.lorrerel.profinanceapi.messages2.OrderRecord;
import com.lorrerel.profinanceapi.messages2.SymbolCache;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.OrderParams;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.PriceCalculator;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.FixedPriceSide;
import com.lorrerel.view.main.MainRouter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Job 22: the order book is drawn as one price ladder, and a tapped row opens order entry at its price. */
public class MarketDepthPresenterTest extends RunningApp {

    private final List<Object[]> calls = new ArrayList<>();

    private final MarketDepthView view = (MarketDepthView) Proxy.newProxyInstance(
            MarketDepthView.class.getClassLoader(), new Class<?>[]{MarketDepthView.class},
            (proxy, method, args) -> {
                calls.add(new Object[]{method.getName(), args});
                return method.getReturnType() == boolean.class ? false : null;
            });

    private static void level(Map<String, OrderRecord> side, String key, double price, double size) {
        OrderRecord record = new OrderRecord();
        record.setSymbol(key);
        record.setLimit(price);
        record.setPrice(size);
        side.put(key, record);
    }

    @SuppressWarnings("unchecked")
    private List<MarketDepthItem> lastLadder() {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i)[0].equals("showMarketDepth")) return (List<MarketDepthItem>) ((Object[]) calls.get(i)[1])[0];
        }
        throw new AssertionError("no ladder shown");
    }

    @Test
    public void eachRowABidBesideAnAskBestFirstWithLargestSizeAndRowTapOpensOrderEntry() {
        AppContainer session = ApiManager.INSTANCE.getSessionManager();
        session.initBoxes(false);
        // the logged-on account the screen prices the book for
        Position account = new Position();
        account.getAccountGroups().put(0, new AccountMetrics());
        session.getDerivedSettings().setSecondaryAccount(account);
        SymbolID id = new SymbolID(7201, 31L);
        session.getRepositoryManager().getSymbolInfos().put(id, new SymbolInfo(new OrderParams(), new Instrument(), id));
        SharedValueHolder.INSTANCE.setValue(id);

        MarketDepthPresenter presenter = new MarketDepthPresenter(new MainRouter(RuntimeEnvironment.getApplication()));
        presenter.attachView(view);
        presenter.setSuppressUpdates(true);
        presenter.resetAndReload();
        Level2Manager book = session.getLevel2Box();
        book.getLevel2Asks().clear();
        book.getLevel2Bids().clear();
        level(book.getLevel2Asks(), "a1", 1.12, 5);
        level(book.getLevel2Asks(), "a2", 1.11, 3);
        level(book.getLevel2Asks(), "a3", 1.13, 2);
        level(book.getLevel2Bids(), "b1", 1.09, 4);
        level(book.getLevel2Bids(), "b2", 1.10, 6);
        level(book.getLevel2Bids(), "b3", 1.08, 1);
        presenter.setSuppressUpdates(false);

        List<MarketDepthItem> ladder = lastLadder();
        double[] prices = new double[ladder.size()];
        StringBuilder sides = new StringBuilder();
        for (int i = 0; i < ladder.size(); i++) {
            prices[i] = ladder.get(i).getPrice();
            sides.append(ladder.get(i).getSide());
            assertEquals(6.0, ladder.get(i).getMaxSize(), 0.0);
        }
        org.junit.Assert.assertArrayEquals(new double[]{1.10, 1.11, 1.09, 1.12, 1.08, 1.13}, prices, 0.0);
        assertEquals("121212", sides.toString());
        assertEquals(5.0, ladder.get(3).getSize(), 0.0);

        calls.clear();
        presenter.onItemClick(ladder.get(2));
        assertEquals("showOrderEntry", calls.get(0)[0]);
        assertEquals(1.09, (Double) ((Object[]) calls.get(0)[1])[0], 0.0);
        assertEquals(id.toString(), ((Object[]) calls.get(0)[1])[1]);
        presenter.dispose();
    }

    @Test
    public void aBidFixedPriceIsKeptWhileTheBookHasNoBestBid() {
        AppContainer session = ApiManager.INSTANCE.getSessionManager();
        session.initBoxes(false);
        PriceCalculator fixedOnBid = new PriceCalculator();
        fixedOnBid.setFixingType(FixedPriceSide.BID);
        SymbolCache rules = new SymbolCache();
        rules.setDefaultSymbol(fixedOnBid);
        session.getSettings().getSchedulesById().put(5, rules);
        Position account = new Position();
        account.setInstrumentId(5);
        SymbolID id = new SymbolID(7201, 31L);
        SymbolInfo symbol = new SymbolInfo(new OrderParams(), new Instrument(), id);
        symbol.getDefaultTickGroup().setPointSize(0.01);

        // the book was never sorted, so there is no best bid to fix the price to
        assertEquals(1.25, session.getLevel2Box().adjustPrice(account, symbol, 1.25, MessageConstants.Values.instance.getFirstValue()), 1e-9);
    }
}
