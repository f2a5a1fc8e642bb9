package com.lorrerel.view.login.alior.settings;

import c.f.a.b_2;
import c.f.b.n;
import c.f.b.o;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.utils.BiometricBuilder;

/**
 * Stateless, so one shared INSTANCE serves every prompt. It returns the prompt title and does not
 * read the builder beyond checking it.
 */
final class BiometricTitleProvider extends o implements b_2 {
    public static final BiometricTitleProvider INSTANCE = new BiometricTitleProvider();

    BiometricTitleProvider() {
        super(1);
    }

    public final String invoke(BiometricBuilder biometricBuilder) {
        n.e(biometricBuilder, "$this$title");
        return StringResources.INSTANCE.getString(R.string.biometric);
    }

    @Override
    public Object invoke(Object biometricBuilder) {
        return invoke((BiometricBuilder) biometricBuilder);
    }
}
