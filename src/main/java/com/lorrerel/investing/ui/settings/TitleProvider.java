/*
 * Supplies the biometric prompt's title from the biometric string resource, whatever builder is
 * passed in. SettingsFragment hands the shared INSTANCE to the builder's title setter.
 */
package com.lorrerel.investing.ui.settings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.utils.BiometricBuilder;

final class TitleProvider extends Lambda<String> implements Function1<BiometricBuilder, String> {
    public static final TitleProvider INSTANCE = new TitleProvider();

    TitleProvider() {
        // An arity of 1 matches the single BiometricBuilder argument that invoke forwards to
        // title.
        super(1);
    }

    public final String title(BiometricBuilder $this$title) {
        return StringResources.INSTANCE.getString(R.string.biometric);
    }

    @Override
    public String invoke(BiometricBuilder builder) {
        return title(builder);
    }
}
