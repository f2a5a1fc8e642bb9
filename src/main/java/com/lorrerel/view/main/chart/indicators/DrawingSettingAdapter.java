/*
 * Shows a drawing's setting rows in a RecyclerView, one row per Identifiable item. getItemViewType
 * picks an integer key from each item's runtime class. That key selects a ViewHolderBinder from a
 * lazily built map, and the same binder both creates and binds the holder. setItems replaces the
 * whole list and rebinds every row, while the notifyUpdate callback given to the price and choice
 * binders lets a row ask the host for a lighter refresh, which comes back through the payload
 * overload of onBindViewHolder. The delete and add callbacks go to the level rows and the
 * add-level button.
 */
package com.lorrerel.view.main.chart.indicators;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.panel.LineDrawing;
import com.lorrerel.view.drawingadapters.ButtonAdapter;
import com.lorrerel.view.drawingadapters.CheckBoxAdapter;
import com.lorrerel.view.drawingadapters.ChoiceDelegate;
import com.lorrerel.view.drawingadapters.ColorAdapter;
import com.lorrerel.view.drawingadapters.DeleteAdapter;
import com.lorrerel.view.drawingadapters.LabelAdapter;
import com.lorrerel.view.drawingadapters.LineStyleDelegate;
import com.lorrerel.view.drawingadapters.NumberInputAdapter;
import com.lorrerel.view.drawingadapters.PriceAdapter;
import com.lorrerel.view.chartsettings.SeparatorDelegate;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingCheckSetting;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingColor;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingLevel;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingListObject;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingNumberMinMax;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingPen;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingPoint;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingTitle;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.UuidDrawing;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.fibonacci.FibonacciLevelOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DrawingSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Built on the first read in getFactories, so no binder exists until the RecyclerView first
     * asks to create or bind a row.
     */
    private final Lazy factoriesLazy;
    /**
     * Owned by the adapter: setItems copies entries in rather than keeping the caller's list, so
     * later changes to that list do not show until setItems runs again.
     */
    private List<Identifiable> items;
    /**
     * Passed to PriceAdapter and ChoiceDelegate; the fragment's handler answers it with a
     * payload-0 change for the visible rows.
     */
    private final Function0<Unit> notifyUpdate;
    public static final Companion Companion = new Companion(null);

    public DrawingSettingAdapter(Function1<? super FibonacciLevelOptions, Unit> onPressDeleteLevel, Function0<Unit> onPressAddLevel, Function0<Unit> notifyUpdate) {
        this.notifyUpdate = notifyUpdate;
        this.items = new ArrayList<>();

        // Binders keyed by the view type returned from getItemViewType
        final class BindingsFactory extends Lambda<Map<Integer, ViewHolderBinder>> implements Function0<Map<Integer, ViewHolderBinder>> {
            BindingsFactory() {
                super(0);
            }

            public final Map<Integer, ViewHolderBinder> createBindings() {
                // Keys must match the values from getItemViewType; there is no key 2. Keys 10 and
                // 11 share SeparatorDelegate with its flag false and true, for center and padding
                // lines.
                return MapsKt.mapOf(TuplesKt.to(Integer.valueOf(0), new LabelAdapter()), TuplesKt.to(Integer.valueOf(1), new PriceAdapter(DrawingSettingAdapter.this.getNotifyUpdate())), TuplesKt.to(Integer.valueOf(3), new DeleteAdapter(onPressDeleteLevel)), TuplesKt.to(Integer.valueOf(4), new ButtonAdapter(onPressAddLevel)), TuplesKt.to(Integer.valueOf(10), new SeparatorDelegate(false)), TuplesKt.to(Integer.valueOf(11), new SeparatorDelegate(true)), TuplesKt.to(Integer.valueOf(5), new CheckBoxAdapter()), TuplesKt.to(Integer.valueOf(6), new ChoiceDelegate(DrawingSettingAdapter.this.getNotifyUpdate())), TuplesKt.to(Integer.valueOf(7), new LineStyleDelegate()), TuplesKt.to(Integer.valueOf(8), new NumberInputAdapter()), TuplesKt.to(Integer.valueOf(9), new ColorAdapter()));
            }

            @Override
            public Map<Integer, ViewHolderBinder> invoke() {
                return createBindings();
            }
        }
        this.factoriesLazy = LazyKt.lazy(new BindingsFactory());
    }

    private final Map<Integer, ViewHolderBinder> getFactories() {
        return (Map) this.factoriesLazy.getValue();
    }

    public final Function0<Unit> getNotifyUpdate() {
        return this.notifyUpdate;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A view type of -1, or any key absent from the map, yields null here, and the check below
        // then throws.
        ViewHolderBinder viewHolderBinder = getFactories().get(Integer.valueOf(getItemViewType(position)));
        Intrinsics.checkNotNull(viewHolderBinder);
        ViewHolderBinder viewHolderBinder2 = viewHolderBinder;
        Identifiable identifiable = items.get(position);
        viewHolderBinder2.bindViewHolder(holder, identifiable);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Empty payloads mean a full bind. A first payload of 0 asks the binder for a partial
        // update, and any other first payload leaves the row untouched with no rebind at all.
        if (!payloads.isEmpty()) {
            if (Intrinsics.areEqual(payloads.get(0), Integer.valueOf(0))) {
                ViewHolderBinder viewHolderBinder = getFactories().get(Integer.valueOf(getItemViewType(position)));
                if (viewHolderBinder != null) {
                    Identifiable identifiable = items.get(position);
                    viewHolderBinder.bindViewHolderWithPayloads(holder, identifiable, payloads);
                    return;
                }
                return;
            }
            return;
        }
        onBindViewHolder(holder, position);
    }

    /**
     * Clears and refills in place, then signals a full data change, so every visible row is
     * rebound without any diffing.
     */
    public final void setItems(List<? extends Identifiable> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Only the upper 64 bits of the item's UUID form the stable id that the fragment turns on
        // with setHasStableIds.
        return items.get(position).getId().getMostSignificantBits();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolderBinder viewHolderBinder = getFactories().get(Integer.valueOf(viewType));
        Intrinsics.checkNotNull(viewHolderBinder);
        // The binder that binds rows of this type also creates their holder, so each key keeps its
        // layout and binding paired.
        return viewHolderBinder.createViewHolder(parent);
    }

    // Maps each property type to the key of its binder, -1 when none fits
    @Override
    public int getItemViewType(int position) {
        // Checks run in this order and the first match wins, so an item that is both a
        // DrawingTitle and a DrawingPoint gets key 0.
        return items.get(position) instanceof DrawingTitle ? 0 : items.get(position) instanceof DrawingPoint ? 1 : items.get(position) instanceof DrawingLevel ? 3 : items.get(position) instanceof UuidDrawing ? 4 : items.get(position) instanceof DrawingCheckSetting ? 5 : items.get(position) instanceof DrawingListObject ? 6 : items.get(position) instanceof LineDrawing.CenterLine ? 10 : items.get(position) instanceof LineDrawing.PaddingLine ? 11 : items.get(position) instanceof DrawingPen ? 7 : items.get(position) instanceof DrawingNumberMinMax ? 8 : items.get(position) instanceof DrawingColor ? 9 : -1;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
