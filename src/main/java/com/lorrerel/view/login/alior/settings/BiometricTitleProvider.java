/*
 * Supplies the biometric prompt's title text. The builder is only null-checked, and the string is
 * read from StringResources on each call.
 */
package com.lorrerel.view.login.alior.settings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.utils.BiometricBuilder;

final class BiometricTitleProvider extends Lambda implements Function1 {
    public static final BiometricTitleProvider INSTANCE = new BiometricTitleProvider();

    BiometricTitleProvider() {
        super(1);
    }

    public final String invoke(BiometricBuilder biometricBuilder) {
        Intrinsics.checkNotNullParameter(biometricBuilder, "$this$title");
        // The result is the same for any builder, which is why one shared INSTANCE is enough.
        return StringResources.INSTANCE.getString(R.string.biometric);
    }

    @Override
    public Object invoke(Object biometricBuilder) {
        return invoke((BiometricBuilder) biometricBuilder);
    }
}
