/*
 * Builds, when invoked, a one-entry map from the ALERT_HEADER_FIELD view-type key to a new
 * RowAdapter. HeaderFieldAdapter uses INSTANCE as its lazy initializer, so each adapter gets its
 * own map and RowAdapter.
 */
package com.lorrerel.view.main.adapter;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.panel.ListItemType;
import com.lorrerel.view.adapters2.RowAdapter;

import java.util.Map;

final class HeaderFieldMapInitializer extends Lambda implements Function0 {
    public static final HeaderFieldMapInitializer INSTANCE = new HeaderFieldMapInitializer();

    HeaderFieldMapInitializer() {
        super(0);
    }

    public final Map<Integer, RowAdapter> createHeaderFieldMap() {
        return MapsKt.mapOf(TuplesKt.to(Integer.valueOf(ListItemType.ALERT_HEADER_FIELD.getKey()), new RowAdapter()));
    }

    @Override
    public Object invoke() {
        return createHeaderFieldMap();
    }
}
