/*
 * Gives the period choice dialog its preselected entry: one shared instance that ignores the
 * dialog host it receives and returns the period currently selected in NewsPeriodSelector.
 */
package com.lorrerel.view.main.news.feeds;

import com.lorrerel.utils.panel.CalendarPeriod;
import com.lorrerel.view.dialogs.DialogHost;
import com.lorrerel.view.main.news.NewsPeriodSelector;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ChoiceDefaultProvider extends Lambda implements Function1 {
    public static final ChoiceDefaultProvider INSTANCE;

    ChoiceDefaultProvider() {
        super(1);
    }

    public final CalendarPeriod itemDefault(DialogHost dialogHost) {
        return NewsPeriodSelector.instance.getSelectedPeriod();
    }

    @Override
    public Object invoke(Object dialogHost) {
        // The argument is cast to DialogHost only to fit the typed method, and its value is never
        // read.
        return itemDefault((DialogHost) dialogHost);
    }

    static {
        ChoiceDefaultProvider provider = new ChoiceDefaultProvider();
        INSTANCE = provider;
    }

}
