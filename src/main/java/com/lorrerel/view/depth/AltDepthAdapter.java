/*
 * Binds market depth rows, inflated from MarketDepthBidBinding, through the ViewHolderBinder
 * interface. createViewHolder inflates a row and stores the parent's context and a quarter of the
 * parent's width. bindViewHolder then passes each MarketDepthItem to AltDepthHolder.bind, which
 * sizes a background bar in proportion to the item's size and styles the row in one of two ways
 * depending on isOrder. Theme colours come from lazy delegates that read the stored context the
 * first time each colour is needed. A holder can only come from createViewHolder, so the context
 * is already set when bind first reads a colour.
 */
package com.lorrerel.view.depth;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.MarketDepthBidBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.MarketDepthItem;
import com.lorrerel.utils.VibrateType;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.ViewExtensionsKt;

import java.util.List;

public final class AltDepthAdapter implements ViewHolderBinder {
    /**
     * Overwritten on every createViewHolder call and read only by the lazy colour delegates.
     * Whichever context is current when a colour is first read decides that colour for the rest of
     * the adapter's life.
     */
    private Context context;
    // Width that a full-size bar may take: a quarter of the list width.
    private int columnWidth;
    /**
     * Receives the MarketDepthItem bound to a row when that row is clicked. It is invoked only
     * from onItemClicked, after the haptic feedback.
     */
    private final Function1<MarketDepthItem, Unit> onItemClick;
    /**
     * Each colour delegate in this group resolves one theme attribute a single time and caches the
     * boxed int. The private getters below unbox the cached value.
     */
    private final Lazy orderBackgroundColor$delegate;
    private final Lazy orderTextColor$delegate;
    private final Lazy sizeBackgroundColor$delegate;
    private final Lazy bidPriceBackgroundColor$delegate;
    private final Lazy neutralColor$delegate;

    /**
     * Inner rather than static, so bind can reach the adapter's columnWidth and colour getters
     * through AltDepthAdapter.this. The list reuses one holder for many items over its life.
     */
    public final class AltDepthHolder extends RecyclerView.ViewHolder {
        private final MarketDepthBidBinding binding;

        public AltDepthHolder(MarketDepthBidBinding marketDepthBidBinding) {
            super(marketDepthBidBinding.getRoot());
            Intrinsics.checkNotNullParameter(marketDepthBidBinding, "binding");
            this.binding = marketDepthBidBinding;
        }

        /**
         * Both branches below set the same tints, text colours and visibilities. A holder recycled
         * from an order row to a plain row, or the reverse, therefore keeps none of the previous
         * item's styling.
         */
        public final void bind(MarketDepthItem marketDepthItem) {
            Intrinsics.checkNotNullParameter(marketDepthItem, "item");
            this.binding.txtSize.setText(marketDepthItem.getSizeString());
            // Worked example for the bar: with a 1080 px parent, columnWidth is 270. An item of
            // size 5 with max size 10 gets a 135 px bar, and an item whose size equals its max
            // size fills all 270 px.
            TextView backgroundView = this.binding.txtBackground;
            Intrinsics.checkNotNullExpressionValue(backgroundView, "binding.txtBackground");
            // The bar width is proportional to the size relative to the largest size.
            ViewExtensionsKt.setWidth(backgroundView, (int) (marketDepthItem.getSize() * AltDepthAdapter.this.columnWidth / marketDepthItem.getMaxSize()));
            // Plain rows get the size-background tint on the bar, the bid-price tint behind the
            // price and neutral text. The order-type label and icon are set to GONE so they take
            // no space.
            if (!marketDepthItem.isOrder()) {
                ViewCompat.setBackgroundTintList(this.binding.txtBackground, ColorStateList.valueOf(AltDepthAdapter.this.getSizeBackgroundColor()));
                ViewCompat.setBackgroundTintList(this.binding.txtPrice, ColorStateList.valueOf(AltDepthAdapter.this.getBidPriceBackgroundColor()));
                this.binding.txtPrice.setTextColor(AltDepthAdapter.this.getNeutralColor());
                this.binding.txtSize.setTextColor(AltDepthAdapter.this.getNeutralColor());
                TextView orderTypeView = this.binding.txtOrderType;
                Intrinsics.checkNotNullExpressionValue(orderTypeView, "binding.txtOrderType");
                orderTypeView.setVisibility(View.GONE);
                ImageView orderImage = this.binding.imgOrder;
                Intrinsics.checkNotNullExpressionValue(orderImage, "binding.imgOrder");
                orderImage.setVisibility(View.GONE);
            } else {
                // Order rows use the order background tint on both the bar and the price, use the
                // order text colour, and show the order-type label and icon.
                ViewCompat.setBackgroundTintList(this.binding.txtBackground, ColorStateList.valueOf(AltDepthAdapter.this.getOrderBackgroundColor()));
                ViewCompat.setBackgroundTintList(this.binding.txtPrice, ColorStateList.valueOf(AltDepthAdapter.this.getOrderBackgroundColor()));
                this.binding.txtPrice.setTextColor(AltDepthAdapter.this.getOrderTextColor());
                this.binding.txtSize.setTextColor(AltDepthAdapter.this.getOrderTextColor());
                TextView orderTypeView = this.binding.txtOrderType;
                Intrinsics.checkNotNullExpressionValue(orderTypeView, "binding.txtOrderType");
                orderTypeView.setVisibility(View.VISIBLE);
                ImageView orderImage = this.binding.imgOrder;
                Intrinsics.checkNotNullExpressionValue(orderImage, "binding.imgOrder");
                orderImage.setVisibility(View.VISIBLE);
                // The label text is set only in this branch. Plain rows keep whatever text a
                // recycled holder had, but the label is GONE there, so that text is never visible.
                this.binding.txtOrderType.setText(marketDepthItem.getOrderTypeShortName());
            }
            this.binding.txtPrice.setText(marketDepthItem.getPriceString());
            LinearLayout linearLayout = this.binding.layout;
            AltDepthAdapter altDepthAdapter = AltDepthAdapter.this;
            // Each bind replaces the previous listener. A click therefore always reports the item
            // currently bound to this holder, not an earlier one.
            linearLayout.setOnClickListener(view -> onItemClicked(altDepthAdapter, marketDepthItem, view));
        }

        /**
         * Static target of the click lambda, which passes the adapter in explicitly. The haptic
         * press runs before the callback is invoked.
         */
        private static final void onItemClicked(AltDepthAdapter altDepthAdapter, MarketDepthItem marketDepthItem, View view) {
            Intrinsics.checkNotNullParameter(altDepthAdapter, "this$0");
            Intrinsics.checkNotNullParameter(marketDepthItem, "$item");
            Intrinsics.checkNotNullExpressionValue(view, "it");
            ContextKt.performHapticFeedback(view, VibrateType.VIBRATE_PRESS);
            altDepthAdapter.onItemClick.invoke(marketDepthItem);
        }
    }

    public AltDepthAdapter(Function1<? super MarketDepthItem, Unit> onItemClick) {
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        // The unchecked cast only narrows the wildcard type. The function is only ever invoked
        // with a MarketDepthItem.
        this.onItemClick = (Function1<MarketDepthItem, Unit>) onItemClick;
        // Theme colours are resolved on first use, once a view holder has supplied the context.
        this.orderBackgroundColor$delegate = LazyKt.lazy(() -> {
            // The field is read when the lambda is evaluated, not at construction, so it sees the
            // context from the latest createViewHolder. If none has run yet,
            // UninitializedPropertyAccessException is thrown and the lazy stays uninitialised, so
            // a later read tries again.
            Context context = this.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                context = null;
            }
            return ContextKt.getColorFromAttr$default(context, R.attr.color_market_depth_order_background, null, false, 6, null);
        });
        this.sizeBackgroundColor$delegate = LazyKt.lazy(() -> {
            Context context = this.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                context = null;
            }
            return ContextKt.getColorFromAttr$default(context, R.attr.color_market_depth_size_background, null, false, 6, null);
        });
        this.bidPriceBackgroundColor$delegate = LazyKt.lazy(() -> {
            Context context = this.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                context = null;
            }
            return ContextKt.getColorFromAttr$default(context, R.attr.color_market_depth_bid_price_background, null, false, 6, null);
        });
        this.orderTextColor$delegate = LazyKt.lazy(() -> {
            Context context = this.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                context = null;
            }
            return ContextKt.getColorFromAttr$default(context, R.attr.color_market_depth_order_text, null, false, 6, null);
        });
        this.neutralColor$delegate = LazyKt.lazy(() -> {
            Context context = this.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                context = null;
            }
            return ContextKt.getColorFromAttr$default(context, R.attr.color_default_neutral, null, false, 6, null);
        });
    }

    private final int getOrderBackgroundColor() {
        // The first call resolves the colour from the theme. Every later call returns the same
        // cached int, even after the context field changes.
        return ((Number) this.orderBackgroundColor$delegate.getValue()).intValue();
    }

    private final int getSizeBackgroundColor() {
        return ((Number) this.sizeBackgroundColor$delegate.getValue()).intValue();
    }

    private final int getBidPriceBackgroundColor() {
        return ((Number) this.bidPriceBackgroundColor$delegate.getValue()).intValue();
    }

    private final int getOrderTextColor() {
        return ((Number) this.orderTextColor$delegate.getValue()).intValue();
    }

    private final int getNeutralColor() {
        return ((Number) this.neutralColor$delegate.getValue()).intValue();
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The row is inflated with attachToParent set to false because the list attaches it
        // itself.
        MarketDepthBidBinding binding = MarketDepthBidBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f….context), parent, false)");
        Context parentContext = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(parentContext, "parent.context");
        // Both values are refreshed each time a holder is created. columnWidth uses integer
        // division, so a 1081 px parent gives 270. A parent that has not been laid out yet has
        // width 0, which makes every bar 0 px wide.
        this.context = parentContext;
        this.columnWidth = viewGroup.getWidth() / 4;
        return new AltDepthHolder(binding);
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The holder must be one this adapter created and the item must be a MarketDepthItem.
        // Anything else fails with ClassCastException on the casts below.
        Intrinsics.checkNotNullParameter(item, "item");
        ((AltDepthHolder) holder).bind((MarketDepthItem) item);
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // Payloads are null-checked but otherwise ignored, so a partial update rebinds the whole
        // row exactly as bindViewHolder does.
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((AltDepthHolder) holder).bind((MarketDepthItem) item);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }
}
