/*
 * Supplies the alerts header title by looking up the settings_caption_alerts string resource each
 * time it is invoked. One shared INSTANCE serves as the header's title function.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;

final class HeaderTitleGetter extends Lambda implements Function0 {
    public static final HeaderTitleGetter INSTANCE = new HeaderTitleGetter();

    HeaderTitleGetter() {
        super(0);
    }

    public final String getHeaderTitle() {
        return StringResources.INSTANCE.getString(R.string.settings_caption_alerts);
    }

    @Override
    public Object invoke() {
        return getHeaderTitle();
    }
}
