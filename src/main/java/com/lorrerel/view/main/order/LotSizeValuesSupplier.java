/*
 * Supplies the leverage values from the market operation's margin settings as numbers sorted
 * ascending by short value. It collects each entry's leverage, then sorts with
 * LotSizeShortComparator. When the settings or their pending-orders list is absent, an empty list
 * comes back instead.
 */
package com.lorrerel.view.main.order;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.model2.MarginSettings;
import com.lorrerel.profinanceapi.messages.LeverageMessage;

import java.util.ArrayList;
import java.util.List;

final class LotSizeValuesSupplier extends Lambda<List<Short>> implements Function0<List<Short>> {
    final PositionSizeViewModel viewModel;

    LotSizeValuesSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    @Override
    public final List<Short> invoke() {
        List sorted;
        List<LeverageMessage> pendingOrders;
        MarginSettings marginSettings = this.viewModel.getMarketOperation().getPriceLevel();
        // Either missing link sets sorted to null, which sends control to the empty-list return
        // below.
        if (marginSettings == null || (pendingOrders = marginSettings.getPendingOrders()) == null) {
            sorted = null;
        } else {
            Iterable<LeverageMessage> iterable = pendingOrders;
            // Capacity follows the source size when it is a Collection, else 10.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (LeverageMessage leverageMessage : iterable) {
                arrayList.add(leverageMessage.getLeverage());
            }
            // Example: leverages 50, 10, 20 become 10, 20, 50, and duplicates are kept side by
            // side.
            sorted = CollectionsKt.sortedWith(arrayList, new LotSizeShortComparator());
        }
        if (sorted != null) {
            return sorted;
        }
        // This empty list is Kotlin's shared immutable instance, not a fresh mutable list.
        List<Short> emptyList = CollectionsKt.emptyList();
        return emptyList;
    }
}
