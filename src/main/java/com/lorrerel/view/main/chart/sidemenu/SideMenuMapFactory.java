/*
 * Lazy initializer for ChartSideMenuAdapter's view-type map: invoke builds a one-entry map from
 * the CHART_SIDE_MENU key to a new MenuAdapter that receives the click callback. Because Lazy runs
 * it once, each side-menu adapter shares a single MenuAdapter across all of its rows.
 */
package com.lorrerel.view.main.chart.sidemenu;

import com.lorrerel.utils.panel.ChartSideMenuItem;
import com.lorrerel.utils.panel.ListItemType;
import com.lorrerel.view.adapters.MenuAdapter;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SideMenuMapFactory extends Lambda implements Function0 {
    final Function1<ChartSideMenuItem, Unit> onClick;

    SideMenuMapFactory(Function1<? super ChartSideMenuItem, Unit> onClick) {
        super(0);
        this.onClick = (Function1<ChartSideMenuItem, Unit>) onClick;
    }

    public final Map<Integer, MenuAdapter> buildMenuMap() {
        return MapsKt.mapOf(TuplesKt.to(Integer.valueOf(ListItemType.CHART_SIDE_MENU.getKey()), new MenuAdapter(this.onClick)));
    }

    @Override
    public Object invoke() {
        return this.buildMenuMap();
    }
}
