/*
 * Gives the period choice dialog its entry labels. Each label is the toString of a period from
 * NewsPeriodSelector, kept in the selector's order, so the label at each index matches the period
 * at the same index in ChoiceValuesProvider's list. The dialog host argument is ignored.
 */
package com.lorrerel.view.main.news.feeds;

import com.lorrerel.utils.panel.CalendarPeriod;
import com.lorrerel.view.dialogs.DialogHost;
import com.lorrerel.view.main.news.NewsPeriodSelector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ChoiceTitlesProvider extends Lambda implements Function1 {
    public static final ChoiceTitlesProvider INSTANCE;

    ChoiceTitlesProvider() {
        super(1);
    }

    public final List<String> itemsTitle(DialogHost dialogHost) {
        List<CalendarPeriod> periods = NewsPeriodSelector.instance.getPeriods();
        // collectionSizeOrDefault sizes the list to the number of periods and uses 10 only when
        // the periods are not a Collection.
        Collection<String> titles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(periods, 10));
        for (CalendarPeriod period : periods) {
            titles.add(period.toString());
        }
        return (List<String>) titles;
    }

    @Override
    public Object invoke(Object dialogHost) {
        return itemsTitle((DialogHost) dialogHost);
    }

    static {
        ChoiceTitlesProvider provider = new ChoiceTitlesProvider();
        INSTANCE = provider;
    }

}
