package com.lorrerel.view.main.ad.entitlement;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.view.dialogs.DialogHost;

/**
 * Supplies the fixed, localized title of the subscribe confirmation. The title does not depend on
 * the host, which is only null-checked, so one stateless INSTANCE serves every dialog.
 */
final class SubscribeTitle extends Lambda implements Function1 {

    public static final SubscribeTitle INSTANCE = new SubscribeTitle();

    SubscribeTitle() {
        super(1);
    }

    public final String getTitle(DialogHost host) {
        Intrinsics.checkNotNullParameter(host, "$this$title");
        return StringResources.INSTANCE.getString(R.string.fragment_entitlement_product);
    }

    @Override
    public Object invoke(Object host) {
        return getTitle((DialogHost) host);
    }
}
