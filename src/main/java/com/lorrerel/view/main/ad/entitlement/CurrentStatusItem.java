/*
 * Tells the status choice list which filter to mark as the default item. It reads the presenter's
 * filter at call time, so the list shows whatever filter was last stored through setFilter.
 */
package com.lorrerel.view.main.ad.entitlement;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.DialogHost;
import com.lorrerel.view.main.entitlement.EntitlementFilter;

final class CurrentStatusItem extends Lambda implements Function1 {

    final ProductCardFragment fragment;

    CurrentStatusItem(ProductCardFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final EntitlementFilter getCurrentStatus(DialogHost host) {
        Intrinsics.checkNotNullParameter(host, "$this$itemDefault");
        return fragment.getViewModel().getFilter();
    }

    @Override
    public Object invoke(Object host) {
        return getCurrentStatus((DialogHost) host);
    }
}
