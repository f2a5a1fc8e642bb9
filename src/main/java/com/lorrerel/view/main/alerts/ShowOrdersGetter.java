/*
 * Supplies the show-orders flag from chart settings as the checked state of the first row in the
 * trading list, read afresh on each invoke.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.settings.AppSettings;

final class ShowOrdersGetter extends Lambda implements Function0 {
    public static final ShowOrdersGetter INSTANCE = new ShowOrdersGetter();

    ShowOrdersGetter() {
        super(0);
    }

    public final Boolean get() {
        return AppSettings.INSTANCE.getChartSettings().getShowOrders();
    }

    @Override
    public Object invoke() {
        return get();
    }
}
