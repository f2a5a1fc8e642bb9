package com.lorrerel.di;

import android.content.Context;

import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;
import c.f.b.Reflection;

import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.changepassword.ChangePasswordPresenter;
import com.lorrerel.investing.ui.changepassword.ChangePasswordRouter;

/**
 * Factory definition whose product is a ChangePasswordPresenter.
 */
final class OrderDefinition extends Lambda<ChangePasswordPresenter> implements Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, ChangePasswordPresenter> {
    public static final OrderDefinition INSTANCE = new OrderDefinition();

    OrderDefinition() {
        super(2);
    }

    @Override
    public final ChangePasswordPresenter a(org.koin.a.k.a_2 receiver, org.koin.a.h.a_2 it) {
        Intrinsics.e(receiver, "$this$factory");
        Intrinsics.e(it, "it");
        // Context comes through the Android helper on the receiver.
        Context arg0 = org.koin.android.b.b.b_2.a(receiver);
        ChangePasswordRouter arg1 = (ChangePasswordRouter) receiver.b(Reflection.b(Router.class), null, null);
        // Context goes first and the router second, matching the constructor.
        return new ChangePasswordPresenter(arg0, arg1);
    }
}
