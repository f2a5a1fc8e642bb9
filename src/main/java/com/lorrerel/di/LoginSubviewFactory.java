package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.a.h.a_2;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;

import com.lorrerel.view.login.screens.partner.auth.PartnerAuthViewModel;

/**
 * Builds PartnerAuthViewModel from the Android context alone. It is Scoped, unlike
 * PartnerLoginViewModel, so repeated requests within one scope return the same instance.
 */
final class LoginSubviewFactory
        extends Lambda<PartnerAuthViewModel>
        implements Function2<Scope, a_2, PartnerAuthViewModel> {
    public static final LoginSubviewFactory instance = new LoginSubviewFactory();

    LoginSubviewFactory() {
        super(2);
    }

    @Override
    public final PartnerAuthViewModel invoke(Scope $this$scoped, a_2 it) {
        Intrinsics.e($this$scoped, "$this$scoped");
        Intrinsics.e(it, "it");
        return new PartnerAuthViewModel(ModuleExtKt.a($this$scoped));
    }
}
