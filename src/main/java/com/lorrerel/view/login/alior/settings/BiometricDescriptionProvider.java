/*
 * Supplies the biometric prompt's description text. The builder it receives is only null-checked,
 * and the string is read from StringResources on each call rather than cached.
 */
package com.lorrerel.view.login.alior.settings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.utils.BiometricBuilder;

final class BiometricDescriptionProvider extends Lambda implements Function1 {
    public static final BiometricDescriptionProvider INSTANCE = new BiometricDescriptionProvider();

    BiometricDescriptionProvider() {
        super(1);
    }

    /**
     * Returns the same resource string whatever builder is passed, so one shared INSTANCE serves
     * every prompt.
     */
    public final String invoke(BiometricBuilder biometricBuilder) {
        Intrinsics.checkNotNullParameter(biometricBuilder, "$this$description");
        return StringResources.INSTANCE.getString(R.string.biometric_use_on_next_login);
    }

    @Override
    public Object invoke(Object biometricBuilder) {
        return invoke((BiometricBuilder) biometricBuilder);
    }
}
