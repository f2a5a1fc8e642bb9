/*
 * Shows an endless run of chart cards, one per SymbolInfo. It reports Integer.MAX_VALUE rows and
 * maps each position back into the item list with a modulo. Each card's chart receives the
 * QuoteInfoProvider once, when the holder is created. On every bind the chart is cleared and
 * pointed at a symbol and the current account. It carries a period-change callback only while
 * attached to the window. The attach and detach overrides go through attachHolder and
 * detachHolder, which call the superclass versions directly so they don't loop back into the
 * overrides.
 */
package com.lorrerel.view.main.watchlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.binding.CardSimpleChartBinding;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.symbolinfo.QuoteInfoProvider;
import com.lorrerel.profinanceapi.model2.SymbolInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class QuoteInfoAdapter extends RecyclerView.Adapter<QuoteInfoAdapter.QuoteInfoViewHolder> {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    private final QuoteInfoProvider quoteInfoFields;
    /**
     * Invoked whenever any attached chart reports a period change. No argument says which card it
     * came from.
     */
    @NotNull
    private final Function0<Unit> changePeriod;
    @NotNull
    private List<? extends SymbolInfo> items;

    public QuoteInfoAdapter(@NotNull List<? extends SymbolInfo> items, @NotNull QuoteInfoProvider prepareQuoteInfoFields, @NotNull Function0<Unit> changePeriod) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(prepareQuoteInfoFields, "prepareQuoteInfoFields");
        Intrinsics.checkNotNullParameter(changePeriod, "changePeriod");
        this.items = items;
        this.quoteInfoFields = prepareQuoteInfoFields;
        this.changePeriod = changePeriod;
    }

    /**
     * Replaces the list reference only and makes no notify call. An empty list turns the row count
     * to 0.
     */
    public final void setItems(@NotNull List<? extends SymbolInfo> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.items = list;
    }

    @NotNull
    public QuoteInfoViewHolder createHolder(@NotNull ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        CardSimpleChartBinding inflate = CardSimpleChartBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        QuoteInfoViewHolder holder = new QuoteInfoViewHolder(inflate);
        // The provider is set once per holder, and the holder keeps it across every later bind
        // when recycled.
        holder.getBinding().chart.setPrepareQuoteInfoFields(this.quoteInfoFields);
        return holder;
    }

    public void attachHolder(@NotNull QuoteInfoViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Calls the superclass directly, because going through onViewAttachedToWindow would
        // re-enter this method.
        super.onViewAttachedToWindow(holder);
        holder.getBinding().chart.restore();
        // Each attach restores the chart and sets a fresh listener, so a card that scrolls back in
        // reports period changes again.
        holder.getBinding().chart.setOnChangePeriod(() -> attachHolder$lambda$0(this));
    }

    private static final Unit attachHolder$lambda$0(QuoteInfoAdapter adapter) {
        adapter.changePeriod.invoke();
        return Unit.INSTANCE;
    }

    public void detachHolder(@NotNull QuoteInfoViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The listener is cleared before the superclass call, so a detached card can no longer
        // reach changePeriod and no longer holds this adapter through its lambda.
        holder.getBinding().chart.setOnChangePeriod(null);
        super.onViewDetachedFromWindow(holder);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NotNull QuoteInfoViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onViewAttachedToWindow(@NotNull QuoteInfoViewHolder holder) {
        attachHolder(holder);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onViewDetachedFromWindow(@NotNull QuoteInfoViewHolder holder) {
        detachHolder(holder);
    }

    public void bindItem(@NotNull QuoteInfoViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Wraps the position into the list. With 3 items, position 7 gives 7 % 3 = 1, the second
        // item. clear() runs before the new symbol is set.
        SymbolInfo symbol = this.items.get(position % this.items.size());
        holder.getBinding().chart.clear();
        holder.getBinding().chart.setSymbolID(symbol.getSymbolId());
        // The account is read fresh on every bind, so a change of current account appears at the
        // next bind.
        holder.getBinding().chart.setAccount(AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount());
    }

    // Endless scrolling: positions wrap around the item list.
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // An empty list must give 0 rows, because every position is taken modulo items.size() and
        // would otherwise divide by zero.
        return this.items.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public long getItemId(int position) {
        // Uses the same wrap as bindItem, so every repeat of a symbol gets the same id, taken from
        // the hash of its symbol id.
        return this.items.get(position % this.items.size()).getSymbolId().hashCode();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NotNull
    public QuoteInfoViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public static final class QuoteInfoViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final CardSimpleChartBinding binding;

        public QuoteInfoViewHolder(@NotNull CardSimpleChartBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        @NotNull
        public final CardSimpleChartBinding getBinding() {
            return this.binding;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
