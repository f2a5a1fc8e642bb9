/*
 * Supplies the header caption through StringResources on every call. The section id in
 * ConfirmationsSettings instead comes from the English resources.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;

final class TitleSupplier extends Lambda implements Function0 {
    public static final TitleSupplier INSTANCE = new TitleSupplier();

    TitleSupplier() {
        super(0);
    }

    public final String compute() {
        return StringResources.INSTANCE.getString(R.string.settings_caption_confirmations);
    }

    @Override
    public Object invoke() {
        return compute();
    }
}
