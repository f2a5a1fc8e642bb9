/*
 * Shows auto-invest allocation rows in a RecyclerView, each with a swipe-to-reveal watchlist
 * button. submitItems diffs the incoming list against the adapter's own copy with
 * WatchlistDiffCallback, swaps the contents and dispatches the changes. WatchlistViewHolder fills
 * each row and registers its swipe layout with a SwipeLayoutHelper keyed by symbol id, and at most
 * one row can be open at a time. Tapping the revealed button asks DialogManager to toggle the
 * symbol's watchlist membership. WatchlistTooltipCallback receives the result and uses the static
 * accessors to close the row, report the item to onPressWatchlistAction and show a tooltip.
 */
package com.lorrerel.view.main.autoInvest.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.ActiveTradingElementAutoInvestAllocationBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.ImageViewExtKt;
import com.lorrerel.utils.extension.ViewExtensionsKt;
import com.lorrerel.view.customViews.CustomAlertButton;
import com.lorrerel.view.customViews.ImageViewCallback;
import com.lorrerel.view.customViews.swipeLayout.SwipeLayoutHelper;
import com.lorrerel.view.customViews.swipeLayout.SwipeRevealLayout;
import com.lorrerel.view.main.autoInvest.details.AutoInvestDetailsViewModel.AllocationItem;

import java.util.ArrayList;
import java.util.List;

public final class WatchlistAdapter extends RecyclerView.Adapter<WatchlistAdapter.WatchlistViewHolder> {
    /**
     * This list object is never replaced: submitItems clears and refills it, so the list the
     * static accessors return always reflects the current contents.
     */
    private final List<AllocationItem> items = new ArrayList();
    /**
     * Receives the row's current item after a watchlist toggle returns a non-null state, through
     * WatchlistTooltipCallback.
     */
    private final Function1<AllocationItem, Unit> onPressWatchlistAction;
    /**
     * Tracks which row's swipe layout is open, keyed by the symbol id string.
     */
    private final SwipeLayoutHelper swipeViewBinder;

    public final class WatchlistDiffCallback extends DiffUtil.Callback {
        private final List<AllocationItem> newList;
        private final List<AllocationItem> oldList;

        public WatchlistDiffCallback(List<AllocationItem> oldList, List<AllocationItem> newList) {
            Intrinsics.checkNotNullParameter(oldList, "oldList");
            Intrinsics.checkNotNullParameter(newList, "newList");
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return this.oldList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Rows count as the same entity when their symbol ids are equal, so a symbol that
            // changes position is reported as a move, not as a removal plus an insert.
            return Intrinsics.areEqual(this.oldList.get(oldItemPosition).getSymbol().getSymbolId(),
                    this.newList.get(newItemPosition).getSymbol().getSymbolId());
        }

        @Override
        public int getNewListSize() {
            return this.newList.size();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            AllocationItem oldItem = this.oldList.get(oldItemPosition);
            AllocationItem newItem = this.newList.get(newItemPosition);
            // Only the fields the row displays are compared. A change in name, description, value
            // or watchlist flag makes DiffUtil rebind the row, while a change in other
            // AllocationItem fields alone does not.
            return Intrinsics.areEqual(oldItem.getName(), newItem.getName())
                    && Intrinsics.areEqual(oldItem.getDescription(), newItem.getDescription())
                    && Intrinsics.areEqual(oldItem.getValue(), newItem.getValue())
                    && oldItem.isInWatchlist() == newItem.isInWatchlist();
        }
    }

    public final class WatchlistViewHolder extends RecyclerView.ViewHolder {
        private final ActiveTradingElementAutoInvestAllocationBinding binding;

        public WatchlistViewHolder(ActiveTradingElementAutoInvestAllocationBinding binding) {
            super((View) binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final ActiveTradingElementAutoInvestAllocationBinding getBinding() {
            return this.binding;
        }

        public final void bind(AllocationItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            SwipeLayoutHelper swipeHelper = WatchlistAdapter.this.swipeViewBinder;
            SwipeRevealLayout swipeRevealLayout = this.binding.swipeLayout;
            Intrinsics.checkNotNullExpressionValue(swipeRevealLayout, "binding.swipeLayout");
            // The swipe key comes from the item at the holder's current adapter position, and the
            // key is the symbol id string. The open or closed state therefore follows the symbol
            // when the holder is recycled for a different row.
            swipeHelper.bind(swipeRevealLayout,
                    WatchlistAdapter.this.items.get(getAdapterPosition()).getSymbol().getSymbolId()
                            .toString());
            updateWatchlistButton(WatchlistAdapter.this.items.get(getAdapterPosition()));
            this.binding.txtItem0.setText(item.getName());
            this.binding.txtSymbolDescription.setText(item.getDescription());
            InvestingTextView investingTextView = this.binding.txtSymbolDescription;
            Intrinsics.checkNotNullExpressionValue(investingTextView, "binding.txtSymbolDescription");
            View view = investingTextView;
            // An empty description hides the view with GONE, so the row collapses rather than
            // leaving a blank line.
            boolean hasDescription = ((CharSequence) item.getDescription()).length() > 0;
            view.setVisibility(hasDescription ? View.VISIBLE : View.GONE);
            this.binding.txtItem2.setText(item.getValue());
            ImageViewCallback imageViewCallback = this.binding.imgLogo;
            Intrinsics.checkNotNullExpressionValue(imageViewCallback, "binding.imgLogo");
            ImageViewExtKt.loadSymbolLogo((ImageView) imageViewCallback, item.getSymbol(), false, 2, null);
            View bottomDivider = this.binding.bottomDivider;
            Intrinsics.checkNotNullExpressionValue(bottomDivider, "binding.bottomDivider");
            View dividerView = bottomDivider;
            // The divider is hidden under the last item
            dividerView.setVisibility((getAdapterPosition() + 1 == WatchlistAdapter.this.items.size() ? 0 : 1) != 0 ? View.VISIBLE : View.GONE);
        }

        /**
         * Text, icon and background are switched as one set: the add set when the item is not in
         * the watchlist, the remove set when it is. The background is applied once after the
         * branch.
         */
        public final void updateWatchlistButton(AllocationItem item) {
            CustomAlertButton customAlertButton;
            Intrinsics.checkNotNullParameter(item, "item");
            int backgroundRes;
            if (!item.isInWatchlist()) {
                this.binding.btnActionWatchlist.setText(StringResources.INSTANCE.getString(R.string.list_btn_add));
                this.binding.btnActionWatchlist.setIconResId(R.drawable.ic_add_to_watchlist);
                customAlertButton = this.binding.btnActionWatchlist;
                backgroundRes = R.drawable.btn_swipe_watchlist_add;
            } else {
                this.binding.btnActionWatchlist.setText(StringResources.INSTANCE.getString(R.string.list_btn_remove));
                this.binding.btnActionWatchlist.setIconResId(R.drawable.ic_remove_from_watchlist);
                customAlertButton = this.binding.btnActionWatchlist;
                backgroundRes = R.drawable.btn_swipe_watchlist_remove;
            }
            customAlertButton.setBackgroundResource(backgroundRes);
        }
    }

    /**
     * The item is looked up by the holder's position at tap time. getOrNull returns null for
     * NO_POSITION (-1) or an index past the end, and in that case the tap does nothing, as it does
     * when the item has no SymbolInfo.
     */
    private static final void onWatchlistClick(WatchlistAdapter adapter, WatchlistViewHolder holder,
            ActiveTradingElementAutoInvestAllocationBinding binding, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$this_apply");
        Intrinsics.checkNotNullParameter(binding, "$binding");
        AllocationItem item = CollectionsKt.getOrNull(adapter.items, holder.getAdapterPosition());
        if (item != null) {
            SymbolInfo symbolInfo = item.getSymbol();
            if (symbolInfo != null) {
                DialogManager.toggleWatchlist(DialogManager.INSTANCE, symbolInfo, false,
                        new WatchlistTooltipCallback(adapter, holder, binding), 2, null);
            }
        }
    }

    public WatchlistAdapter(Function1<? super AllocationItem, Unit> onPressWatchlistAction) {
        Intrinsics.checkNotNullParameter(onPressWatchlistAction, "onPressWatchlistAction");
        this.onPressWatchlistAction = (Function1<AllocationItem, Unit>) onPressWatchlistAction;
        SwipeLayoutHelper swipeLayoutHelper = new SwipeLayoutHelper();
        // Opening one row's swipe layout closes any other open row.
        swipeLayoutHelper.setOpenOnlyOne(true);
        this.swipeViewBinder = swipeLayoutHelper;
    }

    // Accessors used by WatchlistTooltipCallback
    public static final SwipeLayoutHelper getSwipeViewBinder(WatchlistAdapter adapter) {
        return adapter.swipeViewBinder;
    }

    public static final List<AllocationItem> getItemList(WatchlistAdapter adapter) {
        return adapter.items;
    }

    public static final Function1<AllocationItem, Unit> getOnPressWatchlistAction(WatchlistAdapter adapter) {
        return adapter.onPressWatchlistAction;
    }

    @Override
    public WatchlistViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        final ActiveTradingElementAutoInvestAllocationBinding inflate = ActiveTradingElementAutoInvestAllocationBinding
                .inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n            Lay\u2026          false\n        )");
        final WatchlistViewHolder watchlistViewHolder = new WatchlistViewHolder(inflate);
        View view = watchlistViewHolder.getBinding().bottomDivider;
        Intrinsics.checkNotNullExpressionValue(view, "this.binding.bottomDivider");
        View dividerView = view;
        Context context = watchlistViewHolder.getBinding().getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "this.binding.root.context");
        // The divider's start margin is read from a theme attribute and set once per holder at
        // creation, not on every bind.
        ViewExtensionsKt.setStartMargin(dividerView,
                (int) ContextKt.getThemeDimension(context, R.attr.item_divider_start_margin));
        watchlistViewHolder.getBinding().btnActionWatchlist
                .setOnClickListener(it -> onWatchlistClick(this, watchlistViewHolder, inflate, it));
        return watchlistViewHolder;
    }

    @Override
    public void onBindViewHolder(WatchlistViewHolder watchlistViewHolder, int position) {
        Intrinsics.checkNotNullParameter(watchlistViewHolder, "holder");
        watchlistViewHolder.bind(this.items.get(position));
    }

    @Override
    public void onBindViewHolder(WatchlistViewHolder watchlistViewHolder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(watchlistViewHolder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        watchlistViewHolder.bind(this.items.get(position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the symbol id's hashCode, which matches the identity rule used in
        // areItemsTheSame.
        return ((long) this.items.get(position).getSymbol().getSymbolId().hashCode());
    }

    public final void submitItems(List<AllocationItem> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // The diff must be computed before the list is cleared. The callback holds this.items
        // itself, so clearing first would make the old list look empty. Example: old [A, B] and
        // new [B, C] dispatch a removal of A and an insertion of C, and B is rebound only if its
        // shown fields changed.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff((DiffUtil.Callback) new WatchlistDiffCallback(this.items, items));
        Intrinsics.checkNotNullExpressionValue(diffResult, "calculateDiff(diffUtilCallback)");
        this.items.clear();
        this.items.addAll(items);
        diffResult.dispatchUpdatesTo(this);
    }
}
