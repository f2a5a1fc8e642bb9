package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.model2.Quote2;

/**
 * An quote holder object class.
 *
 *
 */
public final class QuoteHolder {
    /**
     * Holds a model2 Quote2, unrelated to the QuoteData types.
     */
    private final Quote2 quote;

    /**
     * Constructs of {@code QuoteHolder} object with {@code Quote2}.
     *
     * @param quote a quote.
     */
    public QuoteHolder(Quote2 quote) {
        // The quote goes to Intrinsics.e before it is stored in the final field.
        Intrinsics.checkNotNullParameter(quote, "quote");
        this.quote = quote;
    }

    /**
     * Returns a quote.
     *
     * @return the quote.
     */
    public final Quote2 getQuote() {
        return this.quote;
    }
}
