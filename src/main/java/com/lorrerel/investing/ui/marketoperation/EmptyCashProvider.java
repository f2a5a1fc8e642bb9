/*
 * Gives the cash input field its initial text: invoke always returns the empty string through
 * getValue, and the class keeps one shared INSTANCE.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyCashProvider extends Lambda<String> implements Function0<String> {
    public static final EmptyCashProvider INSTANCE = new EmptyCashProvider();

    EmptyCashProvider() {
        super(0);
    }

    public final String getValue() {
        return "";
    }

    @Override
    public String invoke() {
        return getValue();
    }
}
