/*
 * Builds the display labels for the term choice row, one localized string per TradingTerm, in the
 * enum's declaration order so they line up with TermChoicesGetter.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.resources.StringResources;
import com.lorrerel.utils.panel.TradingTerm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class TermOptionsGetter extends Lambda<List<? extends String>> implements Function0<List<? extends String>> {
    public static final TermOptionsGetter INSTANCE = new TermOptionsGetter();

    TermOptionsGetter() {
        super(0);
    }

    public final List<String> getTermOptions() {
        TradingTerm[] values = TradingTerm.values();
        // Sized to the enum's length up front, so the list never has to grow while filling.
        Collection arrayList = new ArrayList(values.length);
        for (TradingTerm term : values) {
            // Each term carries its own string resource id; labels are resolved anew on every
            // call.
            arrayList.add(StringResources.INSTANCE.getString(term.getResId()));
        }
        return (List) arrayList;
    }

    @Override
    public List<String> invoke() {
        return getTermOptions();
    }
}
