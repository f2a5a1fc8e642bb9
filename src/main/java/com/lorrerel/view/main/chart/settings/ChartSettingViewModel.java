/*
 * Presenter for the chart settings screen. Its constructor builds the list of rows once: from the
 * chart defaults and alert settings sections, in that order, it keeps the visible ones, puts each
 * non-empty section's header before its items, drops empty sections entirely and flattens the
 * result. For example, a visible chart section with 3 items and a visible but empty alert section
 * yield 4 rows: the chart header and its 3 items. While subscribed, each EmptyPlaceholder event
 * from EventBus makes the attached view refresh.
 */
package com.lorrerel.view.main.chart.settings;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.model.EmptyPlaceholder;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.view.main.alerts.AlertsSettingsSection;
import com.lorrerel.view.main.alerts.ChartSettingsDefaults;
import com.lorrerel.view.main.alerts.SettingsSection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ChartSettingViewModel extends BasePresenter<ChartSettingView> {
    private final CompositeDisposable disposables;
    private final List<ListItem<?>> settingItems;

    public ChartSettingViewModel(ChartSettingsDefaults chartSettings, AlertsSettingsSection chartAlertSettings) {
        super();
        Iterable sections = (Iterable) CollectionsKt.listOf(new SettingsSection[]{(SettingsSection)chartSettings, (SettingsSection)chartAlertSettings});
        Collection visibleSections = (Collection)(new ArrayList());
        Iterator sectionIterator = sections.iterator();

        while(sectionIterator.hasNext()) {
            Object element = sectionIterator.next();
            SettingsSection section = (SettingsSection)element;
            // Visibility is read only here, so a section that later becomes visible or hidden does
            // not change the list.
            if (section.isVisible()) {
                visibleSections.add(element);
            }
        }

        Iterable visibleIterable = (Iterable)((List)visibleSections);
        Collection sectionItems = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(visibleIterable, 10)));
        Iterator visibleIterator = visibleIterable.iterator();

        while(visibleIterator.hasNext()) {
            Object item = visibleIterator.next();
            SettingsSection section = (SettingsSection)item;
            // A mutable copy, so prepending the header leaves the section's own item list
            // untouched.
            List items = CollectionsKt.toMutableList((Collection)section.getItems());
            if (!((Collection)items).isEmpty()) {
                CollectionExtensionsKt.prepend(items, section.getHeader());
            }

            sectionItems.add(items);
        }

        // flatten yields one new list, which getSettingItems returns on every call.
        this.settingItems = CollectionsKt.flatten((Iterable)((List)sectionItems));
        this.disposables = new CompositeDisposable();
    }

    private static final void invokeCallback(Function1 callback, Object p0) {
        callback.invoke(p0);
    }

    public static final ChartSettingView getView(ChartSettingViewModel presenter) {
        return presenter.getView();
    }

    public final List<ListItem<?>> getSettingItems() {
        return this.settingItems;
    }

    public final void clearSubscriptions() {
        this.disposables.clear();
    }

    public final void subscribeEvents() {
        CompositeDisposable disposables = this.disposables;
        // Delivered on the main thread, where refreshSettings touches the RecyclerView adapter.
        Observable<EmptyPlaceholder> events = EventBus.instance.eventsOfType(EmptyPlaceholder.class).observeOn(AndroidSchedulers.mainThread());
        Function1 callback = new Function1() {
            public final void onEvent(EmptyPlaceholder event) {
                ChartSettingView view = ChartSettingViewModel.getView(ChartSettingViewModel.this);
                if (view != null) {
                    view.refreshSettings();
                }

            }

            @Override
            public Object invoke(Object event) {
                this.onEvent((EmptyPlaceholder)event);
                return Unit.INSTANCE;
            }
        };
        // Each call adds another subscription, so subscribing twice without clearSubscriptions in
        // between refreshes twice per event.
        disposables.add(events.subscribe(event -> invokeCallback(callback, event)));
    }
}
