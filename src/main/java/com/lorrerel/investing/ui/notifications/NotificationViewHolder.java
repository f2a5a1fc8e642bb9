package com.lorrerel.investing.ui.notifications;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.binding.NotificationBinding2;

public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    private final NotificationBinding2 binding;

    public NotificationViewHolder(NotificationBinding2 binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final NotificationBinding2 getBinding() {
        return binding;
    }
}
