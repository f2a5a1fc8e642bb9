package com.lorrerel.investing.ui.discover;

import android.content.Context;
import android.widget.TextView;

import com.lorrerel.SignedInApp;
import com.lorrerel.investing.filter.TabFilter;
import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.investing.ui.menu.MenuPresenter;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.AlertSource;
import com.lorrerel.profinanceapi.model2.BaseInstrument;
import com.lorrerel.profinanceapi.model2.Period;
import com.lorrerel.profinanceapi.model2.SymbolDetails;
import com.lorrerel.profinanceapi.types.ScreenerSort;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.ui.InvestingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 26, Discover: the server's thematic collections and its screeners' sources (the tabs) are offered, and a
 * tab's gainers and losers split its instruments by the day's change, and its top volume rows carry their volumes;
 * the gainers panel shows each row's change, the largest first.
 */
public class InvestingDiscoverPresenterTest extends SignedInApp {

    @Test
    public void collectionsAndSourceTabsAreOfferedAndATabsMoversSplitByTheDaysChange() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Router router = new Router(context);
        InvestingDiscoverPresenter presenter = new InvestingDiscoverPresenter(router, new AccountMenuPresenter(router, new MenuPresenter(context, router)));
        List<String> calls = new ArrayList<>();
        presenter.attachView(fakeView(FilterView.class, calls));
        List<String> collections = new ArrayList<>();
        for (SymbolDetails list : presenter.getThematicFilters()) {
            collections.add(list.getLocalizedName() + " " + list.getIds().length);
        }
        assertEquals(List.of("Dollar trades 3", "Safe havens 2"), collections);

        presenter.onCreate();
        await(() -> presenter.getTabFilters().size() == 2);
        List<String> tabs = new ArrayList<>();
        for (TabFilter tab : presenter.getTabFilters()) {
            tabs.add(tab.getName());
        }
        assertEquals(List.of("Forex", "Metals and indices"), tabs);

        presenter.subscribeAlgorithms();
        AlertSource forex = new AlertSource.CustomSource("Forex");
        Period day = new Period.DayPeriod(1);
        await(() -> ApiManager.INSTANCE.getSessionManager().getAlgorithmCache().getItems(ScreenerSort.GAINERS, forex, day).size()
                + ApiManager.INSTANCE.getSessionManager().getAlgorithmCache().getItems(ScreenerSort.LOSERS, forex, day).size() == 3);
        for (BaseInstrument gainer : ApiManager.INSTANCE.getSessionManager().getAlgorithmCache().getItems(ScreenerSort.GAINERS, forex, day)) {
            assertTrue(gainer.getChange() >= 0);
        }
        for (BaseInstrument loser : ApiManager.INSTANCE.getSessionManager().getAlgorithmCache().getItems(ScreenerSort.LOSERS, forex, day)) {
            assertTrue(loser.getChange() < 0);
        }
        // top volume: each row carries its volume where its Volume column reads it (the last price)
        await(() -> ApiManager.INSTANCE.getSessionManager().getAlgorithmCache().getItems(ScreenerSort.TOP_VOLUME, forex, new Period.NoPeriod()).size() == 3);
        for (BaseInstrument row : ApiManager.INSTANCE.getSessionManager().getAlgorithmCache().getItems(ScreenerSort.TOP_VOLUME, forex, new Period.NoPeriod())) {
            assertTrue(row.getSymbolId().toString(), row.getLastPrice() != null);
        }
        presenter.unsubscribeAlgorithms();
    }

    /**
     * The Discover screen's gainers panel shows the tab's gainers (its range tabs must not stop its presenter), each
     * row with its change, the largest first. The walk decides how many of the tab's instruments gain at the time.
     */
    @Test
    public void theGainersPanelListsTheTabsGainers() throws Exception {
        InvestingActivity activity = Robolectric.buildActivity(InvestingActivity.class).setup().get();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.findViewById(R.id.investing_id_menu_discover).performClick();
        AlertSource forex = new AlertSource.CustomSource("Forex");
        Period day = new Period.DayPeriod(1);
        await(() -> {
            int gainers = ApiManager.INSTANCE.getSessionManager().getAlgorithmCache().getItems(ScreenerSort.GAINERS, forex, day).size();
            int losers = ApiManager.INSTANCE.getSessionManager().getAlgorithmCache().getItems(ScreenerSort.LOSERS, forex, day).size();
            RecyclerView list = gainersList(activity);
            boolean shown = list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == gainers
                    && list.getChildCount() == gainers;
            return gainers + losers == 3 && (shown || gainers == 0 && list == null);
        });
        RecyclerView list = gainersList(activity);
        List<Double> changes = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            String change = ((TextView) list.getChildAt(i).findViewById(R.id.investing_id_instrument_change_value)).getText().toString();
            assertTrue(change, change.endsWith("%"));
            changes.add(Double.parseDouble(change.replace("%", "")));
        }
        List<Double> sorted = new ArrayList<>(changes);
        sorted.sort(java.util.Collections.reverseOrder());
        assertEquals(sorted, changes);
    }

    private static RecyclerView gainersList(InvestingActivity activity) {
        Fragment discover = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        Fragment gainers = discover == null ? null : discover.getChildFragmentManager().findFragmentByTag("TOP_GAINERS");
        return gainers == null || gainers.getView() == null ? null : gainers.getView().findViewById(R.id.list);
    }
}
