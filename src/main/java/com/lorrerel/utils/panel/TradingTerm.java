/*
 * Pairs each trading term with a label resource and the value it sends in requests.
 */
package com.lorrerel.utils.panel;

import com.lorrerel.cfitradex.R;

/**
 * Trading Central terms with their display names and request values.
 */
public enum TradingTerm {

    /**
     * ALL sends the four-character text "null", not a null reference, so request code receives a
     * non-null value for every term.
     */
    ALL(R.string.trading_central_term_all, "null"),
    INTRADAY(R.string.trading_central_term_intraday, "Intraday"),
    SHORT_TERM(R.string.trading_central_term_short_term, "ST"),
    MIDDLE_TERM(R.string.trading_central_term_middle_term, "MT");

    private final int resId;
    private final String httpRequestString;

    TradingTerm(int resId, String httpRequestString) {
        this.resId = resId;
        this.httpRequestString = httpRequestString;
    }

    public final int getResId() {
        return resId;
    }

    public final String getHttpRequestString() {
        return httpRequestString;
    }
}
