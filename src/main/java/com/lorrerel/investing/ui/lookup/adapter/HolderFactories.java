package com.lorrerel.investing.ui.lookup.adapter;

import android.content.Context;
import android.view.View;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.investing.ui.adapters.ArrowItemAdapter;
import com.lorrerel.investing.ui.adapters.FlagItemAdapter;
import com.lorrerel.investing.ui.adapters.InstrumentAdapter;
import com.lorrerel.investing.ui.adapters.TitleAdapter;
import com.lorrerel.investing.ui.lookup.model.ObjectSymbol;
import com.lorrerel.utils.expansion.ViewHolderBinder;

import java.util.Map;

/**
 * Factory that knows how to create the concrete ViewHolderBinder instances used by LookupAdapter.
 * It maps each integer view-type to an instance of the corresponding binder class.
 */
final class HolderFactories extends Lambda implements Function0 {
    final Function0<Unit> onUpdate;
    final Context context;
    final Function2<ObjectSymbol, View, Unit> onLongPress;

    /**
     * Holds the adapter's callbacks until the map is built. Only InstrumentAdapter receives
     * context and onLongPress.
     */
    HolderFactories(Function0<Unit> onUpdate, Context context, Function2<? super ObjectSymbol, ? super View, Unit> onLongPress) {
        super(0);
        this.onUpdate = onUpdate;
        this.context = context;
        this.onLongPress = (Function2<ObjectSymbol, View, Unit>) onLongPress;
    }

    /**
     * Create and return the mapping of integer view-type -> ViewHolderBinder instance.
     *
     * Each binder:
     *  - knows how to create the view holder
     *  - knows how to bind a SeriesNode or a payload-based partial update
     *
     * IMPORTANT: If you add a new view type, add its binder here and keep the map in sync
     * with the mapping in LookupAdapter.getItemViewType().
     */
    public final Map<Integer, ViewHolderBinder> createHolderFactories() {
        // Each call builds new binder instances. The adapter reaches this through its lazy holder,
        // so one binder per type serves every row of that type for the adapter's lifetime.
        return MapsKt.mapOf(TuplesKt.to(1, new TitleAdapter(this.onUpdate)),
                TuplesKt.to(2, new InstrumentAdapter(this.context, this.onUpdate, this.onLongPress)),
                TuplesKt.to(3, new FlagItemAdapter(this.onUpdate)),
                TuplesKt.to(4, new ArrowItemAdapter(this.onUpdate)));
    }

    @Override
    public Object invoke() {
        return createHolderFactories();
    }
}
