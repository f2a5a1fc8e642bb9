/*
 * Supplies the term choice row's default-value function, which always returns null.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TermDefaultGetter extends Lambda<String> implements Function0<String> {
    public static final TermDefaultGetter INSTANCE = new TermDefaultGetter();

    TermDefaultGetter() {
        super(0);
    }

    public final String getTermDefault() {
        // The row therefore gets no default term from this function.
        return null;
    }

    @Override
    public String invoke() {
        return getTermDefault();
    }
}
