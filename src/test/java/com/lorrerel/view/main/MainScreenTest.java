package com.lorrerel.view.main;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.watchlist.WatchlistManager;
import com.lorrerel.stubs.server.TradingServer;
import com.lorrerel.view.login.LoginActivity;
import com.lorrerel.view.login.LoginScreenRun;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs 2, 16 and 45: after sign-in the main screen shows the account widget and its menu opens the watchlist, whose quotes move. */
public class MainScreenTest extends LoginScreenRun {

    @Test
    public void theMainScreenShowsTheAccountAndItsMenuOpensTheWatchlist() throws Exception {
        try (TradingServer server = standIn(null, null)) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            typeAndLogIn(login, "demo", "demo1234");
            Intent started = nextActivity(20000);
            assertNotNull("the main screen did not open", started);

            MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
            run(3000);
            // the account widget shows the current account above the screen, and the phone menu bar is laid out under it
            View widget = main.findViewById(R.id.accountInfoWidget);
            assertEquals(View.VISIBLE, widget.getVisibility());
            assertEquals(AppSettings.INSTANCE.getAccountSettings().getCurrentAccount().getSymbolName(),
                    ((TextView) widget.findViewById(R.id.txtAccountInfoTitle)).getText().toString());
            assertTrue("the widget shows no account value", ((TextView) widget.findViewById(R.id.txtAccountInfoValue)).getText().length() > 0);
            ViewGroup menu = main.findViewById(R.id.mainMenu);
            assertTrue(menu.getChildCount() > 0 && menu.getChildAt(0).getHeight() > 0);
            // the account menu lists the watchlist, which opens the quotes screen
            widget.findViewById(R.id.btnAccountMenu).performClick();
            run(500);
            View row = rowWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.menu_title_watchlist));
            assertNotNull("the account menu has no watchlist", row);
            row.performClick();
            run(1000);
            Fragment watchlist = main.getSupportFragmentManager().findFragmentByTag("WatchlistFragment");
            assertNotNull(watchlist);
            // the server's lists arrived: its default list (all the server's instruments) is the one shown
            assertEquals("Markets", WatchlistManager.instance.getSelectedWatchlist().getName());
            // the picker offers it and the user's own list, which the user picks and then the default one again
            watchlist.getView().findViewById(R.id.btnCustomList).performClick();
            run(500);
            rowWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Metals and indices").performClick();
            run(500);
            assertEquals("Metals and indices", WatchlistManager.instance.getSelectedWatchlist().getName());
            rowWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Markets").performClick();
            run(500);
            assertEquals("Markets", WatchlistManager.instance.getSelectedWatchlist().getName());
            ShadowDialog.getLatestDialog().dismiss();
            // its first row shows the two prices the header names (bid and ask), and they move with the server's quotes
            ViewGroup quotes = watchlist.getView().findViewById(R.id.quoteList);
            String first = firstPrice(quotes);
            assertNotNull("no price in the watchlist's first row", first);
            List<String> prices = new ArrayList<>();
            numbers(quotes.getChildAt(0), prices);
            assertEquals("the row's prices: " + prices, 2, prices.size());
            assertTrue("bid above ask: " + prices, Double.parseDouble(prices.get(0).replace(",", "")) <= Double.parseDouble(prices.get(1).replace(",", "")));
            String now = first;
            for (long end = System.currentTimeMillis() + 10000; first.equals(now) && System.currentTimeMillis() < end; ) {
                run(500);
                now = firstPrice(quotes);
            }
            assertTrue("the price did not move: " + first, now != null && !first.equals(now));
        }
    }

    /** The row that a tap on the given text reaches: the text's nearest clickable ancestor. */
    private static View rowWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The price in the list's first row. The window gets no layout pass here, so the list is laid out first. */
    private static String firstPrice(ViewGroup list) {
        forceLayout(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 400);
        return list.getChildCount() > 0 ? number(list.getChildAt(0)) : null;
    }

    private static void forceLayout(View view) {
        view.forceLayout();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) forceLayout(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The texts that are decimal numbers (prices), in the order shown. */
    private static void numbers(View view, List<String> found) {
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().matches("[\\d,]+\\.\\d+")) {
            found.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) numbers(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /** The first text that is a decimal number (a price). */
    private static String number(View view) {
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().matches("\\d+\\.\\d+")) {
            return ((TextView) view).getText().toString().trim();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = number(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
