/*
 * Shows Quote3 assets as swipeable rows and reports taps on them to the screen through callbacks.
 * createViewHolder inflates the row and attaches four listeners once per holder. bindViewHolder
 * then fills in the symbol, description, logo, quantity and value through the AssetRowFactory, and
 * registers the row's swipe layout with the SwipeLayoutHelper under a key built from the item's
 * hashCode. A payload bind refreshes only the quantity and value cells. Every listener first
 * closes the row's swipe layout under that same key and then invokes onItemClick or
 * onItemLongClick with the holder's current item.
 */
package com.lorrerel.investing.assets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.InvestingElementAssetBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.symbolinfo.AssetInfoField;
import com.lorrerel.core.symbolinfo.AssetRowFactory;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.profinanceapi.model2.Quote3;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.expansion.buttons.AssetButtonBinder;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.ImageViewExtKt;
import com.lorrerel.view.customViews.ImageViewCallback;
import com.lorrerel.view.customViews.swipeLayout.SwipeLayoutHelper;
import com.lorrerel.view.customViews.swipeLayout.SwipeRevealLayout;

import java.util.List;

public final class AssetsAdapter extends AssetButtonBinder implements ViewHolderBinder {
    private final AssetRowFactory assetInfoMaker;
    private final SwipeLayoutHelper binderHelper;
    /**
     * Receives the row's root SwipeRevealLayout and the pressed quote, so the caller can anchor UI
     * to the row.
     */
    private final Function2<View, Quote3, Unit> onItemLongClick;
    /**
     * Receives a Pair of an action code and the quote: 0 for a tap on the row body, 1 for the
     * swipe sell button and 2 for the swipe info button.
     */
    private final Function1<Pair<Integer, Quote3>, Unit> onItemClick;

    /**
     * Public static accessor that the inner AssetViewHolder uses to reach the factory while it
     * builds each cell.
     */
    public static final AssetRowFactory getAssetInfoMaker(AssetsAdapter assetsAdapter) {
        return assetsAdapter.assetInfoMaker;
    }

    /**
     * Every argument is checked with Intrinsics.checkNotNullParameter, so a null fails at
     * construction rather than at the first bind or click. The helper is switched into one-open
     * mode here, before any row can be bound.
     */
    public AssetsAdapter(AssetRowFactory assetInfoMaker, SwipeLayoutHelper binderHelper, Function2<? super View, ? super Quote3, Unit> onItemLongClick, Function1<? super Pair<Integer, Quote3>, Unit> onItemClick) {
        Intrinsics.checkNotNullParameter(assetInfoMaker, "assetInfoMaker");
        Intrinsics.checkNotNullParameter(binderHelper, "binderHelper");
        Intrinsics.checkNotNullParameter(onItemLongClick, "onItemLongClick");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        this.assetInfoMaker = assetInfoMaker;
        this.binderHelper = binderHelper;
        this.onItemLongClick = (Function2<View, Quote3, Unit>)onItemLongClick;
        this.onItemClick = (Function1<Pair<Integer, Quote3>, Unit>)onItemClick;
        binderHelper.setOpenOnlyOne(true);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the layout params resolve.
        InvestingElementAssetBinding inflate = InvestingElementAssetBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        // These listeners capture the holder, not an item. Each one calls holder.getItem() when it
        // fires, so a recycled holder reports whatever quote it was last bound to.
        final AssetViewHolder holder = new AssetViewHolder(inflate);
        holder.getBinding().btnSwipeSell.setOnClickListener(v -> {
            onPrimaryClick(this, holder, v);
        });
        holder.getBinding().container.setOnClickListener(v -> {
            onSecondaryClick(this, holder, v);
        });
        // Returning true consumes the long press, so the container's click listener does not also
        // fire for the same gesture.
        holder.getBinding().container.setOnLongClickListener(v -> {
            onLongPress(this, holder, v);
            return true;
        });
        holder.getBinding().btnSwipeInfo.setOnClickListener(v -> {
            onTertiaryClick(this, holder, v);
        });
        return (RecyclerView.ViewHolder)holder;
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(AssetsAdapter.this, holder);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // Both casts assume the adapter is only given Quote3 items; any other item type throws
        // ClassCastException here.
        AssetViewHolder viewHolder = (AssetViewHolder)holder;
        viewHolder.bindDescriptionAndLogo((Quote3)item);
        // The swipe key is the item's hashCode as a string. The click handlers rebuild the key the
        // same way, so both places must stay in step or closeLayout will miss the row. Items with
        // equal hashCode share one key.
        this.binderHelper.bind(viewHolder.getBinding().swipeLayout, String.valueOf(item.hashCode()));
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        AssetViewHolder viewHolder = (AssetViewHolder)holder;
        // The payloads list is not read. Any partial update only rewrites the quantity, value and
        // asset buttons, and keeps the symbol, description, logo and swipe registration from the
        // last full bind.
        viewHolder.bindQuantities((Quote3)item);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(AssetsAdapter.this, holder);
    }

    /**
     * Sell button: close the row first, then report code 1 with the bound quote.
     */
    private static final void onPrimaryClick(AssetsAdapter adapter, AssetViewHolder holder, View view) {
        adapter.binderHelper.closeLayout(String.valueOf(holder.getItem().hashCode()));
        adapter.onItemClick.invoke(new Pair<>(1, holder.getItem()));
    }

    /**
     * Row body tap reports code 0.
     */
    private static final void onSecondaryClick(AssetsAdapter adapter, AssetViewHolder holder, View view) {
        adapter.binderHelper.closeLayout(String.valueOf(holder.getItem().hashCode()));
        adapter.onItemClick.invoke(new Pair<>(0, holder.getItem()));
    }

    /**
     * The long press passes the whole row view, not the container that was pressed, so the
     * callback can position itself against the full row.
     */
    private static final boolean onLongPress(AssetsAdapter adapter, AssetViewHolder holder, View view) {
        adapter.binderHelper.closeLayout(String.valueOf(holder.getItem().hashCode()));
        SwipeRevealLayout root = holder.getBinding().getRoot();
        adapter.onItemLongClick.invoke(root, holder.getItem());
        return true;
    }

    /**
     * Info button reports code 2.
     */
    private static final void onTertiaryClick(AssetsAdapter adapter, AssetViewHolder holder, View view) {
        adapter.binderHelper.closeLayout(String.valueOf(holder.getItem().hashCode()));
        adapter.onItemClick.invoke(new Pair<>(2, holder.getItem()));
    }

    /**
     * Inner class, so it can reach the adapter's factory through AssetsAdapter.this.
     */
    public final class AssetViewHolder extends RecyclerView.ViewHolder {
        /**
         * Empty until the first bind. The click listeners depend on it being set before a row can
         * be tapped.
         */
        public Quote3 item;
        private final InvestingElementAssetBinding binding;

        public AssetViewHolder(InvestingElementAssetBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final InvestingElementAssetBinding getBinding() {
            return binding;
        }

        public final void setItem(Quote3 item) {
            Intrinsics.checkNotNullParameter(item, "<set-?>");
            this.item = item;
        }

        /**
         * Throws UninitializedPropertyAccessException if the holder has never been bound. A click
         * reaching a holder before bindDescriptionAndLogo ran would fail here.
         */
        public final Quote3 getItem() {
            Quote3 item = this.item;
            if (item != null) {
                return item;
            }
            Intrinsics.throwUninitializedPropertyAccessException("item");
            return null;
        }

        /**
         * Stores the item first so that later listener calls see it. After the symbol and
         * description cells it calls bindQuantities, so one full bind fills all four text fields.
         */
        public final void bindDescriptionAndLogo(Quote3 item) {
            Intrinsics.checkNotNullParameter(item, "item");
            setItem(item);
            DataColumn symbolColumn = AssetsAdapter.getAssetInfoMaker(AssetsAdapter.this).createAssetCell(AssetInfoField.DEF_SYMBOL, item);
            // When the factory returns null for the symbol, txtField0 keeps its previous text and
            // the logo is not reloaded. On a recycled row that means the last item's symbol and
            // logo stay visible.
            if (symbolColumn != null) {
                binding.txtField0.setText((CharSequence) symbolColumn.getDisplayText());
                binding.txtField0.setId(symbolColumn.getValueId());
                InvestingTextView txtField0 = binding.txtField0;
                Context context = binding.txtField0.getContext();
                txtField0.setTextColor(ContextKt.getColorFromAttr(context, R.attr.color_primary_text, null, false, 6, null));
                ImageViewCallback imgLogo = binding.imgLogo;
                // The logo is looked up from item.resolveQuote(), not from the symbol cell's text.
                ImageViewExtKt.loadLogo((ImageView) imgLogo, item.resolveQuote(), false, 2, null);
            }
            DataColumn descriptionColumn = AssetsAdapter.getAssetInfoMaker(AssetsAdapter.this).createAssetCell(AssetInfoField.DESCRIPTION, item);
            // A null description leaves txtField1 with its previous text and visibility.
            if (descriptionColumn != null) {
                binding.txtField1.setText((CharSequence) descriptionColumn.getDisplayText());
                // The description line is hidden when there is no text
                binding.txtField1.setVisibility(((CharSequence) descriptionColumn.getDisplayText()).length() > 0 ? View.VISIBLE : View.GONE);
                binding.txtField1.setId(descriptionColumn.getValueId());
                InvestingTextView txtField1 = binding.txtField1;
                Context context = binding.txtField0.getContext();
                txtField1.setTextColor(ContextKt.getColorFromAttr(context, R.attr.color_secondary_text, null, false, 6, null));
            }
            bindQuantities(item);
        }

        /**
         * Also called on its own for payload updates, so it must not depend on anything that
         * bindDescriptionAndLogo sets apart from the item.
         */
        public final void bindQuantities(Quote3 item) {
            Intrinsics.checkNotNullParameter(item, "item");
            AssetsAdapter adapter = AssetsAdapter.this;
            SwipeRevealLayout swipeLayout = binding.swipeLayout;
            // The asset buttons are rebound against the swipe layout on every full and partial
            // bind, so they track the latest quote.
            adapter.bindAssetButtons((View) swipeLayout, item);
            // SOD_QTY supplies the quantity shown in txtField2, in the theme's primary text
            // colour.
            DataColumn quantityColumn = AssetsAdapter.getAssetInfoMaker(AssetsAdapter.this).createAssetCell(AssetInfoField.SOD_QTY, item);
            if (quantityColumn != null) {
                binding.txtField2.setText((CharSequence) quantityColumn.getDisplayText());
                binding.txtField2.setId(quantityColumn.getValueId());
                InvestingTextView txtField2 = binding.txtField2;
                Context context = binding.txtField0.getContext();
                txtField2.setTextColor(ContextKt.getColorFromAttr(context, R.attr.color_primary_text, null, false, 6, null));
            }
            DataColumn valueColumn = AssetsAdapter.getAssetInfoMaker(AssetsAdapter.this).createAssetCell(AssetInfoField.CURRENT_VALUE_FOR_SELL, item);
            if (valueColumn != null) {
                binding.txtField3.setText((CharSequence) valueColumn.getDisplayText());
                binding.txtField3.setId(valueColumn.getValueId());
                // Unlike the other three fields, the value colour comes from the cell itself
                // rather than from a theme attribute, so the factory decides how it is shown.
                binding.txtField3.setTextColor(valueColumn.getColor());
            }
        }
    }
}
