/*
 * Supplies the field description header's text, which is the empty string on every call; the
 * single INSTANCE holds no state and can be shared.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyDescriptionProvider extends Lambda<String> implements Function0<String> {
    public static final EmptyDescriptionProvider INSTANCE = new EmptyDescriptionProvider();

    EmptyDescriptionProvider() {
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
