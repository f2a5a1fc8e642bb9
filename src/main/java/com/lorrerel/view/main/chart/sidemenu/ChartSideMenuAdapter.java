/*
 * RecyclerView adapter for the chart side menu that hands each row's creation and binding to a
 * MenuAdapter looked up by view type. Every position reports the CHART_SIDE_MENU type, and the
 * lazily built map holds exactly that key, so a single MenuAdapter, given the click callback,
 * serves all rows.
 */
package com.lorrerel.view.main.chart.sidemenu;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.utils.panel.ChartSideMenuItem;
import com.lorrerel.utils.panel.ChartSideObject;
import com.lorrerel.utils.panel.ListItemType;
import com.lorrerel.view.adapters.MenuAdapter;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChartSideMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference; changes to it appear in the list only after the adapter is notified.
     */
    private final List<ChartSideObject> menuItems;
    private final Lazy menuMap$delegate;
    public static final ChartSideMenuAdapter.Companion Companion = new ChartSideMenuAdapter.Companion((DefaultConstructorMarker)null);

    public ChartSideMenuAdapter(List<ChartSideObject> chartSideMenuList, Function1<? super ChartSideMenuItem, Unit> onClick) {
        this.menuItems = chartSideMenuList;
        this.menuMap$delegate = LazyKt.lazy(new SideMenuMapFactory(onClick));
    }

    private final Map<Integer, MenuAdapter> getMenuMap() {
        return (Map<Integer, MenuAdapter>) this.menuMap$delegate.getValue();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The lookup cannot miss, because getItemViewType always returns the one key the map
        // holds.
        MenuAdapter menuAdapter = getMenuMap().get(getItemViewType(position));
        menuAdapter.bindViewHolder(holder, this.menuItems.get(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind; otherwise a partial bind with all payloads runs
        // only when the first payload equals Integer 0, and any other first payload leaves the row
        // as it was.
        if (!payloads.isEmpty()) {
            if (Objects.equals(payloads.get(0), Integer.valueOf(0))) {
                MenuAdapter menuAdapter = getMenuMap().get(getItemViewType(position));
                if (menuAdapter != null) {
                    menuAdapter.bindViewHolderWithPayloads(holder, this.menuItems.get(position), payloads);
                }
            }
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return this.menuItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MenuAdapter menuAdapter = getMenuMap().get(viewType);
        return menuAdapter.createViewHolder(parent);
    }

    @Override
    public int getItemViewType(int position) {
        return ListItemType.CHART_SIDE_MENU.getKey();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
