/*
 * Pairs quote data with the level at which that quote was subscribed. It is an immutable value
 * compared on both parts.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.types.QuoteLevel;
import java.util.Objects;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CacheQuote {
    @NotNull
    private final QuoteData quote;
    @NotNull
    private final QuoteLevel subscribeLevel;

    /**
     * Both references are stored as given; the fields are final, so the pairing cannot change
     * after construction.
     */
    public CacheQuote(@NotNull QuoteData quote, @NotNull QuoteLevel subscribeLevel) {
        super();
        this.quote = quote;
        this.subscribeLevel = subscribeLevel;
    }

    @NotNull
    public final QuoteData getQuote() {
        return quote;
    }

    /**
     * Returns subscription level of quotes
     */
    @NotNull
    public final QuoteLevel getSubscribeLevel() {
        return subscribeLevel;
    }

    /**
     * Equal only when the quotes are equal and the subscribe levels are the same constant.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CacheQuote)) {
            return false;
        }
        CacheQuote cacheQuote = (CacheQuote) other;
        if (!Objects.equals(quote, cacheQuote.quote)) {
            return false;
        }
        return subscribeLevel == cacheQuote.subscribeLevel;
    }

    @Override
    public int hashCode() {
        return quote.hashCode() * 31 + subscribeLevel.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "CacheQuote(quote=" + quote + ", subscribeLevel=" + subscribeLevel + ")";
    }
}
