/*
 * Shows a list of option strikes, each row pairing a call side and a put side, and fills each
 * side's nested list with quote columns from a QuoteInfoProvider. For each OptionSymbol the row
 * gets its strike price text, and each side that is present gets its columns rebuilt into a list
 * that belongs to the holder, shown by a nested OptionMasterAdapter. That side's frame is coloured
 * by comparing its settlement price with the underlying's mid price. A missing side hides its list
 * and shows a placeholder instead. The formatter and both colours are built lazily from the
 * context captured in onCreateViewHolder, so none of them may be read before the first holder is
 * created.
 */
package com.lorrerel.view.main.optionMaster.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.OptionMasterBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.model.OptionSymbol;
import com.lorrerel.core.symbolinfo.QuoteFieldFormatter;
import com.lorrerel.core.symbolinfo.QuoteInfoProvider;
import com.lorrerel.core.symbolinfo.WatchlistField;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.utils.StringUnescaper;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.RecyclerViewHelpers;
import com.lorrerel.view.customViews.Placeholder;
import com.lorrerel.view.main.optionMaster.OptionMaster;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class OptionsPairAdapter extends RecyclerView.Adapter<OptionsPairAdapter.OptionsPairViewHolder> {
    public static final Companion Companion = new Companion(null);
    /**
     * Held by reference and returned as is by getItems, so changes made through either reach the
     * next bind.
     */
    private final List<OptionSymbol> items;
    /**
     * Not read by this class. It is handed to every holder and from there to each nested adapter,
     * so all rows share one map.
     */
    private final Map<SymbolID, OptionMaster> paperMarkers;
    /**
     * Each delegate runs once on its first read and then keeps its value. The formatter and
     * colours therefore come from the context seen when the first holder was created, even if
     * later parents have a different context.
     */
    private final Lazy formatter$delegate;
    private final Lazy callBackgroundColor$delegate;
    private final Lazy putBackgroundColor$delegate;
    /**
     * Captured by each holder when it is created and passed on to both of its nested adapters.
     */
    private Function2<? super SymbolID, ? super WatchlistField, Unit> onClick;
    /**
     * Stays null until the first onCreateViewHolder. The lazy initializers throw if they are read
     * while it is still null.
     */
    private Context context;

    public OptionsPairAdapter(List<OptionSymbol> items, Map<SymbolID, OptionMaster> paperMarkerOperation, Function2<? super SymbolID, ? super WatchlistField, Unit> onClick) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(paperMarkerOperation, "paperMarkerOperation");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.items = items;
        this.paperMarkers = paperMarkerOperation;
        this.onClick = onClick;
        // The delegates read the context set in onCreateViewHolder, so they are resolved lazily
        this.formatter$delegate = LazyKt.lazy((Function0) () -> _init_$lambda$1(this));
        this.callBackgroundColor$delegate = LazyKt.lazy((Function0) () -> callBackgroundColor_delegate$lambda$2(this));
        this.putBackgroundColor$delegate = LazyKt.lazy((Function0) () -> putBackgroundColor_delegate$lambda$3(this));
    }

    /**
     * The call frame gets the call colour when the settlement price is at or below the underlying
     * price, as judged by NumberUtils.lessOrEqual. For example, with an underlying of 100, a
     * settlement of 95 gives the call colour and a settlement of 105 gives the put colour.
     */
    private final void applyCallBackground(View view, SymbolInfo symbolInfo, double underlyingPrice) {
        double settlementPrice = symbolInfo.getSettlementPrice();
        view.setBackgroundColor(StringUnescaper.NumberUtils.lessOrEqual(settlementPrice, underlyingPrice) ? this.getCallBackgroundColor() : this.getPutBackgroundColor());
    }

    /**
     * This is the mirror of the call rule and uses a plain strict comparison. With an underlying
     * of 100, a settlement of 105 gives the call colour, while 95 or exactly 100 gives the put
     * colour.
     */
    private final void applyPutBackground(View view, SymbolInfo symbolInfo, double underlyingPrice) {
        double settlementPrice = symbolInfo.getSettlementPrice();
        view.setBackgroundColor(settlementPrice > underlyingPrice ? this.getCallBackgroundColor() : this.getPutBackgroundColor());
    }

    // Rebinds the values only: the paper settings are left as they are and the nested lists get notified
    private final void updateHolder(OptionsPairViewHolder holder, int position) {
        OptionSymbol optionSymbol = this.items.get(position);
        holder.getBinding().txtStrikePrice.setText((CharSequence)optionSymbol.getStrikePrice());
        // Computed once per bind for the current account and used to colour both sides.
        double underlyingPrice = OptionSymbol.Companion.midPrice(AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount(), optionSymbol.getUnderlierSymbol());
        SymbolInfo symbolCall = optionSymbol.getSymbolCall();
        if (symbolCall != null) {
            // The first getCallAdapter call creates the nested adapter and attaches it to
            // optionInfoCalls.
            holder.getCallAdapter().setInstrument(symbolCall.getSymbolId());
            // The list filled here is the same instance the nested adapter was built on, so the
            // new columns reach it without building a new adapter.
            CollectionExtensionsKt.setAll(holder.getCallItems(), this.getFormatter().buildAllQuoteItems(symbolCall));
            RecyclerView rvCalls = holder.getBinding().optionInfoCalls;
            Intrinsics.checkNotNullExpressionValue((Object)rvCalls, "holder.binding.optionInfoCalls");
            // Unlike the full bind, which calls notifyDataSetChanged, this hands payload 0 to the
            // helper for the rows of the nested list that are on screen.
            RecyclerViewHelpers.postVisibleItemsChanged(rvCalls, (Object)0);
            FrameLayout frameCall = holder.getBinding().frameCall;
            Intrinsics.checkNotNullExpressionValue((Object)frameCall, "holder.binding.frameCall");
            this.applyCallBackground((View)frameCall, optionSymbol.getSymbolCall(), underlyingPrice);
        }
        SymbolInfo symbolPut = optionSymbol.getSymbolPut();
        if (symbolPut != null) {
            holder.getPutAdapter().setInstrument(symbolPut.getSymbolId());
            CollectionExtensionsKt.setAll(holder.getPutItems(), this.getFormatter().buildAllQuoteItems(symbolPut));
            RecyclerView rvPuts = holder.getBinding().optionInfoPuts;
            Intrinsics.checkNotNullExpressionValue((Object)rvPuts, "holder.binding.optionInfoPuts");
            RecyclerViewHelpers.postVisibleItemsChanged(rvPuts, (Object)0);
            FrameLayout framePut = holder.getBinding().framePut;
            Intrinsics.checkNotNullExpressionValue((Object)framePut, "holder.binding.framePut");
            this.applyPutBackground((View)framePut, optionSymbol.getSymbolPut(), underlyingPrice);
        }
        // Visibility is set after both sides are handled, so a recycled holder that last showed
        // both sides is reset here. A missing side's old columns are not cleared; they are only
        // hidden.
        boolean isVisibleCall = optionSymbol.getSymbolCall() != null;
        boolean isVisiblePut = optionSymbol.getSymbolPut() != null;
        RecyclerView recyclerView = holder.getBinding().optionInfoCalls;
        Intrinsics.checkNotNullExpressionValue((Object)recyclerView, "holder.binding.optionInfoCalls");
        ((View)recyclerView).setVisibility(isVisibleCall ? View.VISIBLE : View.GONE);
        Placeholder placeholder = holder.getBinding().callPlaceholder;
        Intrinsics.checkNotNullExpressionValue((Object)placeholder, "holder.binding.callPlaceholder");
        ((View)placeholder).setVisibility(!(isVisibleCall) ? View.VISIBLE : View.GONE);
        recyclerView = holder.getBinding().optionInfoPuts;
        Intrinsics.checkNotNullExpressionValue((Object)recyclerView, "holder.binding.optionInfoPuts");
        ((View)recyclerView).setVisibility(isVisiblePut ? View.VISIBLE : View.GONE);
        placeholder = holder.getBinding().putPlaceholder;
        Intrinsics.checkNotNullExpressionValue((Object)placeholder, "holder.binding.putPlaceholder");
        ((View)placeholder).setVisibility(!(isVisiblePut) ? View.VISIBLE : View.GONE);
    }

    /**
     * The first call builds the provider through the lazy initializer, so it needs a holder to
     * have been created already.
     */
    private final QuoteInfoProvider getFormatter() {
        return (QuoteInfoProvider)this.formatter$delegate.getValue();
    }

    private final int getCallBackgroundColor() {
        // The lazy stores the colour boxed, so it is unboxed through Number on each read.
        return ((Number)this.callBackgroundColor$delegate.getValue()).intValue();
    }

    private final int getPutBackgroundColor() {
        return ((Number)this.putBackgroundColor$delegate.getValue()).intValue();
    }

    @Override
    public OptionsPairViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter((Object)parent, "parent");
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue((Object)context, "parent.context");
        // Set on every holder creation, but the lazy values already built keep whatever the first
        // stored context gave them.
        this.context = context;
        OptionMasterBinding optionMasterBinding = OptionMasterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue((Object)optionMasterBinding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        // Every holder shares the same marker map and click callback.
        return new OptionsPairViewHolder(optionMasterBinding, this.paperMarkers, this.onClick);
    }

    private static QuoteInfoProvider _init_$lambda$1(OptionsPairAdapter adapter) {
        Context context = adapter.context;
        if (context == null) {
            // This throws, so the provider is never built with a null context.
            Intrinsics.throwUninitializedPropertyAccessException("context");
            context = null;
        }
        // The provider wraps a QuoteFieldFormatter bound to the captured context.
        return new QuoteInfoProvider(new QuoteFieldFormatter(context, false));
    }

    private static int callBackgroundColor_delegate$lambda$2(OptionsPairAdapter adapter) {
        Context context = adapter.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            context = null;
        }
        // Resolves a colour attribute from the theme of the captured context and returns its
        // integer value.
        return ((Number)ContextKt.resolveAttributeData$default(context, R.attr.color_fragment_option_master_options_itm_background, null, false, 6, null)).intValue();
    }

    private static int putBackgroundColor_delegate$lambda$3(OptionsPairAdapter adapter) {
        Context context = adapter.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            context = null;
        }
        return ((Number)ContextKt.resolveAttributeData$default(context, R.attr.color_fragment_option_master_options_otm_background, null, false, 6, null)).intValue();
    }

    /**
     * Returns the live list, not a copy. A caller that changes it must also notify the adapter.
     */
    public final List<OptionSymbol> getItems() {
        return this.items;
    }

    @Override
    public void onBindViewHolder(OptionsPairViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        OptionSymbol optionSymbol = this.items.get(position);
        holder.getBinding().txtStrikePrice.setText((CharSequence)optionSymbol.getStrikePrice());
        double underlyingPrice = OptionSymbol.Companion.midPrice(AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount(), optionSymbol.getUnderlierSymbol());
        SymbolInfo symbolCall = optionSymbol.getSymbolCall();
        if (symbolCall != null) {
            holder.getCallAdapter().setInstrument(symbolCall.getSymbolId());
            // Paper settings are applied only in this full bind. A payload rebind keeps whatever
            // was set here last.
            holder.getCallAdapter().setPaperSettings(optionSymbol);
            CollectionExtensionsKt.setAll(holder.getCallItems(), this.getFormatter().buildAllQuoteItems(symbolCall));
            // After the list is refilled the whole nested list is rebound, because its contents
            // may now belong to a different instrument.
            holder.getCallAdapter().notifyDataSetChanged();
            FrameLayout frameCall = holder.getBinding().frameCall;
            Intrinsics.checkNotNullExpressionValue((Object)frameCall, "holder.binding.frameCall");
            this.applyCallBackground((View)frameCall, optionSymbol.getSymbolCall(), underlyingPrice);
        }
        SymbolInfo symbolPut = optionSymbol.getSymbolPut();
        if (symbolPut != null) {
            holder.getPutAdapter().setInstrument(symbolPut.getSymbolId());
            holder.getPutAdapter().setPaperSettings(optionSymbol);
            CollectionExtensionsKt.setAll(holder.getPutItems(), this.getFormatter().buildAllQuoteItems(symbolPut));
            holder.getPutAdapter().notifyDataSetChanged();
            FrameLayout framePut = holder.getBinding().framePut;
            Intrinsics.checkNotNullExpressionValue((Object)framePut, "holder.binding.framePut");
            this.applyPutBackground((View)framePut, optionSymbol.getSymbolPut(), underlyingPrice);
        }
        boolean isVisibleCall = optionSymbol.getSymbolCall() != null;
        boolean isVisiblePut = optionSymbol.getSymbolPut() != null;
        RecyclerView recyclerView = holder.getBinding().optionInfoCalls;
        Intrinsics.checkNotNullExpressionValue((Object)recyclerView, "holder.binding.optionInfoCalls");
        ((View)recyclerView).setVisibility(isVisibleCall ? View.VISIBLE : View.GONE);
        Placeholder placeholder = holder.getBinding().callPlaceholder;
        Intrinsics.checkNotNullExpressionValue((Object)placeholder, "holder.binding.callPlaceholder");
        ((View)placeholder).setVisibility(!(isVisibleCall) ? View.VISIBLE : View.GONE);
        recyclerView = holder.getBinding().optionInfoPuts;
        Intrinsics.checkNotNullExpressionValue((Object)recyclerView, "holder.binding.optionInfoPuts");
        ((View)recyclerView).setVisibility(isVisiblePut ? View.VISIBLE : View.GONE);
        placeholder = holder.getBinding().putPlaceholder;
        Intrinsics.checkNotNullExpressionValue((Object)placeholder, "holder.binding.putPlaceholder");
        ((View)placeholder).setVisibility(!(isVisiblePut) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBindViewHolder(OptionsPairViewHolder holder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Only the first payload is examined, and any other value leaves the row unchanged. An
        // empty list goes to the base class, which calls the full bind.
        if (!payloads.isEmpty()) {
            // Payload 0 asks for a value-only rebind
            if (Intrinsics.areEqual(payloads.get(0), 0)) {
                this.updateHolder(holder, position);
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the item's hashCode, so items with equal hash codes share an id.
        return this.items.get(position).hashCode();
    }

    /**
     * Each holder owns a call list and a put list together with their nested adapters. These are
     * created once and reused whenever the holder is recycled to another strike.
     */
    public static final class OptionsPairViewHolder extends RecyclerView.ViewHolder {

        private final OptionMasterBinding binding;
        private final Map<SymbolID, OptionMaster> paperMarkers;
        private final Function2<SymbolID, WatchlistField, Unit> onClick;
        /**
         * This list instance never changes during the holder's life. Only its contents are
         * replaced on each bind.
         */
        private final List<DataColumn> callItems;
        /**
         * Until the first getCallAdapter call, optionInfoCalls has no adapter or layout manager.
         */
        private final Lazy callAdapter$delegate;
        private final List<DataColumn> putItems;
        private final Lazy putAdapter$delegate;

        public OptionsPairViewHolder(OptionMasterBinding binding, Map<SymbolID, OptionMaster> paperMarkerOperation, Function2<? super SymbolID, ? super WatchlistField, Unit> onClick) {
            super((View)binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(paperMarkerOperation, "paperMarkerOperation");
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            this.binding = binding;
            this.paperMarkers = paperMarkerOperation;
            // The cast only narrows the generic wildcards and has no effect at runtime.
            this.onClick = (Function2<SymbolID, WatchlistField, Unit>)onClick;
            this.callItems = (List)new ArrayList();
            this.callAdapter$delegate = LazyKt.lazy((Function0) () -> callAdapter_delegate$lambda$0(this));
            this.putItems = (List)new ArrayList();
            this.putAdapter$delegate = LazyKt.lazy((Function0) () -> putAdapter_delegate$lambda$1(this));
        }

        private static OptionMasterAdapter callAdapter_delegate$lambda$0(OptionsPairViewHolder holder) {
            // Built over this holder's call list, with the shared marker map and click callback.
            OptionMasterAdapter optionMasterAdapter = new OptionMasterAdapter(holder.getCallItems(), null, null, holder.paperMarkers, holder.onClick, 6, null);
            // Stable ids let the nested RecyclerView match rows by getItemId across refreshes.
            optionMasterAdapter.setHasStableIds(true);
            OptionMasterBinding optionMasterBinding = holder.binding;
            RecyclerView recyclerView = optionMasterBinding.optionInfoCalls;
            recyclerView.setHasFixedSize(true);
            // Without an item animator, the change notifications sent on each refresh are applied
            // with no change animation.
            recyclerView.setItemAnimator(null);
            Context context = recyclerView.getContext().getApplicationContext();
            // A vertical, non-reversed list built with the application context.
            recyclerView.setLayoutManager((RecyclerView.LayoutManager)new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter((RecyclerView.Adapter)optionMasterAdapter);
            return optionMasterAdapter;
        }

        private static OptionMasterAdapter putAdapter_delegate$lambda$1(OptionsPairViewHolder holder) {
            OptionMasterAdapter optionMasterAdapter = new OptionMasterAdapter(holder.getPutItems(), null, null, holder.paperMarkers, holder.onClick, 6, null);
            optionMasterAdapter.setHasStableIds(true);
            OptionMasterBinding optionMasterBinding = holder.binding;
            RecyclerView recyclerView = optionMasterBinding.optionInfoPuts;
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(null);
            // The put list takes its context from the calls RecyclerView in the same binding.
            Context context = optionMasterBinding.optionInfoCalls.getContext().getApplicationContext();
            recyclerView.setLayoutManager((RecyclerView.LayoutManager)new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter((RecyclerView.Adapter)optionMasterAdapter);
            return optionMasterAdapter;
        }

        public final OptionMasterBinding getBinding() {
            return this.binding;
        }

        public final List<DataColumn> getCallItems() {
            return this.callItems;
        }

        /**
         * The first call builds the nested adapter and wires it into optionInfoCalls. Later calls
         * return that same adapter.
         */
        public final OptionMasterAdapter getCallAdapter() {
            return (OptionMasterAdapter)this.callAdapter$delegate.getValue();
        }

        public final List<DataColumn> getPutItems() {
            return this.putItems;
        }

        /**
         * The first call builds and wires the put adapter in the same way.
         */
        public final OptionMasterAdapter getPutAdapter() {
            return (OptionMasterAdapter)this.putAdapter$delegate.getValue();
        }
    }


    /**
     * Holds no members.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
