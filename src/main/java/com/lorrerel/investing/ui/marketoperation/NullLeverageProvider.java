/*
 * Returns a null String on each call and is handed to the leverage field as the provider after its
 * zero default selection.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NullLeverageProvider extends Lambda<String> implements Function0<String> {
    public static final NullLeverageProvider INSTANCE = new NullLeverageProvider();

    NullLeverageProvider() {
        super(0);
    }

    public final String getValue() {
        return null;
    }

    @Override
    public String invoke() {
        return getValue();
    }
}
