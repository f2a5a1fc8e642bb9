/*
 * Supplies, on each invoke, a new map from list view type to the binder that creates and fills
 * rows of that type: 0 maps to a TextItemAdapter and 1 to a TooltipAdapter. MarginInfoAdapter
 * evaluates it once per adapter through its lazy.
 */
package com.lorrerel.view.main.margininfo;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.view.tooltip.TextItemAdapter;
import com.lorrerel.view.tooltip.TooltipAdapter;

import java.util.Map;

final class AdapterViewFactories extends Lambda<Map<Integer, ? extends ViewHolderBinder>> implements Function0<Map<Integer, ? extends ViewHolderBinder>> {
    public static final AdapterViewFactories INSTANCE = new AdapterViewFactories();

    AdapterViewFactories() {
        super(0);
    }

    @Override
    public final Map<Integer, ? extends ViewHolderBinder> invoke() {
        return MapsKt.mapOf(TuplesKt.to(0, new TextItemAdapter()), TuplesKt.to(1, new TooltipAdapter()));
    }
}
