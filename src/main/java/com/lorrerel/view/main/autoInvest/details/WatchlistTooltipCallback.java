/*
 * Handles the result of the watchlist toggle started by a row's button tap. When it receives a
 * non-null WatchlistState and its row still has an adapter position, it closes that row's swipe
 * layout. It then passes the row's current item to the adapter's onPressWatchlistAction and shows
 * a tooltip built from the state, anchored on the row container. If the state is null or the row
 * is gone, none of these steps run.
 */
package com.lorrerel.view.main.autoInvest.details;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.binding.ActiveTradingElementAutoInvestAllocationBinding;
import com.lorrerel.utils.extension.ViewExtensionsKt;
import com.lorrerel.utils.extension.WatchlistState;

final class WatchlistTooltipCallback extends Lambda implements Function1 {
    /**
     * The holder and binding are captured at tap time. The item itself is not captured; it is
     * looked up again through the holder's position when the result arrives.
     */
    final ActiveTradingElementAutoInvestAllocationBinding binding;
    final WatchlistAdapter adapter;
    final WatchlistAdapter.WatchlistViewHolder holder;

    WatchlistTooltipCallback(WatchlistAdapter adapter, WatchlistAdapter.WatchlistViewHolder holder, ActiveTradingElementAutoInvestAllocationBinding binding) {
        super(1);
        this.adapter = adapter;
        this.holder = holder;
        this.binding = binding;
    }

    public final void showWatchlistTooltip(WatchlistState state) {
        // With a null state, the row stays open, no action is reported and no tooltip appears.
        if (state == null) {
            return;
        }

        // The item is read again by holder index when the toggle result arrives; a row that is
        // gone by then has no position and gets nothing.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // Uses the same symbol-id string key that bind() registered with the swipe helper, so the
        // tapped row is the one that closes.
        WatchlistAdapter.getSwipeViewBinder(adapter).closeLayout(WatchlistAdapter.getItemList(adapter).get(holder.getAdapterPosition()).getSymbol().getSymbolId().toString());
        WatchlistAdapter.getOnPressWatchlistAction(adapter).invoke(WatchlistAdapter.getItemList(adapter).get(holder.getAdapterPosition()));

        ConstraintLayout constraintLayout = binding.container;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.container");
        View view = constraintLayout;
        Context context = binding.getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
        // The tooltip text comes from state.watchlistTooltip(context), and the tooltip is anchored
        // on the row's container view.
        ViewExtensionsKt.showTooltip(view, state.watchlistTooltip(context), null, 2, null);
    }

    @Override
    public Object invoke(Object state) {
        showWatchlistTooltip((WatchlistState) state);
        return Unit.INSTANCE;
    }
}
