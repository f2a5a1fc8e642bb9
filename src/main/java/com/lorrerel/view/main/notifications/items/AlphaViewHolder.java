/*
 * Holds the NotificationBinding of one notification row. setItemAlpha fades its title, date,
 * message and colour border together, for example 0.5 for half-transparent or 1 for opaque.
 */
package com.lorrerel.view.main.notifications.items;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.binding.NotificationBinding;

public final class AlphaViewHolder extends RecyclerView.ViewHolder {

    private final NotificationBinding binding;

    public AlphaViewHolder(NotificationBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final NotificationBinding getBinding() {
        return binding;
    }

    public final void setItemAlpha(float alpha) {
        binding.txtTitle.setAlpha(alpha);
        binding.txtDate.setAlpha(alpha);
        binding.txtMessage.setAlpha(alpha);
        binding.colorBorder.setAlpha(alpha);
    }

}
