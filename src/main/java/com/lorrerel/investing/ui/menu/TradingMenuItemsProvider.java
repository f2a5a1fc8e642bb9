package com.lorrerel.investing.ui.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.SliderBoxElement;
import com.lorrerel.core.resources.StringResources;

import c.a.CollectionsKt;
import c.f.a.Function0;
import c.f.b.Lambda;

import java.util.List;

final class TradingMenuItemsProvider extends Lambda implements Function0<List<SliderBoxElement>> {
    public static final TradingMenuItemsProvider INSTANCE = new TradingMenuItemsProvider();

    TradingMenuItemsProvider() {
        super(0);
    }

    public final List<SliderBoxElement> computeItems() {
        return CollectionsKt.b(new SliderBoxElement[]{new SliderBoxElement(StringResources.INSTANCE.getString(R.string.menu_title_active_trading), R.id.investing_id_menu_trading, null, null, 12, null), new SliderBoxElement(StringResources.INSTANCE.getString(R.string.menu_title_investing), R.id.id_menu_investing, null, null, 12, null)});
    }

    @Override
    public Object invoke() {
        return this.computeItems();
    }
}
