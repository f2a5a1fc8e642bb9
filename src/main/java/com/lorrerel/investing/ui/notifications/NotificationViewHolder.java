package com.lorrerel.investing.ui.notifications;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.databinding.NotificationBinding;

public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    private final NotificationBinding binding;

    public NotificationViewHolder(NotificationBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final NotificationBinding getBinding() {
        return binding;
    }
}
