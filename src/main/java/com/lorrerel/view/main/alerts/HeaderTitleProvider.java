/*
 * Supplies the header title of the others settings section. The title is read from a string
 * resource on each invoke, not once when the instance is created.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;

final class HeaderTitleProvider extends Lambda<String> implements Function0<String> {

    public static final HeaderTitleProvider INSTANCE = new HeaderTitleProvider();

    HeaderTitleProvider() {
        // Arity zero: invoke takes no arguments.
        super(0);
    }

    public final String getHeaderTitle() {
        return StringResources.INSTANCE.getString(R.string.settings_caption_others);
    }

    @Override
    public String invoke() {
        return this.getHeaderTitle();
    }
}
