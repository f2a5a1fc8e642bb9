/*
 * Shows a flat list of Identifiable settings rows in a RecyclerView. getItemViewType maps each
 * row's class to an IndicatorSettingItemType key, and onCreateViewHolder and onBindViewHolder both
 * look that key up in one map built lazily by ViewHolderFactoryMapProvider, so a row is created
 * and bound by the same binder. setItems replaces the whole list and redraws every row. Item ids
 * are taken from each row's UUID, which supports the stable ids the fragment turns on.
 */
package com.lorrerel.view.main.chart.indicators2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.panel.IndicatorSettingItemType;
import com.lorrerel.utils.panel.LineDrawing;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.EnumValue2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorBackground;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorTime2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.NumberMinMax2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.TitleItem;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Rows of indicator settings. Each row type is created and bound by the ViewHolderBinder stored
 * under its IndicatorSettingItemType key.
 */
public final class IndicatorsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final IndicatorsAdapter.Companion Companion;

    /**
     * Owned by the adapter; setItems copies the elements in, so later changes to the caller's list
     * are not seen.
     */
    private List<Identifiable> items = (List)(new ArrayList());
    /**
     * The binder map is built on first lookup and reused for the adapter's lifetime.
     */
    private final Lazy viewHolderFactoriesLazy = LazyKt.lazy((Function0)(ViewHolderFactoryMapProvider.INSTANCE));

    private final Map<Integer, ViewHolderBinder> getViewHolderFactories() {
        return (Map) viewHolderFactoriesLazy.getValue();
    }

    public final void setItems(List<? extends Identifiable> newItems) {
        Intrinsics.checkNotNullParameter(newItems, "newItems");
        this.items.clear();
        this.items.addAll(newItems);
        // No diffing: every row is rebound, and with stable ids RecyclerView matches rows by
        // getItemId.
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object binder = this.getViewHolderFactories().get(this.getItemViewType(position));
        // Throws if the view type has no binder; every key getItemViewType returns has an entry in
        // the provider's map.
        Intrinsics.checkNotNull(binder);
        ((ViewHolderBinder) binder).bindViewHolder(holder, this.items.get(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Payloads are ignored, so a partial update does a full rebind of the row.
        this.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // The stable id is the upper 64 bits of the row's UUID; the lower half is not used.
        return (this.items.get(position)).getId().getMostSignificantBits();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Object binder =  this.getViewHolderFactories().get(viewType);
        Intrinsics.checkNotNull(binder);
        return ((ViewHolderBinder) binder).createViewHolder(parent);
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in this order and the first match wins. Example: a TitleItem gives the TITLE
        // key, an IndicatorTime2 gives INPUT_TIME_FIELD, and any row matching none falls back to
        // INPUT_FIELD, like NumberMinMax2, so it is bound by InputNumberAdapter.
        return (this.items.get(position) instanceof TitleItem ? IndicatorSettingItemType.TITLE.getKey() : (this.items.get(position) instanceof NumberMinMax2 ? IndicatorSettingItemType.INPUT_FIELD.getKey() : (this.items.get(position) instanceof EnumValue2 ? IndicatorSettingItemType.ENUM_LIST.getKey() : (this.items.get(position) instanceof IndicatorPen2 ? IndicatorSettingItemType.PEN.getKey() : (this.items.get(position) instanceof IndicatorBackground ? IndicatorSettingItemType.BACKGROUND.getKey() : (this.items.get(position) instanceof LineDrawing.PaddingLine ? IndicatorSettingItemType.VIEW_TYPE_SEPARATE_LINE_PADDING.getKey() : (this.items.get(position) instanceof LineDrawing.CenterLine ? IndicatorSettingItemType.VIEW_TYPE_SEPARATE_LINE_CENTER.getKey() : (this.items.get(position) instanceof IndicatorTime2 ? IndicatorSettingItemType.INPUT_TIME_FIELD.getKey() : IndicatorSettingItemType.INPUT_FIELD.getKey()))))))));
    }

    public IndicatorsAdapter() {
        super();
    }

    static {
        // The Companion has no members.
        Companion = new IndicatorsAdapter.Companion((DefaultConstructorMarker)null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
