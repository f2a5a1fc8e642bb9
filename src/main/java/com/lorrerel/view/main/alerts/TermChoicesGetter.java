/*
 * Lists every TradingTerm as the values behind the term choice row, in the enum's declaration
 * order.
 */
package com.lorrerel.view.main.alerts;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.panel.TradingTerm;

import java.util.List;

final class TermChoicesGetter extends Lambda<List<? extends TradingTerm>> implements Function0<List<? extends TradingTerm>> {
    public static final TermChoicesGetter INSTANCE = new TermChoicesGetter();

    TermChoicesGetter() {
        super(0);
    }

    public final List<TradingTerm> getTermChoices() {
        // Same order as the labels from TermOptionsGetter, so the label at index i names the
        // choice at index i.
        return ArraysKt.toList(TradingTerm.values());
    }

    @Override
    public List<TradingTerm> invoke() {
        return getTermChoices();
    }
}
