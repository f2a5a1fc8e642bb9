/*
 * Serves as the Kotlin Function1 callback that InstrumentAdapter passes to
 * DialogManager.toggleWatchlist for one row. When invoked with a WatchlistState, it styles the
 * row's watchlist banner from the state's resources and fades the banner, then blocks clicks on
 * the row until a delayed runnable fades it again 500 ms later. It then closes the row's swipe and
 * reports the row's item through the adapter's onPressWatchlistAction. It reaches the adapter's
 * private fields only through InstrumentAdapter's static accessors.
 */
package com.lorrerel.view.main.algorithm;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.binding.AlgorithmElementBinding;
import com.lorrerel.core.model.AlgorithmItem;
import com.lorrerel.utils.extension.TextViewExtensionsKt;
import com.lorrerel.utils.extension.ViewExtensionsKt;
import com.lorrerel.utils.extension.WatchlistItemResource;
import com.lorrerel.utils.extension.WatchlistState;

final class WatchlistResourceListener extends Lambda implements Function1 {
    final AlgorithmElementBinding binding;
    final InstrumentAdapter adapter;
    final InstrumentViewHolder holder;

    WatchlistResourceListener(AlgorithmElementBinding binding, InstrumentAdapter adapter, InstrumentViewHolder holder) {
        super(1);
        this.binding = binding;
        this.adapter = adapter;
        this.holder = holder;
    }

    public final void applyWatchlistResources(WatchlistState state) {
        // A null state or null resources skip only the styling; the canUpdate, fade and callback
        // steps still run.
        if (state != null) {
            Context context = binding.getRoot().getContext();
            WatchlistItemResource resources = state.itemResources(context);
            if (resources != null) {
                binding.watchlistAction.setBackground(resources.getBackground());
                TextView title = binding.watchlistTitle;
                TextViewExtensionsKt.setLeftIcon(title, resources.getIcon());
                binding.watchlistTitle.setText((CharSequence) resources.getTitle());
            }
        }

        // canUpdate is told true before the delayed fade is posted and before the position check
        // below.
        InstrumentAdapter.getCanUpdate(adapter).invoke(true);
        FrameLayout watchlistAction = binding.watchlistAction;
        ViewExtensionsKt.toggleWithFade((View) watchlistAction, 200L);
        // Clicks on the row stay off until the posted runnable restores them 500 ms later, after a
        // second 200 ms toggleWithFade call.
        binding.container.setClickable(false);
        // Hide the action banner again and re-enable the row afterwards
        binding.watchlistAction.postDelayed(() -> {
            FrameLayout action = binding.watchlistAction;
            ViewExtensionsKt.toggleWithFade((View) action, 200L);
            binding.container.setClickable(true);
        }, 500L);
        // The item is looked up by its current adapter position, so a row removed from the adapter
        // skips the close and the callback but still gets the delayed fade.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        InstrumentAdapter.getSwipeStates(adapter).closeLayout(String.valueOf(((AlgorithmItem) InstrumentAdapter.getItems(adapter).get(holder.getAdapterPosition())).hashCode()));
        InstrumentAdapter.getOnPressWatchlistAction(adapter).invoke(InstrumentAdapter.getItems(adapter).get(holder.getAdapterPosition()));
    }

    @Override
    public Object invoke(Object state) {
        // The bridge casts its argument, so a value that is not a WatchlistState throws
        // ClassCastException; Unit.INSTANCE is returned to fit Kotlin's Function1 contract.
        this.applyWatchlistResources((WatchlistState) state);
        return Unit.INSTANCE;
    }
}
