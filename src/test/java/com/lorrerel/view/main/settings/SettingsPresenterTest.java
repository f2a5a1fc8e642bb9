package com.lorrerel.view.main.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.FrameLayout;

import com.lorrerel.RunningApp;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.utils.panel.ScreenType;
import com.lorrerel.view.adapters4.CheckBoxAdapter;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.alerts.*;
import com.lorrerel.view.main.optionmaster.columns.AnalyzerSettings;
import com.lorrerel.view.main.optionmaster.columns.CalculationsSettings;
import com.lorrerel.view.main.optionmaster.columns.ColumnEditorSettings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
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

    /** Job 12: in explore mode a tick box answers a tap with the explore warning, as a choice row does, and keeps its value. */
    @Test
    public void exploreTickBoxShowsTheWarningAndKeepsItsValue() {
        Application app = RuntimeEnvironment.getApplication();
        ApiManager.INSTANCE.getSessionManager().initBoxes(false);
        SettingsPresenter presenter = new SettingsPresenter(new MainRouter(app), app, new ConfirmationsSettings(app),
                new DefaultSettingsProvider(app), new OthersSettingsSection(app), new NotificationsSettingsSection(app),
                new AlertSettingsPage(app), new ColumnEditorSettings(app), new CalculationsSettings(app), new AnalyzerSettings(app), new TradingCentralSettings(app));
        List<String> shown = new ArrayList<>();
        presenter.attachView((SettingsView) Proxy.newProxyInstance(SettingsView.class.getClassLoader(), new Class<?>[]{SettingsView.class},
                (view, method, args) -> {
                    if (method.getName().equals("showMessage")) shown.add((String) args[0]);
                    return null;
                }));
        ApiManager.INSTANCE.getCacheManager().setExploreMode(true);
        try {
            presenter.showSection(ScreenType.MAIN);
            ListItem.CheckObject tickBox = (ListItem.CheckObject) presenter.getItems().stream().filter(it -> it instanceof ListItem.CheckObject).findFirst().get();
            CheckBoxAdapter adapter = new CheckBoxAdapter(R.layout.element_setting_check);
            CheckBoxAdapter.CheckBoxViewHolder row = (CheckBoxAdapter.CheckBoxViewHolder) adapter.createViewHolder(new FrameLayout(app));
            adapter.bindViewHolder(row, tickBox);
            boolean before = row.getCheckBox().isChecked();
            row.getContainer().performClick();
            assertEquals(Arrays.asList(app.getString(R.string.explore_warning_error)), shown);
            assertEquals(before, row.getCheckBox().isChecked());
        } finally {
            ApiManager.INSTANCE.getCacheManager().setExploreMode(false);
        }
    }
}
