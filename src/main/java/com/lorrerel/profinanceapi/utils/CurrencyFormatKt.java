/*
 * Formats an amount as text with a currency mark, first picking the currency name from a market
 * operation, account metrics, a quote snapshot or a plain string, then handing it to
 * CurrencySymbols.formatWithType. Any null link in a lookup chain leaves the name null, and the
 * result is then the text alone.
 */
package com.lorrerel.profinanceapi.utils;

import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.profinanceapi.model2.Position2;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.CoverageLevel;

public final class CurrencyFormatKt {

    // Uses the account currency unless the account defers to the instrument currency.
    public static final String formatForOperation(String text, Position2 marketOperation, CoverageLevel currencyType) {
        Position account = marketOperation.getAccount();
        // A null account counts as not using the account currency, so the instrument's currency is
        // chosen instead.
        boolean useAccountCurrency = account != null && !account.isMultiAsset();
        String currencyName = null;
        QuoteSnapshot quote;
        if (useAccountCurrency) {
            // The chain runs account, primary group, quote snapshot, currency, and stops at the
            // first null.
            Position operationAccount = marketOperation.getAccount();
            if (operationAccount != null) {
                AccountMetrics metrics = operationAccount.getPrimaryGroup();
                if (metrics != null) {
                    quote = metrics.getPosition();
                    if (quote != null) {
                        currencyName = quote.getCurrency();
                    }
                }
            }
        } else {
            // Reached for multi-asset accounts and for operations with no account.
            SymbolInfo symbolInfo = marketOperation.getSymbolInfo();
            if (symbolInfo != null) {
                Instrument instrument = symbolInfo.getInstrument();
                if (instrument != null) {
                    currencyName = instrument.getCurrency();
                }
            }
        }
        return CurrencySymbols.INSTANCE.formatWithType(currencyName, text, currencyType);
    }

    public static final String formatForPosition(String text, AccountMetrics position, CoverageLevel currencyType) {
        CurrencySymbols currencySymbols = CurrencySymbols.INSTANCE;
        String currencyName = null;
        if (position != null) {
            QuoteSnapshot position2 = position.getPosition();
            if (position2 != null) {
                currencyName = position2.getCurrency();
            }
        }
        return currencySymbols.formatWithType(currencyName, text, currencyType);
    }

    public static final String formatForValue(String text, QuoteSnapshot position, CoverageLevel currencyType) {
        // Same as formatForPosition one level down: the snapshot's currency, or null for a null
        // snapshot.
        return CurrencySymbols.INSTANCE.formatWithType(position == null ? null : position.getCurrency(), text, currencyType);
    }

    public static final String formatForAsset(String text, String currencyName, CoverageLevel currencyType) {
        // The name is used as given, with no lookup.
        return CurrencySymbols.INSTANCE.formatWithType(currencyName, text, currencyType);
    }
}
