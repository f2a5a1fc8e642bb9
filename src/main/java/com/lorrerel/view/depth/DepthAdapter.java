/*
 * Binds market depth rows, inflated from MarketDepthAskBinding, through the ViewHolderBinder
 * interface. createViewHolder inflates a row and records the parent's context and a quarter of its
 * width. Both bind paths hand each MarketDepthItem to DepthHolder.bind, which draws a size bar
 * scaled against the item's max size and styles the row by isOrder. Plain rows tint the price with
 * the ask-price theme colour. Colours resolve lazily from the stored context on first use, and a
 * row click gives haptic feedback and then passes the item to the constructor's callback.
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

import com.lorrerel.binding.MarketDepthAskBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.MarketDepthItem;
import com.lorrerel.utils.VibrateType;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.ViewExtensionsKt;

import java.util.List;

public final class DepthAdapter implements ViewHolderBinder {
    /**
     * Replaced on every createViewHolder call and read only inside the lazy colour delegates. A
     * colour keeps whatever context was stored at the moment it was first resolved.
     */
    private Context context;
    // Width that a full-size bar may take: a quarter of the list width.
    private int columnWidth;
    /**
     * Called with the bound item after a row click and the haptic press.
     */
    private final Function1<MarketDepthItem, Unit> onItemClick;
    /**
     * Each delegate in this group caches one theme colour as a boxed int after its first read.
     */
    private final Lazy orderBackgroundColor$delegate;
    private final Lazy orderTextColor$delegate;
    private final Lazy priceBackgroundColor$delegate;
    private final Lazy sizeBackgroundColor$delegate;
    private final Lazy neutralColor$delegate;

    public DepthAdapter(Function1<? super MarketDepthItem, Unit> onItemClick) {
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        // The unchecked cast only narrows the wildcard type. The callback is only ever given a
        // MarketDepthItem.
        this.onItemClick = (Function1<MarketDepthItem, Unit>) onItemClick;
        // Theme colours are resolved on first use, once a view holder has supplied the context.
        this.orderBackgroundColor$delegate = LazyKt.lazy(() -> {
            // The context field is read when the colour is first requested. If no holder has been
            // created yet, this throws and leaves the lazy uninitialised, so a later request
            // retries.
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
        this.priceBackgroundColor$delegate = LazyKt.lazy(() -> {
            Context context = this.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                context = null;
            }
            return ContextKt.getColorFromAttr$default(context, R.attr.color_market_depth_ask_price_background, null, false, 6, null);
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
        return ((Number) this.orderBackgroundColor$delegate.getValue()).intValue();
    }

    private final int getSizeBackgroundColor() {
        return ((Number) this.sizeBackgroundColor$delegate.getValue()).intValue();
    }

    /**
     * Backs the price tint on plain rows. It is the attribute that distinguishes this adapter's
     * styling from its bid-side counterpart.
     */
    private final int getPriceBackgroundColor() {
        return ((Number) this.priceBackgroundColor$delegate.getValue()).intValue();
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
        // The row is inflated without attaching it, because the list adds the row to the parent
        // itself.
        MarketDepthAskBinding binding = MarketDepthAskBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f….context), parent, false)");
        Context parentContext = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(parentContext, "parent.context");
        // Updated each time a holder is created. The width is divided by 4 as an integer, so a
        // 1080 px parent gives 270 and a 1083 px parent also gives 270. An unmeasured parent of
        // width 0 gives 0 px bars.
        this.context = parentContext;
        this.columnWidth = viewGroup.getWidth() / 4;
        return new DepthHolder(binding);
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The casts below require a holder from this adapter and a MarketDepthItem. A mismatch
        // throws ClassCastException.
        Intrinsics.checkNotNullParameter(item, "item");
        ((DepthHolder) holder).bind((MarketDepthItem) item);
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // The payload list is ignored after its null check, so every partial update performs a
        // full rebind.
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((DepthHolder) holder).bind((MarketDepthItem) item);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    /**
     * Inner, so bind reads columnWidth and the colour getters of the enclosing DepthAdapter. Each
     * holder is reused for many items.
     */
    public final class DepthHolder extends RecyclerView.ViewHolder {
        private final MarketDepthAskBinding binding;

        public DepthHolder(MarketDepthAskBinding marketDepthAskBinding) {
            super(marketDepthAskBinding.getRoot());
            Intrinsics.checkNotNullParameter(marketDepthAskBinding, "binding");
            this.binding = marketDepthAskBinding;
        }

        /**
         * Every view property changed in one branch is also set in the other, so a recycled holder
         * shows no leftovers from its previous item.
         */
        public final void bind(MarketDepthItem marketDepthItem) {
            Intrinsics.checkNotNullParameter(marketDepthItem, "item");
            this.binding.txtSize.setText(marketDepthItem.getSizeString());
            // Example for the bar width: with columnWidth 270, size 3 and max size 12, the bar is
            // 67 px, because the fractional result 67.5 is truncated by the int cast.
            TextView backgroundView = this.binding.txtBackground;
            Intrinsics.checkNotNullExpressionValue(backgroundView, "binding.txtBackground");
            // The bar width is proportional to the size relative to the largest size.
            ViewExtensionsKt.setWidth(backgroundView, (int) (marketDepthItem.getSize() * DepthAdapter.this.columnWidth / marketDepthItem.getMaxSize()));
            // Plain rows get the size-background tint on the bar, the ask-price tint on the price
            // and neutral text. The order label and icon are set to GONE.
            if (!marketDepthItem.isOrder()) {
                ViewCompat.setBackgroundTintList(this.binding.txtBackground, ColorStateList.valueOf(DepthAdapter.this.getSizeBackgroundColor()));
                ViewCompat.setBackgroundTintList(this.binding.txtPrice, ColorStateList.valueOf(DepthAdapter.this.getPriceBackgroundColor()));
                this.binding.txtPrice.setTextColor(DepthAdapter.this.getNeutralColor());
                this.binding.txtSize.setTextColor(DepthAdapter.this.getNeutralColor());
                TextView orderTypeView = this.binding.txtOrderType;
                Intrinsics.checkNotNullExpressionValue(orderTypeView, "binding.txtOrderType");
                orderTypeView.setVisibility(View.GONE);
                ImageView orderImage = this.binding.imgOrder;
                Intrinsics.checkNotNullExpressionValue(orderImage, "binding.imgOrder");
                orderImage.setVisibility(View.GONE);
            } else {
                // Order rows tint both the bar and the price with the order background, colour the
                // text with the order text colour, and reveal the label and icon.
                ViewCompat.setBackgroundTintList(this.binding.txtBackground, ColorStateList.valueOf(DepthAdapter.this.getOrderBackgroundColor()));
                ViewCompat.setBackgroundTintList(this.binding.txtPrice, ColorStateList.valueOf(DepthAdapter.this.getOrderBackgroundColor()));
                this.binding.txtPrice.setTextColor(DepthAdapter.this.getOrderTextColor());
                this.binding.txtSize.setTextColor(DepthAdapter.this.getOrderTextColor());
                TextView orderTypeView = this.binding.txtOrderType;
                Intrinsics.checkNotNullExpressionValue(orderTypeView, "binding.txtOrderType");
                orderTypeView.setVisibility(View.VISIBLE);
                ImageView orderImage = this.binding.imgOrder;
                Intrinsics.checkNotNullExpressionValue(orderImage, "binding.imgOrder");
                orderImage.setVisibility(View.VISIBLE);
                // Only order rows set the label text. On plain rows a recycled label may keep old
                // text, but it stays hidden.
                this.binding.txtOrderType.setText(marketDepthItem.getOrderTypeShortName());
            }
            this.binding.txtPrice.setText(marketDepthItem.getPriceString());
            LinearLayout linearLayout = this.binding.layout;
            DepthAdapter depthAdapter = DepthAdapter.this;
            // The listener is replaced on each bind, so the callback gets the item bound now, not
            // one from an earlier bind.
            linearLayout.setOnClickListener(view -> onItemClicked(depthAdapter, marketDepthItem, view));
        }

        /**
         * Static helper for the click lambda, with the adapter passed explicitly. Feedback is
         * performed first, then the callback is invoked.
         */
        private static final void onItemClicked(DepthAdapter depthAdapter, MarketDepthItem marketDepthItem, View view) {
            Intrinsics.checkNotNullParameter(depthAdapter, "this$0");
            Intrinsics.checkNotNullParameter(marketDepthItem, "$item");
            Intrinsics.checkNotNullExpressionValue(view, "it");
            ContextKt.performHapticFeedback(view, VibrateType.VIBRATE_PRESS);
            depthAdapter.onItemClick.invoke(marketDepthItem);
        }
    }
}
