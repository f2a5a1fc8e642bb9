/*
 * Builds the display names of all available quantity modes in the same order as TypesGetter's
 * list, so an index into the names picks the same mode.
 */
package com.lorrerel.view.main.order;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.types.QuantityMode;
import com.lorrerel.utils.extension.EnumLabelsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

final class TypeNamesGetter extends Lambda implements Function0 {
    final PositionSizeViewModel viewModel;

    TypeNamesGetter(PositionSizeViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final List<String> typeNames() {
        Iterable quantityModes = this.viewModel.getMarketOperation().getQuantityModes();
        // Capacity is the mode count, or 10 when the iterable is not a Collection. It only
        // presizes the list.
        Collection names = new ArrayList(CollectionsKt.collectionSizeOrDefault(quantityModes, 10));
        Iterator iterator = quantityModes.iterator();
        while (iterator.hasNext()) {
            // Each mode goes through toQuantityOrCashName. An empty mode list gives an empty name
            // list.
            names.add(EnumLabelsKt.toQuantityOrCashName((QuantityMode) iterator.next()));
        }
        return (List) names;
    }

    @Override
    public Object invoke() {
        return typeNames();
    }
}
