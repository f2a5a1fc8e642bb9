/*
 * Resolves the settings_caption_defaults string resource each time it is invoked;
 * ChartSettingsDefaults.getHeader passes it as the header's caption supplier.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;

final class DefaultsCaptionGetter extends Lambda implements Function0 {
    public static final DefaultsCaptionGetter INSTANCE = new DefaultsCaptionGetter();

    DefaultsCaptionGetter() {
        super(0);
    }

    public String get() {
        return StringResources.INSTANCE.getString(R.string.settings_caption_defaults);
    }

    @Override
    public Object invoke() {
        return get();
    }

}
