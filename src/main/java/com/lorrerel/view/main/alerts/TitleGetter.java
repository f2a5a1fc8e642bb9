/*
 * Resolves the localized Trading Central settings title each time the section header asks for it.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;

final class TitleGetter extends Lambda<String> implements Function0<String> {
    public static final TitleGetter INSTANCE = new TitleGetter();

    TitleGetter() {
        super(0);
    }

    public final String getTitle() {
        // Serves as the header's title function in TradingCentralSettings.getHeader.
        return StringResources.INSTANCE.getString(R.string.trading_central_settings_title);
    }

    @Override
    public String invoke() {
        return getTitle();
    }
}
