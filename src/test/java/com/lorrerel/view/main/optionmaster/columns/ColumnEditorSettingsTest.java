package com.lorrerel.view.main.optionmaster.columns;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.lorrerel.RunningApp;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.core.items.ListItem.CheckBoxItem;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.utils.panel.ScreenType;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.alerts.*;
import com.lorrerel.view.main.settings.SettingsPresenter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Job 33 (option master settings): the column editor lists every option-master column, shown ones first, each group by title. */
public class ColumnEditorSettingsTest extends RunningApp {

    @Test
    public void optionMasterSectionListsColumnsShownFirstThenByTitle() {
        Application app = RuntimeEnvironment.getApplication();
        ApiManager.INSTANCE.getSessionManager().initBoxes(false);
        ColumnEditorSettings columns = new ColumnEditorSettings(app);
        SettingsPresenter presenter = new SettingsPresenter(new MainRouter(app), app, new ConfirmationsSettings(app),
                new DefaultSettingsProvider(app), new OthersSettingsSection(app), new NotificationsSettingsSection(app),
                new AlertSettingsPage(app), columns, new CalculationsSettings(app), new AnalyzerSettings(app), new TradingCentralSettings(app));

        presenter.showSection(ScreenType.OPTION_MASTER);  // builds the column editor's rows with the other sections'
        List<ListItem<?>> items = columns.getItems();

        // default_option_master_all_fields names 13 columns; default_option_master_enable_fields shows 5 of them.
        assertEquals(13, items.size());
        List<String> shown = new ArrayList<>();
        List<String> hidden = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (ListItem<?> item : items) {
            CheckBoxItem box = (CheckBoxItem) item;
            (box.getValueEnabled().invoke() ? shown : hidden).add(box.getTitle());
            titles.add(box.getTitle());
        }
        assertEquals(5, shown.size());
        shown.sort(null);
        hidden.sort(null);
        shown.addAll(hidden);
        assertEquals(shown, titles);
    }
}
