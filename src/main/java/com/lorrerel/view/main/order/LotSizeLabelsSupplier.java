/*
 * Turns the leverage entries of the market operation's margin settings into display labels.
 * Leverage values are collected, ordered ascending by short value with ShortValueComparator, then
 * formatted one label per value. If the margin settings or their pending-orders list is null, the
 * result is empty.
 */
package com.lorrerel.view.main.order;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.model2.MarginSettings;
import com.lorrerel.profinanceapi.messages.LeverageMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class LotSizeLabelsSupplier extends Lambda<List<String>> implements Function0<List<String>> {
    final PositionSizeViewModel viewModel;

    LotSizeLabelsSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    @Override
    public final List<String> invoke() {
        MarginSettings marginSettings = this.viewModel.getMarketOperation().getPriceLevel();
        // A null margin settings object and a null pending-orders list both fall through to the
        // empty-list return at the end.
        if (marginSettings != null) {
            List<LeverageMessage> pendingOrders = marginSettings.getPendingOrders();
            if (pendingOrders != null) {
                Iterable<LeverageMessage> iterable = pendingOrders;
                // Capacity matches the source size when it is a Collection, else 10. Values keep
                // the entry order until the sort below.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (LeverageMessage leverageMessage : iterable) {
                    arrayList.add(leverageMessage.getLeverage());
                }
                // Example: leverages 50, 10, 20 sort to 10, 20, 50 and so produce "10 x", "20 x",
                // "50 x".
                List sorted = CollectionsKt.sortedWith(arrayList, new ShortValueComparator());
                if (sorted != null) {
                    // Ascending leverage values shown as labels such as "10 x".
                    ArrayList<String> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
                    Iterator iterator = sorted.iterator();
                    while (iterator.hasNext()) {
                        arrayList2.add((int) ((Number) iterator.next()).shortValue() + " x");
                    }
                    return arrayList2;
                }
            }
        }
        // Kotlin's shared empty list is immutable, so callers must not add to the result.
        return CollectionsKt.emptyList();
    }
}
