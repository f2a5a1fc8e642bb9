/*
 * Configures the filter chooser opened from the product-type button. The default item comes from
 * the presenter's current filter, the values and titles both come from EntitlementFilter.values(),
 * and the click handler applies the choice. Values and titles line up by index only because both
 * providers iterate values() in the same order.
 */
package com.lorrerel.view.main.ad.entitlement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.ListDialog;
import com.lorrerel.view.main.entitlement.EntitlementFilter;

final class StatusChoiceBuilder extends Lambda implements Function1 {

    final ProductCardFragment fragment;

    StatusChoiceBuilder(ProductCardFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void buildStatusChoices(ListDialog<EntitlementFilter> choice) {
        Intrinsics.checkNotNullParameter(choice, "$this$createChoiceItem");

        choice.itemDefault(new CurrentStatusItem(fragment));

        choice.itemsValue(StatusValuesProvider.INSTANCE);

        choice.itemsTitle(StatusTitlesProvider.INSTANCE);

        choice.onItemClick(new StatusSelectedListener(fragment));
    }

    @Override
    public Object invoke(Object choice) {
        buildStatusChoices((ListDialog) choice);
        return Unit.INSTANCE;
    }
}
