/*
 * Supplies the fixed, localized warning that showActiveProduct passes to the unsubscribe
 * confirmation's details. The host is only null-checked, so one stateless INSTANCE is shared.
 */
package com.lorrerel.view.main.ad.entitlement;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.view.dialogs.DialogHost;

final class UnsubscribeWarning extends Lambda implements Function1 {

    public static final UnsubscribeWarning INSTANCE = new UnsubscribeWarning();

    UnsubscribeWarning() {
        super(1);
    }

    public final String getWarning(DialogHost host) {
        Intrinsics.checkNotNullParameter(host, "$this$warning");
        return StringResources.INSTANCE.getString(R.string.fragment_entitlement_unsubscribe_warning);
    }

    @Override
    public Object invoke(Object host) {
        return getWarning((DialogHost) host);
    }

}
