/*
 * Gives the period choice dialog its values: the period list from NewsPeriodSelector, in the same
 * order the titles use, so a picked index maps to the period its label names.
 */
package com.lorrerel.view.main.news.feeds;

import com.lorrerel.utils.panel.CalendarPeriod;
import com.lorrerel.view.dialogs.DialogHost;
import com.lorrerel.view.main.news.NewsPeriodSelector;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ChoiceValuesProvider extends Lambda implements Function1 {
    public static final ChoiceValuesProvider INSTANCE;

    ChoiceValuesProvider() {
        super(1);
    }

    public final List<CalendarPeriod> itemsValue(DialogHost dialogHost) {
        // getPeriods' result is cast and returned directly, with no copy made here.
        return (List<CalendarPeriod>) NewsPeriodSelector.instance.getPeriods();
    }

    @Override
    public Object invoke(Object dialogHost) {
        return itemsValue((DialogHost) dialogHost);
    }

    static {
        ChoiceValuesProvider provider = new ChoiceValuesProvider();
        INSTANCE = provider;
    }

}
