/*
 * Supplies the localized header caption of the alerts settings section as a no-argument Kotlin
 * function. The string resource is looked up again on every invoke, not stored.
 */
package com.lorrerel.view.main.alerts;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AlertsCaptionProvider extends Lambda implements Function0 {
    public static final AlertsCaptionProvider INSTANCE = new AlertsCaptionProvider();

    AlertsCaptionProvider() {
        super(0);
    }

    public final String getCaption() {
        return StringResources.INSTANCE.getString(R.string.settings_caption_alerts);
    }

    @Override
    public Object invoke() {
        return this.getCaption();
    }

}
