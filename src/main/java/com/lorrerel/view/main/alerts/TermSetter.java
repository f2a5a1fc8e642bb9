/*
 * Stores the TradingTerm picked in the term choice row into the Trading Central settings, as that
 * row's change callback.
 */
package com.lorrerel.view.main.alerts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.utils.panel.TradingTerm;

final class TermSetter extends Lambda<Unit> implements Function1<TradingTerm, Unit> {
    public static final TermSetter INSTANCE = new TermSetter();

    TermSetter() {
        super(1);
    }

    public final void setTerm(TradingTerm tradingTerm) {
        // The chosen value is passed through as is, with no check against the choices list.
        AppSettings.INSTANCE.getTradingCentralSettings().setTerm(tradingTerm);
    }

    @Override
    public Unit invoke(TradingTerm tradingTerm) {
        setTerm(tradingTerm);
        return Unit.INSTANCE;
    }
}
