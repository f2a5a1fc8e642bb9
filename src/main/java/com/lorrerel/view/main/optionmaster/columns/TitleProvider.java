/*
 * Supplies the column-editor header title, looking up the string resource on each invoke rather
 * than once, so the header shows whatever StringResources returns at the moment it is asked.
 */
package com.lorrerel.view.main.optionmaster.columns;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class TitleProvider extends Lambda implements Function0 {

    public static final TitleProvider instance = new TitleProvider();

    @NotNull
    public final String getTitleText() {
        return StringResources.INSTANCE.getString(R.string.fragment_option_master_settings_caption_column_editor);
    }

    @Nullable
    public Object invoke() {
        return this.getTitleText();
    }

    TitleProvider() {
        super(0);
    }
}
