package com.lorrerel.view.main.lookup;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.stubs.server.TradingServer;
import com.lorrerel.view.login.LoginScreenRun;
import com.lorrerel.view.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 17: the watchlist's search lists the server's instruments and narrows them by the typed text, each row with its kind's badge; a text no instrument has lists none and says so; back closes the search. */
public class LookupTest extends LoginScreenRun {

    @Test
    public void theWatchlistsSearchListsTheInstrumentsAndNarrowsThemByText() throws Exception {
        try (TradingServer server = standIn(null, null)) {
            MainActivity main = signInAsDemo();
            main.findViewById(R.id.accountInfoWidget).findViewById(R.id.btnAccountMenu).performClick();
            run(500);
            tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.menu_title_watchlist));
            run(1000);
            Fragment watchlist = main.getSupportFragmentManager().findFragmentByTag("WatchlistFragment");
            watchlist.getView().findViewById(R.id.searchView).performClick();
            run(2000);
            Fragment lookup = watchlist.getChildFragmentManager().findFragmentByTag("ActiveTradingLookupFragment");
            assertNotNull("the search did not open", lookup);
            RecyclerView list = lookup.getView().findViewById(R.id.instrumentList);
            List<String> names = names(list);
            assertTrue("the search lists " + names, names.containsAll(List.of("EURUSD", "GBPUSD", "USDJPY", "XAUUSD", "US500")));

            type(lookup, "EUR");
            names = names(list);
            assertEquals(List.of("EURUSD"), names);
            // its row's badge tells its kind, as the server sends it
            TextView badge = null;
            for (int i = 0; i < list.getChildCount() && badge == null; i++) badge = list.getChildAt(i).findViewById(R.id.imgInstrumentType);
            assertEquals(main.getString(R.string.instrument_type_short_forex), badge.getText().toString());

            // a text that no instrument has lists none, and says so
            type(lookup, "XYZ");
            assertTrue(names(list).isEmpty());
            assertEquals(View.VISIBLE, lookup.getView().findViewById(R.id.placeholder).getVisibility());
            assertEquals(main.getString(R.string.simpleChart_noDataAvailable), ((TextView) lookup.getView().findViewById(R.id.id_placeholder_text)).getText().toString());

            // the back key closes the search, not the app
            main.onBackPressed();
            run(500);
            assertNull("back left the search open", watchlist.getChildFragmentManager().findFragmentByTag("ActiveTradingLookupFragment"));
            assertFalse("back closed the app", main.isFinishing());
        }
    }

    /** Types into the search field and waits out its debounce and the search. */
    private static void type(Fragment lookup, String text) throws Exception {
        firstEditText(lookup.getView().findViewById(R.id.edSearchView)).setText(text);
        run(2500);
    }

    /** The instruments' names in the list's rows, laid out as on a screen. */
    private static List<String> names(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 1200);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.txtInstrumentName);
            if (name != null && name.getText().length() > 0) names.add(name.getText().toString());
        }
        return names;
    }
}
