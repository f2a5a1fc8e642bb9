/*
 * Supplies the title description header's text as the empty string on every call; the header's
 * sizes and color are set in MarketOperationFields, not here.
 */
package com.lorrerel.investing.ui.marketoperation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyTitleDescriptionProvider extends Lambda<String> implements Function0<String> {
    public static final EmptyTitleDescriptionProvider INSTANCE = new EmptyTitleDescriptionProvider();

    EmptyTitleDescriptionProvider() {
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
