/*
 * Gives the term choice row the currently selected TradingTerm, read from the Trading Central
 * settings each time it is asked.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.utils.panel.TradingTerm;

final class TermGetter extends Lambda<TradingTerm> implements Function0<TradingTerm> {
    public static final TermGetter INSTANCE = new TermGetter();

    TermGetter() {
        super(0);
    }

    public final TradingTerm getTerm() {
        // Whatever getTerm returns, null included, goes to the row unchanged.
        return AppSettings.INSTANCE.getTradingCentralSettings().getTerm();
    }

    @Override
    public TradingTerm invoke() {
        return getTerm();
    }
}
