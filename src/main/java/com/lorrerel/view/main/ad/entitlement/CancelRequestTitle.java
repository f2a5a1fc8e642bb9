/*
 * Supplies the fixed, localized title of the cancel-request confirmation. The dialog host is only
 * null-checked and does not affect the title, so one stateless INSTANCE is reused.
 */
package com.lorrerel.view.main.ad.entitlement;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.view.dialogs.DialogHost;

final class CancelRequestTitle extends Lambda implements Function1 {

    public static final CancelRequestTitle INSTANCE = new CancelRequestTitle();

    CancelRequestTitle() {
        super(1);
    }

    public final String getTitle(DialogHost host) {
        Intrinsics.checkNotNullParameter(host, "$this$title");
        return StringResources.INSTANCE.getString(R.string.fragment_entitlement_cancel_request);
    }

    @Override
    public Object invoke(Object host) {
        return getTitle((DialogHost) host);
    }
}
