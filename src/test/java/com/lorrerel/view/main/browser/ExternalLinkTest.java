package com.lorrerel.view.main.browser;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.lorrerel.StandInSession;
import com.lorrerel.core.menu.MenuExternalLink;
import com.lorrerel.core.menu.MenuItem;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.client.cluster.Controllers;
import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.messages2.IdMessage;
import com.lorrerel.profinanceapi.messages2.LinkMessage;
import com.lorrerel.utils.panel.AppType;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.menu.MenuPresenter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Job 63, external links (in a logged-on session): a server link goes to the main menu, or to the account section when its
 * tab is "Account"; the open browser page follows an update of its own link only and is closed when
 * that link is withdrawn.
 */
public class ExternalLinkTest extends StandInSession {
    private final Controllers.ReportController links = new Controllers.ReportController();

    private static LinkMessage link(long id, String name, String url, String json) {
        LinkMessage message = new LinkMessage();
        message.setField(PFixField.FIELD_ID, id);
        message.setField(PFixField.FIELD_NAME, name);
        message.setField(PFixField.FIELD_EXTERNAL_LINK_URL, url);
        message.setField(PFixField.FIELD_EXTERNAL_LINK_TEXT, json);
        return message;
    }

    private static List<String> linkNames(List<MenuItem> items) {
        List<String> names = new ArrayList<>();
        for (MenuItem item : items) {
            if (item instanceof MenuExternalLink) names.add(((MenuExternalLink) item).getId() + " " + ((MenuExternalLink) item).getText());
        }
        return names;
    }

    @Test
    public void linksAreSplitByTabAndTheOpenPageFollowsOnlyItsOwnLink() {
        Application app = RuntimeEnvironment.getApplication();
        AppSettings.INSTANCE.setAppType(AppType.TRADING_APP);
        links.handle(link(11, "Research", "https://example.com/research", "{}"));
        links.handle(link(12, "Funding", "https://example.com/funding", "{\"clientTab\": \"Account\"}"));
        MenuPresenter menu = new MenuPresenter(app, new MainRouter(app));
        // with the stand-in's own menu and account links (721, 723, 722)
        assertEquals(List.of("11 Research", "721 Market hours", "723 Weekend spreads"), linkNames(menu.getMenuItems()));
        assertEquals(List.of("12 Funding", "722 Funding"), linkNames(menu.getInvestingItems()));

        Page page = new Page();
        AlertPresenter browser = new AlertPresenter(new MainRouter(app));
        browser.attachView(page);
        browser.setSelectedId(11L);
        browser.subscribeToEvents();
        links.handle(link(12, "Funding", "https://example.com/funding2", "{\"clientTab\": \"Account\"}"));
        links.handle(link(11, "Research", "https://example.com/research2", "{}"));
        IdMessage withdrawn = new IdMessage();
        withdrawn.setField(PFixField.FIELD_ID, 11L);
        links.handle(withdrawn);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("show https://example.com/research2", "close"), page.calls);
        browser.clearSubscriptions();
    }

    private static final class Page implements AlertView {
        final List<String> calls = new ArrayList<>();

        @Override public void showAlert(String info, String value) { calls.add("show " + info); }
        @Override public void onSetupViews() { calls.add("close"); }
        @Override public void showTitle(String str) { }
        @Override public Context getViewContext() { return null; }
        @Override public FragmentActivity getFragmentActivity() { return null; }
    }
}
