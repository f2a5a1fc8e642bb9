package com.lorrerel.investing.ui.ipo;

import android.content.Context;

import com.lorrerel.SignedInApp;
import com.lorrerel.core.symbolinfo.IpoColumn;
import com.lorrerel.core.symbolinfo.IpoInfoMaker;
import com.lorrerel.investing.filter.TabFilter;
import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.investing.ui.menu.MenuPresenter;
import com.lorrerel.profinanceapi.model2.HoldingSnapshot;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 27, IPOs: the server's listings of the next month are shown for all countries and by country, with their
 * offer prices; the listed tab's first period (yesterday) has none and shows the empty state.
 */
public class InvestingIpoPresenterTest extends SignedInApp {

    @Test
    public void upcomingListingsAreShownByCountryAndAnEmptyPeriodShowsTheEmptyState() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Router router = new Router(context);
        InvestingIpoPresenter presenter = new InvestingIpoPresenter(router, context, new AccountMenuPresenter(router, new MenuPresenter(context, router)));
        AtomicReference<List<HoldingSnapshot>> shown = new AtomicReference<>(List.of());
        AtomicReference<List<TabFilter>> tabs = new AtomicReference<>(List.of());
        AtomicReference<Boolean> empty = new AtomicReference<>(false);
        presenter.attachView((ListingView) Proxy.newProxyInstance(ListingView.class.getClassLoader(), new Class<?>[]{ListingView.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "showItems": shown.set(new ArrayList<>((List<HoldingSnapshot>) args[0])); break;
                case "showFilterOptions": tabs.set(new ArrayList<>((List<TabFilter>) args[0])); break;
                case "setEmptyVisible": empty.set((Boolean) args[0]); break;
                default: break;
            }
            return method.getReturnType() == boolean.class ? (Object) false : null;
        }));
        presenter.refreshView();
        presenter.subscribeEvents();
        presenter.showUpcoming();
        await(() -> shown.get().size() == 3);
        assertEquals(List.of("All", "DEU", "USA"), names(tabs.get()));

        presenter.setTabFilter(tabs.get().get(2));
        await(() -> shown.get().size() == 2);
        List<String> listings = new ArrayList<>();
        for (HoldingSnapshot listing : shown.get()) {
            listings.add(listing.getSymbol() + " " + listing.getExchange() + " " + listing.getOpenPrice() + "-" + listing.getBasePrice());
        }
        assertTrue(listings.toString(), listings.containsAll(List.of("NOVA NASDAQ 16.0-18.0", "HELP NYSE 21.0-24.5")));

        // the listed tab starts on yesterday, when nothing listed
        presenter.showListed();
        await(() -> shown.get().isEmpty() && empty.get());
        // in Germany LUMA listed yesterday at 13.10 and trades here: its rows give its last price and its first day's change
        presenter.setTabFilter(tabs.get().get(1));
        await(() -> shown.get().size() == 1);
        HoldingSnapshot luma = shown.get().get(0);
        assertEquals("LUMA 13.1", luma.getSymbol() + " " + luma.getBasePrice());
        IpoInfoMaker rows = new IpoInfoMaker(context);
        await(() -> !"-".equals(rows.buildInfo(IpoColumn.LAST, luma).getValue()));
        assertTrue(rows.buildInfo(IpoColumn.FIRST_DAY_CHANGE, luma).getValue(), rows.buildInfo(IpoColumn.FIRST_DAY_CHANGE, luma).getValue().endsWith("%"));
        presenter.cancelAll();
    }

    /** Job 27: listings of two countries offer the country filter bar; the list is not covered by the empty state. */
    @Test
    public void twoCountriesShowTheFilterBarAndNotTheEmptyState() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Router router = new Router(context);
        InvestingIpoPresenter presenter = new InvestingIpoPresenter(router, context, new AccountMenuPresenter(router, new MenuPresenter(context, router)));
        List<String> calls = new ArrayList<>();
        presenter.attachView(fakeView(ListingView.class, calls));
        presenter.refreshView();
        assertTrue(calls.toString(), calls.contains("setFiltersVisible") && !calls.contains("setEmptyVisible"));
    }

    private static List<String> names(List<TabFilter> tabs) {
        List<String> names = new ArrayList<>();
        for (TabFilter tab : tabs) {
            names.add(tab.getName());
        }
        return names;
    }
}
