package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.model2.QuoteData;
import com.lorrerel.profinanceapi.types.QuoteLevel;

/**
 * An quote subscribe holder object class.
 *
 *
 */
public final class QuoteSubscribeHolder {
    /**
     * This is the model2 QuoteData, the same type as in QuoteSubscribePayload.
     */
    private final QuoteData quote;
    private final QuoteLevel subscribeLevel;

    /**
     * Constructs of {@code QuoteSubscribeHolder} object with {@code QuoteData} and {@code QuoteLevel}.
     *
     * @param quote the quote.
     * @param subscribeLevel the subscribe level.
     */
    public QuoteSubscribeHolder(QuoteData quote, QuoteLevel subscribeLevel) {
        // Both arguments go to Intrinsics.e, quote first, before either field is assigned.
        Intrinsics.checkNotNullParameter(quote, "quote");
        Intrinsics.checkNotNullParameter(subscribeLevel, "subscribeLevel");
        this.quote = quote;
        this.subscribeLevel = subscribeLevel;
    }

    /**
     * Returns a quote.
     *
     * @return the quote.
     */
    public final QuoteData getQuote() {
        return this.quote;
    }
}
