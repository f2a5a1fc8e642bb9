/*
 * Reads and writes persisted preferences for three groups, general, alerts and candles, each with
 * a day count and a last-only flag, plus a term choice. Values go through SecurePrefs.INSTANCE
 * user storage under PreferenceKey keys, and every getter supplies a default when nothing is
 * stored: 7 days for general, 14 for alerts and candles, false for each flag, and TradingTerm.ALL
 * for the term.
 */
package com.lorrerel.core.settings2;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.storage.SecurePrefs;
import com.lorrerel.utils.panel.PreferenceKey;
import com.lorrerel.utils.panel.TradingTerm;

public final class TradingCentralSettings {
    /**
     * The day setters store any int unchanged, including zero or negative values.
     */
    public final void setDays(int value) {
        SecurePrefs.INSTANCE.putUser(PreferenceKey.TRADING_CENTRAL_DAYS.getKey(),
                Integer.valueOf(value));
    }

    public final TradingTerm getTerm() {
        // The term is stored as its enum ordinal and mapped back by index into values(), so
        // reordering TradingTerm changes what stored values mean, and a stored number outside the
        // range throws ArrayIndexOutOfBoundsException.
        return TradingTerm.values()[((Number) SecurePrefs.INSTANCE.getUser(
                PreferenceKey.TRADING_CENTRAL_TERM.getKey(), TradingTerm.ALL.ordinal())).intValue()];
    }

    public final void setTerm(TradingTerm value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Writes the ordinal that getTerm reads back.
        SecurePrefs.INSTANCE.putUser(PreferenceKey.TRADING_CENTRAL_TERM.getKey(),
                Integer.valueOf(value.ordinal()));
    }

    public final boolean isLastOnly() {
        return SecurePrefs.INSTANCE.getUser(
                PreferenceKey.TRADING_CENTRAL_LAST_ONLY.getKey(), false);
    }

    public final void setLastOnly(boolean value) {
        SecurePrefs.INSTANCE.putUser(PreferenceKey.TRADING_CENTRAL_LAST_ONLY.getKey(),
                value);
    }


    public final int getDays() {
        return ((Number) SecurePrefs.INSTANCE.getUser(
                PreferenceKey.TRADING_CENTRAL_DAYS.getKey(), 7)).intValue();
    }

    public final void setAlertsDays(int value) {
        SecurePrefs.INSTANCE.putUser(PreferenceKey.TRADING_CENTRAL_ALERTS_DAYS.getKey(),
                Integer.valueOf(value));
    }

    public final boolean isAlertsLastOnly() {
        return SecurePrefs.INSTANCE.getUser(
                PreferenceKey.TRADING_CENTRAL_ALERTS_LAST_ONLY.getKey(), false);
    }

    public final void setAlertsLastOnly(boolean value) {
        SecurePrefs.INSTANCE.putUser(PreferenceKey.TRADING_CENTRAL_ALERTS_LAST_ONLY.getKey(),
                value);
    }


    public final int getAlertsDays() {
        return ((Number) SecurePrefs.INSTANCE.getUser(
                PreferenceKey.TRADING_CENTRAL_ALERTS_DAYS.getKey(), 14)).intValue();
    }

    public final void setCandlesDays(int value) {
        SecurePrefs.INSTANCE.putUser(PreferenceKey.TRADING_CENTRAL_CANDLES_DAYS.getKey(),
                Integer.valueOf(value));
    }

    public final boolean isCandlesLastOnly() {
        return SecurePrefs.INSTANCE.getUser(
                PreferenceKey.TRADING_CENTRAL_CANDLES_LAST_ONLY.getKey(), false);
    }

    public final void setCandlesLastOnly(boolean value) {
        SecurePrefs.INSTANCE.putUser(PreferenceKey.TRADING_CENTRAL_CANDLES_LAST_ONLY.getKey(),
                value);
    }


    public final int getCandlesDays() {
        return ((Number) SecurePrefs.INSTANCE.getUser(
                PreferenceKey.TRADING_CENTRAL_CANDLES_DAYS.getKey(), 14)).intValue();
    }
}
