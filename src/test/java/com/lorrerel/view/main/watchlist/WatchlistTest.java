package com.lorrerel.view.main.watchlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorrerel.RunningApp;
import com.lorrerel.core.data.watchlist.model.WatchlistItem;
import com.lorrerel.core.services.watchlist.store.TradingStore;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.storage.SecurePrefs;
import com.lorrerel.core.symbolinfo.QuoteInfoProvider;
import com.lorrerel.core.symbolinfo.WatchlistItemBuilder;
import com.lorrerel.core.watchlist.WatchlistManager;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.app.boxes.AppContainer;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.OrderParams;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.PriceDirection;
import com.lorrerel.utils.extension.WatchlistState;
import com.lorrerel.utils.panel.AppType;
import com.lorrerel.view.main.MainRouter;

import kotlin.jvm.internal.Reflection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.koin.core.context.GlobalContext;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Job 16: watchlists: create, pick and delete lists, and add, remove and reorder their symbols, saved each time. */
public class WatchlistTest extends RunningApp {

    private AppType appType;

    @Before
    public void tradingApp() throws Exception {
        // the signed-in user's store, as log-on opens it
        ApiManager.INSTANCE.getSessionManager().initBoxes(false);
        SecurePrefs.instance.switchUser(RuntimeEnvironment.getApplication(), "market-test", "watcher", true);
        appType = AppSettings.INSTANCE.getAppType();
        AppSettings.INSTANCE.setAppType(AppType.TRADING_APP);
        for (WatchlistItem list : WatchlistManager.instance.getSortedWatchlists()) {
            WatchlistManager.instance.deleteWatchlist(list);
        }
    }

    @After
    public void restoreAppType() {
        if (appType != null) AppSettings.INSTANCE.setAppType(appType);
    }

    private static List<String> names() {
        List<String> names = new ArrayList<>();
        for (WatchlistItem list : WatchlistManager.instance.getSortedWatchlists()) names.add(list.getName());
        return names;
    }

    @Test
    public void createRejectsTakenNameSelectsNewListAndDeleteMovesSelection() {
        WatchlistDialogs dialogs = new WatchlistDialogs();
        CreateSubmitHandler create = new CreateSubmitHandler(dialogs);
        assertTrue(create.onSubmit("Metals"));
        assertTrue(create.onSubmit("Forex"));
        assertFalse("a taken name is refused", create.onSubmit("Metals"));
        assertEquals(List.of("Forex", "Metals"), names());
        WatchlistItem forex = WatchlistManager.instance.getSelectedWatchlist();
        assertEquals("Forex", forex.getName());

        String suggested = new CreateDefaultNameProvider(dialogs).defaultName(null);
        assertTrue(create.onSubmit(suggested));
        String next = new CreateDefaultNameProvider(dialogs).defaultName(null);
        assertEquals(suggested.substring(0, suggested.length() - 1) + "2", next);

        WatchlistItem selected = WatchlistManager.instance.getSelectedWatchlist();
        new DeleteConfirmAction(selected, WatchlistManager.instance.getSortedWatchlists(), dialogs).confirm();
        assertEquals(List.of("Forex", "Metals"), names());
        assertEquals("Forex", WatchlistManager.instance.getSelectedWatchlist().getName());
        // what the user sees next time comes from the saved copy
        assertEquals(2, new TradingStore().load().size());
    }

    private static SymbolInfo symbol(AppContainer session, int id, String name) {
        SymbolID symbolId = new SymbolID(id, id);
        SymbolInfo symbol = new SymbolInfo(new OrderParams(), new Instrument(), symbolId);
        symbol.setSymbolName(name);
        session.getRepositoryManager().getSymbolInfos().put(symbolId, symbol);
        return symbol;
    }

    @Test
    public void addRemoveAndReorderSymbolsAreSavedInTheSelectedList() {
        AppContainer session = ApiManager.INSTANCE.getSessionManager();
        Position account = new Position();
        account.getAccountGroups().put(0, new AccountMetrics());
        session.getDerivedSettings().setSecondaryAccount(account);
        SymbolInfo a = symbol(session, 7301, "AAA");
        SymbolInfo b = symbol(session, 7302, "BBB");
        SymbolInfo c = symbol(session, 7303, "CCC");
        WatchlistItem list = WatchlistManager.instance.createWatchlist("Mine");
        WatchlistManager.instance.selectWatchlist(list);

        WatchlistPresenter presenter = new WatchlistPresenter(new MainRouter(RuntimeEnvironment.getApplication()),
                new WatchlistDialogs(),
                (QuoteInfoProvider) GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(QuoteInfoProvider.class), null, null),
                (WatchlistItemBuilder) GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(WatchlistItemBuilder.class), null, null));
        presenter.addSymbolById(a.getSymbolId());
        presenter.addSymbolById(b.getSymbolId());
        presenter.addSymbolById(c.getSymbolId());
        assertEquals(3, presenter.getSymbols().size());

        List<SymbolInfo> before = new ArrayList<>(presenter.getSymbols());
        presenter.moveSymbol(2, 0);
        List<SymbolInfo> order = new ArrayList<>(presenter.getSymbols());
        assertEquals(List.of(before.get(2), before.get(0), before.get(1)), order);
        WatchlistItem saved = new TradingStore().load().get(list.getId());
        assertEquals(PriceDirection.NONE, saved.getSortDirection());
        assertEquals(order, WatchlistManager.instance.getSelectedWatchlist().getSymbols());
        assertEquals(3, saved.getInstruments().size());

        presenter.removeSymbolById(b.getSymbolId());
        assertFalse(presenter.getSymbols().contains(b));
        assertFalse(new TradingStore().load().get(list.getId()).contains(b));
        assertEquals(2, WatchlistManager.instance.getSelectedWatchlist().getInstruments().size());
    }

    @Test
    public void fullListRefusesNewSymbolButStillRemoves() {
        AppContainer session = ApiManager.INSTANCE.getSessionManager();
        SymbolInfo a = symbol(session, 7401, "AAA");
        SymbolInfo b = symbol(session, 7402, "BBB");
        WatchlistItem list = new WatchlistItem(1, "Small", new ArrayList<>(), false, false, 1);
        assertEquals(WatchlistState.ADDED, list.update(a));
        assertEquals(WatchlistState.REACHED, list.update(b));
        assertEquals(WatchlistState.REACHED, list.getState(b));
        assertEquals(WatchlistState.REMOVED, list.update(a));
        assertEquals(WatchlistState.ADDED, list.update(b));
    }
}
