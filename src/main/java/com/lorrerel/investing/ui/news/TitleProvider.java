/*
 * Builds the choice dialog's row titles from NewsPeriodSelector's periods, one string per period,
 * in the same order. ValuesProvider reads the same period list, so title i labels value i.
 */
package com.lorrerel.investing.ui.news;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.panel.CalendarPeriod;
import com.lorrerel.view.dialogs.DialogHost;
import com.lorrerel.view.main.news.NewsPeriodSelector;

final class TitleProvider extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final TitleProvider INSTANCE = new TitleProvider();

    TitleProvider() {
        super(1);
    }

    public final List<String> provide(DialogHost host) {
        Iterable<CalendarPeriod> periods = NewsPeriodSelector.instance.getPeriods();
        // Presized to the iterable's size when it is a Collection, otherwise to 10.
        Collection<String> titles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(periods, 10));
        Iterator<CalendarPeriod> iterator = periods.iterator();

        while(iterator.hasNext()) {
            CalendarPeriod period = iterator.next();
            // The title text is whatever CalendarPeriod.toString returns.
            String title = period.toString();
            titles.add(title);
        }

        return (List<String>)titles;
    }

    @Override
    public Object invoke(Object o1) {
        return provide((DialogHost) o1);
    }
}
