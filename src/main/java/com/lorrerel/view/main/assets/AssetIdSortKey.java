/*
 * Secondary sort key for the asset list: a singleton one-argument function that maps a Quote3 to
 * its position value, applied after the unit key in AssetsPresenter's comparator.
 */
package com.lorrerel.view.main.assets;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.model2.Quote3;

final class AssetIdSortKey extends Lambda implements Function1 {
    public static final AssetIdSortKey INSTANCE = new AssetIdSortKey();

    AssetIdSortKey() {
        super(1);
    }

    public final Comparable<?> sortIndex(Quote3 it) {
        return it.getPosition();
    }

    @Override
    public Object invoke(Object o1) {
        return sortIndex((Quote3) o1);
    }
}
