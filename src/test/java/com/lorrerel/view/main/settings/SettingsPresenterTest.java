package com.lorrerel.view.main.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lorrerel.RunningApp;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.utils.panel.ScreenType;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.alerts.*;
import com.lorrerel.view.main.optionmaster.columns.AnalyzerSettings;
import com.lorrerel.view.main.optionmaster.columns.CalculationsSettings;
import com.lorrerel.view.main.optionmaster.columns.ColumnEditorSettings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 68: the settings screen's section list (main screen) on a phone. */
public class SettingsPresenterTest extends RunningApp {

    @Test
    public void mainScreenListsItsSectionsRowsWithoutHeadersOnPhone() {
        Application app = RuntimeEnvironment.getApplication();
        ApiManager.INSTANCE.getSessionManager().initBoxes(false);
        ConfirmationsSettings confirmations = new ConfirmationsSettings(app);
        ColumnEditorSettings columns = new ColumnEditorSettings(app);
        AnalyzerSettings analyzer = new AnalyzerSettings(app);
        SettingsPresenter presenter = new SettingsPresenter(new MainRouter(app), app, confirmations,
                new DefaultSettingsProvider(app), new OthersSettingsSection(app), new NotificationsSettingsSection(app),
                new AlertSettingsPage(app), columns, new CalculationsSettings(app), analyzer, new TradingCentralSettings(app));

        assertEquals(6, presenter.getMainSections().size());
        // The analyzer section is offered exactly when the active account's details allow it (a test before this
        // one may have left a signed-in account whose rules do).
        var account = ApiManager.INSTANCE.getSessionManager().getSession().getState();
        boolean allowed = account != null && account.getDetails() != null && account.getDetails().isOptionTraderAnalyzer();
        assertEquals(allowed, presenter.getOptionSections().contains(analyzer));

        presenter.showSection(ScreenType.MAIN);
        List<ListItem<?>> main = new ArrayList<>(presenter.getItems());
        assertTrue(main.containsAll(confirmations.getItems()));
        // Phones show no section headers.
        assertFalse(main.contains(confirmations.getHeader()));
    }
}
