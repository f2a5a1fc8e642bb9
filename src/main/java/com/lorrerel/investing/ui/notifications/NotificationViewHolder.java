/*
 * Row holder for one notification. It keeps the inflated binding and passes the binding's root
 * view to RecyclerView, so the adapter reaches the row's views through getBinding.
 */
package com.lorrerel.investing.ui.notifications;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.binding.InvestingElementNotificationBinding;

public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    private final InvestingElementNotificationBinding binding;

    public NotificationViewHolder(InvestingElementNotificationBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final InvestingElementNotificationBinding getBinding() {
        return binding;
    }
}
