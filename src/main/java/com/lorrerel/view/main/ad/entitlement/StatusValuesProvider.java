/*
 * Supplies every EntitlementFilter, in declaration order, as the chooser's values; the host is
 * only null-checked. The order must match StatusTitlesProvider, which also iterates values().
 */
package com.lorrerel.view.main.ad.entitlement;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.DialogHost;
import com.lorrerel.view.main.entitlement.EntitlementFilter;

final class StatusValuesProvider extends Lambda implements Function1 {

    public static final StatusValuesProvider INSTANCE = new StatusValuesProvider();

    StatusValuesProvider() {
        super(1);
    }

    public final List<EntitlementFilter> getStatusValues(DialogHost host) {
        Intrinsics.checkNotNullParameter(host, "$this$itemsValue");
        // toList builds a new list on each call, so changes to it never affect the enum's array.
        return ArraysKt.toList(EntitlementFilter.values());
    }

    @Override
    public Object invoke(Object host) {
        return getStatusValues((DialogHost) host);
    }

}
