/*
 * Supplies the choice dialog's preselected entry: the period currently held by NewsPeriodSelector.
 */
package com.lorrerel.investing.ui.news;

import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.panel.CalendarPeriod;
import com.lorrerel.view.dialogs.DialogHost;
import com.lorrerel.view.main.news.NewsPeriodSelector;

final class DefaultItemProvider extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final DefaultItemProvider INSTANCE = new DefaultItemProvider();

    DefaultItemProvider() {
        super(1);
    }

    public final CalendarPeriod provide(DialogHost host) {
        // Read on each call, so the default follows the last period stored by ChoiceHandler.
        return NewsPeriodSelector.instance.getSelectedPeriod();
    }

    @Override
    public Object invoke(Object o1) {
        return provide((DialogHost) o1);
    }
}
