/*
 * Supplies the initial read-id set for NewsManager's lazy property. On invoke it copies the quote
 * manager's tracked ids into a new mutable set, so later additions change the source only once
 * they are passed back through setTrackedIds.
 */
package com.lorrerel.profinanceapi.cache;

import java.util.Set;

import com.lorrerel.profinanceapi.ApiManager;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NewsReadIdsSupplier extends Lambda implements Function0 {
    public static final NewsReadIdsSupplier INSTANCE = new NewsReadIdsSupplier();

    NewsReadIdsSupplier() {
        super(0);
    }

    public final Set<Long> load() {
        Set<Long> newsReadIds = ApiManager.INSTANCE.getQuoteManager().getTrackedIds();
        Intrinsics.checkNotNullExpressionValue(newsReadIds, "ServerApi.settingManager.trackedIds");
        return CollectionsKt.toMutableSet((Iterable) newsReadIds);
    }

    @Override
    public Object invoke() {
        return load();
    }
}
