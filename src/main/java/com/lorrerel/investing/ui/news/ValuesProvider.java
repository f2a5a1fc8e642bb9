/*
 * Gives the choice dialog its selectable values, the periods from NewsPeriodSelector, matching
 * TitleProvider's titles by index.
 */
package com.lorrerel.investing.ui.news;

import java.util.List;

import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.panel.CalendarPeriod;
import com.lorrerel.view.dialogs.DialogHost;
import com.lorrerel.view.main.news.NewsPeriodSelector;

final class ValuesProvider extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final ValuesProvider INSTANCE = new ValuesProvider();

    ValuesProvider() {
        super(1);
    }

    public final List<CalendarPeriod> provide(DialogHost host) {
        // Read from the selector on each call, so the choices reflect its current periods.
        return NewsPeriodSelector.instance.getPeriods();
    }

    @Override
    public Object invoke(Object o1) {
        return provide((DialogHost) o1);
    }
}
