/*
 * Holds one inflated instrument row binding for InstrumentAdapter and restyles the row's swipe
 * watchlist button from the item's watchlist flag.
 */
package com.lorrerel.view.main.algorithm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.binding.AlgorithmElementBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.model.AlgorithmItem;
import com.lorrerel.view.customViews.CustomAlertButton;

import java.util.Objects;

public final class InstrumentViewHolder extends RecyclerView.ViewHolder {
    private final AlgorithmElementBinding binding;

    public InstrumentViewHolder(AlgorithmElementBinding binding) {
        // The binding root becomes the itemView that RecyclerView recycles, so the same binding
        // serves every item later bound to this holder.
        super((View) binding.getRoot());
        this.binding = binding;
    }

    public final AlgorithmElementBinding getBinding() {
        return binding;
    }

    public final void updateWatchlistButton(AlgorithmItem item) {
        CustomAlertButton button;
        int backgroundRes;
        // Only a Boolean equal to true shows the remove text, icon and background; false or null
        // shows the add variant, so an item with no known state offers adding.
        if (!Objects.equals(item.getInWatchlist(), Boolean.valueOf(true))) {
            binding.btnActionWatchlist.setText(StringResources.INSTANCE.getString(R.string.list_btn_add));
            binding.btnActionWatchlist.setIconResId(R.drawable.ic_add_to_watchlist);
            button = binding.btnActionWatchlist;
            backgroundRes = R.drawable.btn_swipe_watchlist_add;
        } else {
            binding.btnActionWatchlist.setText(StringResources.INSTANCE.getString(R.string.list_btn_remove));
            binding.btnActionWatchlist.setIconResId(R.drawable.ic_remove_from_watchlist);
            button = binding.btnActionWatchlist;
            backgroundRes = R.drawable.btn_swipe_watchlist_remove;
        }

        // The background resource picked in either branch is applied once here.
        button.setBackgroundResource(backgroundRes);
    }
}
