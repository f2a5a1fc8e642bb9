/*
 * Issues process-wide integer ids from one static AtomicInteger, so concurrent callers get
 * distinct values until the counter wraps. The first id is 1.
 */
package com.lorrerel.profinanceapi.utils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.concurrent.atomic.AtomicInteger;

public final class SequenceCounter {
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }


        public final int nextId() {
            // After the counter wraps past Integer.MAX_VALUE, Math.abs turns negative counts
            // positive, but Integer.MIN_VALUE stays negative.
            return Math.abs(getCounter().incrementAndGet());
        }
    }

    public static final SequenceCounter.Companion Companion = new SequenceCounter.Companion(null);

    private static final AtomicInteger counter = new AtomicInteger();

    public static final AtomicInteger getCounter() {
        return counter;
    }
}
