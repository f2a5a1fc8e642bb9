/*
 * Applies a chosen filter: sets the button text to the filter's title, stores the filter in the
 * presenter, reloads and refreshes the products, then resets group expansion.
 */
package com.lorrerel.view.main.ad.entitlement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.resources.StringResources;
import com.lorrerel.view.main.entitlement.EntitlementFilter;

final class StatusSelectedListener extends Lambda implements Function1 {

    final ProductCardFragment fragment;

    StatusSelectedListener(ProductCardFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void onStatusSelected(EntitlementFilter it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ProductCardFragment.bindingOf(fragment).btnProductType.setText((CharSequence) StringResources.INSTANCE.getString(it.getTitleResId()));
        // setFilter must come before reloadProductsAndRefresh so the reload runs after the new
        // filter is stored. Expansion is reset last so it works on the reloaded groups.
        fragment.getViewModel().setFilter(it);
        fragment.getViewModel().reloadProductsAndRefresh();
        ProductCardFragment.resetExpansionOf(fragment);
    }

    @Override
    public Object invoke(Object filter) {
        onStatusSelected((EntitlementFilter) filter);
        return Unit.INSTANCE;
    }
}
