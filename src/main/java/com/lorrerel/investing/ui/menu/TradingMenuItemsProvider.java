/*
 * Builds the two slider entries for the trading menu on every call: active trading first,
 * investing second. Each entry carries its title string and menu id. MenuInvestingTrading depends
 * on this order when it picks index 1 as the selected item.
 */
package com.lorrerel.investing.ui.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.SliderBoxElement;
import com.lorrerel.core.resources.StringResources;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class TradingMenuItemsProvider extends Lambda<List<SliderBoxElement>> implements Function0<List<SliderBoxElement>> {
    public static final TradingMenuItemsProvider INSTANCE = new TradingMenuItemsProvider();

    TradingMenuItemsProvider() {
        super(0);
    }

    public final List<SliderBoxElement> computeItems() {
        // Every call creates new elements with fresh string lookups, so titles reflect the current
        // resources. The remaining constructor arguments are passed as null.
        return CollectionsKt.listOf(new SliderBoxElement[]{new SliderBoxElement(StringResources.INSTANCE.getString(R.string.menu_title_active_trading), R.id.investing_id_menu_trading, null, null, 12, null), new SliderBoxElement(StringResources.INSTANCE.getString(R.string.menu_title_investing), R.id.id_menu_investing, null, null, 12, null)});
    }

    @Override
    public List<SliderBoxElement> invoke() {
        return this.computeItems();
    }
}
