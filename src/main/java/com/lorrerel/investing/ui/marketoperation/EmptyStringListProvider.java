/*
 * Gives the quantity type field its string list, empty at every call; a new ArrayList is built
 * each time rather than Kotlin's shared empty list, so the result is mutable.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

final class EmptyStringListProvider extends Lambda<List<String>> implements Function0<List<String>> {
    public static final EmptyStringListProvider INSTANCE = new EmptyStringListProvider();

    EmptyStringListProvider() {
        super(0);
    }

    public final List<String> getValue() {
        return new ArrayList();
    }

    @Override
    public List<String> invoke() {
        return getValue();
    }
}
