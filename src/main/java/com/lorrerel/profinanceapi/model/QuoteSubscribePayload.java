package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.model2.QuoteData;
import com.lorrerel.profinanceapi.types.QuoteLevel;

/**
 * An quote subscribe payload object class.
 *
 *
 */
public final class QuoteSubscribePayload {
    /**
     * This is the model2 QuoteData, not the messages2 type of the same name.
     */
    private final QuoteData quote;
    private final QuoteLevel subscribeLevel;

    /**
     * Constructs of {@code QuoteSubscribePayload} object with {@code QuoteData} and {@code QuoteLevel}.
     *
     * @param quote the quote.
     * @param subscribeLevel the subscribe level.
     */
    public QuoteSubscribePayload(QuoteData quote, QuoteLevel subscribeLevel) {
        // Both arguments go to Intrinsics.e, quote first, before either field is assigned, so the two are
        // set together.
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

    /**
     * Returns a subscribe level.
     *
     * @return the subscribe level.
     */
    public final QuoteLevel getSubscribeLevel() {
        return this.subscribeLevel;
    }
}
