/*
 * Static entry point that fetches the session's cross-rate converter through the API manager and
 * hands it a symbol's conversion between two currencies, with the position and price side.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;

import java.math.BigDecimal;

public final class ConversionKt {
    public static final BigDecimal convert(SymbolInfo symbolInfo, Position position, int price, String exp1, String exp2) {
        return ApiManager.INSTANCE.getSessionManager().getCrossRateConverter().getConversionRate(position, symbolInfo, price, exp1, exp2);
    }
}
