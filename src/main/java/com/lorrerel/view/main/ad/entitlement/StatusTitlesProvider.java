/*
 * Produces the localized title of every EntitlementFilter, in values() order, as the chooser's
 * item labels. StatusValuesProvider returns the values in that same order, so title i names value
 * i. The host is only null-checked.
 */
package com.lorrerel.view.main.ad.entitlement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.resources.StringResources;
import com.lorrerel.view.dialogs.DialogHost;
import com.lorrerel.view.main.entitlement.EntitlementFilter;

final class StatusTitlesProvider extends Lambda implements Function1 {

    public static final StatusTitlesProvider INSTANCE = new StatusTitlesProvider();

    StatusTitlesProvider() {
        super(1);
    }

    public final List<String> getStatusTitles(DialogHost host) {
        Intrinsics.checkNotNullParameter(host, "$this$itemsTitle");
        EntitlementFilter[] filters = EntitlementFilter.values();
        EntitlementFilter[] source = filters;
        // The list is presized to the number of filters. For example, four filters give four
        // titles, and an enum with no constants would give an empty list.
        Collection<String> titles = new ArrayList<>(source.length);
        int size = source.length;
        int i = 0;

        while(i < size) {
            EntitlementFilter it = source[i];
            titles.add(StringResources.INSTANCE.getString(it.getTitleResId()));
            ++i;
        }

        return (List<String>) titles;
    }

    @Override
    public Object invoke(Object host) {
        return getStatusTitles((DialogHost) host);
    }
}
