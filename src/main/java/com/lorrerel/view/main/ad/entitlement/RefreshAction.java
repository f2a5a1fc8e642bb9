/*
 * Cancel callback of the unsubscribe confirmation. It redraws the fragment's list from the
 * presenter's current groups through refreshProducts and returns Unit, as Function0 requires.
 */
package com.lorrerel.view.main.ad.entitlement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RefreshAction extends Lambda implements Function0 {

    final ProductCardFragment fragment;

    RefreshAction(ProductCardFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final void onRefresh() {
        fragment.refreshProducts();
    }

    @Override
    public Object invoke() {
        onRefresh();
        return Unit.INSTANCE;
    }
}
