/*
 * Supplies the biometric prompt's description as the biometric_confirm string and ignores the
 * builder it receives. SettingsFragment passes the shared INSTANCE to the builder's description
 * setter.
 */
package com.lorrerel.investing.ui.settings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.utils.BiometricBuilder;

final class DescriptionProvider extends Lambda<String> implements Function1<BiometricBuilder, String> {
    public static final DescriptionProvider INSTANCE = new DescriptionProvider();

    DescriptionProvider() {
        // An arity of 1 matches the single BiometricBuilder argument.
        super(1);
    }

    public final String description(BiometricBuilder $this$description) {
        return StringResources.INSTANCE.getString(R.string.biometric_confirm);
    }

    @Override
    public String invoke(BiometricBuilder builder) {
        return description(builder);
    }
}
