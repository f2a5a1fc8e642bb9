package com.lorrerel.view.main.menu;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.lorrerel.StandInSession;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.menu.MenuItem;
import com.lorrerel.core.menu.MenuTradingTools;
import com.lorrerel.view.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 31, trading tools: the server's research and pattern links make the menu's tools grid, and a tool opens its
 * page (built by the app from the link) in the in-app browser, a page the stand-in's web side serves.
 */
public class TradingToolsTest extends StandInSession {

    @Test
    public void theToolsGridOffersBothToolsAndATapOpensItsPage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MenuPresenter menu = new MenuPresenter(activity, activity.getRouter());
        await(() -> new MenuTradingTools(() -> kotlin.Unit.INSTANCE).isAvailable());
        MenuItem tools = null;
        for (MenuItem item : menu.getMenuItems()) {
            if (item instanceof MenuTradingTools) tools = item;
        }
        assertNotNull("no trading tools in the menu", tools);
        ((MenuTradingTools) tools).getOnPress().invoke();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog grid = ShadowDialog.getLatestDialog();
        GridView cells = grid.findViewById(R.id.listItem);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < cells.getAdapter().getCount(); i++) {
            titles.add(String.valueOf(((Map<?, ?>) cells.getAdapter().getItem(i)).values()));
        }
        assertEquals(2, titles.size());
        assertTrue(titles.toString(), titles.get(0).contains("Trading Central") && titles.get(1).contains("Autochartist"));
        cells.performItemClick(null, 1, 1);

        await(() -> activity.getSupportFragmentManager().findFragmentByTag("BrowserFragment") != null);
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("BrowserFragment");
        String address = page.getArguments().getString("BUNDLE_KEY_URL");
        assertTrue(address, address.startsWith("http://127.0.0.1:") && address.contains("/pages/autochartist"));
        String html = new String(new URL(address).openStream().readAllBytes());
        assertTrue(html, html.contains("Chart patterns"));
    }
}
