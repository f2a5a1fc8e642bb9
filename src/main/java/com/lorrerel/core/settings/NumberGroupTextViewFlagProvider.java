/*
 * Returns the boolean resource show_text_view_number_group when AppSettings has a context.
 */
package com.lorrerel.core.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;

final class NumberGroupTextViewFlagProvider extends Lambda implements Function0 {
    public static final NumberGroupTextViewFlagProvider INSTANCE = new NumberGroupTextViewFlagProvider();

    NumberGroupTextViewFlagProvider() {
        super(0);
    }

    public final Boolean create() {
        // With no context this yields false instead of throwing. The context is fetched twice, so
        // both reads must see the same non-null value.
        return AppSettings.getContext() != null ? Boolean.valueOf(AppSettings.getContext().getResources().getBoolean(R.bool.show_text_view_number_group)) : Boolean.valueOf(false);
    }

    @Override
    public Object invoke() {
        return create();
    }
}
