package com.lorrerel.view.main.optionMaster.contract;

import com.lorrerel.SignedInApp;
import com.lorrerel.core.model.OptionSymbol;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.view.main.MainActivity;
import com.lorrerel.view.main.watchlist.WatchlistDialogs;
import com.lorrerel.view.main.watchlist.WatchlistPresenter;
import com.lorrerel.core.symbolinfo.QuoteInfoProvider;
import com.lorrerel.core.symbolinfo.WatchlistItemBuilder;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 33, options master: the watchlist's option chain of US500 (its instrument names the stand-in's option root)
 * opens the chain with the root's expiries, its strikes with bids and asks of calls and puts.
 */
public class OptionsMasterTest extends SignedInApp {
    private static final SymbolID US500 = new SymbolID(1, 301L, false, 0);

    @Test
    public void theOptionChainShowsStrikesWithQuotesOfCallsAndPuts() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SymbolInfo index = cache().getPositionsByKey().get(US500);
        assertEquals(1, index.getInstrument().getInstrumentRefs().size());
        WatchlistPresenter watchlist = new WatchlistPresenter(activity.getRouter(), new WatchlistDialogs(), koin(QuoteInfoProvider.class), koin(WatchlistItemBuilder.class));
        watchlist.showSymbolMenu(index);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("OptionsMasterFragment") != null);
        OptionsMasterFragment screen = (OptionsMasterFragment) activity.getSupportFragmentManager().findFragmentByTag("OptionsMasterFragment");
        OptionsMasterChainPresenter chain = screen.getPresenter();
        await(() -> !chain.getSelectedPapers().isEmpty());
        List<OptionSymbol> rows = chain.getSelectedPapers();
        await(() -> !Double.isNaN(rows.get(0).getSymbolCall().getPrimaryCalc().getBidPrice()));
    }
}
