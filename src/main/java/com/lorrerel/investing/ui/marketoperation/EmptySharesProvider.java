/*
 * Supplies the shares input field's starting text, the empty string, through a single stateless
 * INSTANCE shared by every shares field created.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptySharesProvider extends Lambda<String> implements Function0<String> {
    public static final EmptySharesProvider INSTANCE = new EmptySharesProvider();

    EmptySharesProvider() {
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
