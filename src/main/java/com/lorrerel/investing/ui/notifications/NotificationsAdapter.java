/*
 * Lists notifications in a RecyclerView, each row showing a title, a date, cleaned message text
 * and a color strip taken from the product name. New lists arrive through submitItems, which diffs
 * them against the current list by id and unread flag, so only changed rows are animated and
 * rebound. It then scrolls to the top when needed. A tap passes the notification to onPress.
 * Unread rows get the active title color and a fading tinted background, while read rows get a
 * plain background and the read color.
 */
package com.lorrerel.investing.ui.notifications;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.graphics.ColorUtils;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.binding.InvestingElementNotificationBinding;
import com.lorrerel.profinanceapi.model2.Notification;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DateStyle;
import com.lorrerel.utils.extension.RecyclerViewKt;
import com.lorrerel.utils.extension.TextKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class NotificationsAdapter extends RecyclerView.Adapter<NotificationViewHolder> {
    private final Function1<? super Notification, Unit> onPress;
    private final List<Notification> items;
    /**
     * Read from resources on first use only, then reused for every row whose product name is not a
     * parsable color.
     */
    private final Lazy<String> defaultColor;

    public NotificationsAdapter(Function1<? super Notification, Unit> onPress) {
        this.onPress = onPress;
        items = new ArrayList<>();
        defaultColor = LazyKt.lazy(() ->
                AppResources.Companion.getString(R.string.notifications_product_default_color));
    }

    private String getDefaultColor() {
        return defaultColor.getValue();
    }

    private void onItemClicked(NotificationViewHolder holder) {
        int position = holder.getAdapterPosition();
        // A holder that was removed or not yet placed yields NO_POSITION, and the tap is ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        onPress.invoke(items.get(position));
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        InvestingElementNotificationBinding binding = InvestingElementNotificationBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        NotificationViewHolder holder = new NotificationViewHolder(binding);
        binding.card.setOnClickListener(view -> onItemClicked(holder));
        return holder;
    }

    public final void submitItems(RecyclerView view, List<Notification> items) {
        // The callback keeps a reference to this.items itself, not a copy, so the diff must be
        // computed before the list is cleared and refilled below. Computing it afterwards would
        // compare the new list with itself and report no changes.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallback(this.items, items));
        this.items.clear();
        this.items.addAll(items);
        // Dispatched only after the backing list holds the new items, so the rebinds these updates
        // trigger read the new data.
        result.dispatchUpdatesTo(this);
        RecyclerViewKt.scrollToTopIfNeeded(view, true);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        Notification notification = items.get(position);
        holder.getBinding().title.setText(notification.getTitle());
        Date date = notification.getDate();
        String formattedDate;
        if (date != null
                && (formattedDate = DateExtensionsKt.formatDateTime$default(date, DateStyle.SHORT, DateStyle.SHORT, null, null, 12, null)) != null) {
            holder.getBinding().date.setText(formattedDate);
        } else {
            holder.getBinding().date.setText("");
        }
        // The message goes through prepareHtml, is rendered as compact HTML, reduced to plain text
        // and trimmed, and then has its tab characters removed, so "\tHello\t" ends up as "Hello".
        String message = StringsKt.trim(
                HtmlCompat.fromHtml(TextKt.prepareHtml(notification.getMessage()), HtmlCompat.FROM_HTML_MODE_COMPACT).toString()
        ).toString();
        holder.getBinding().message.setText(new Regex("\t").replace(message, ""));
        // Both backgrounds are cleared first because holders are recycled. Without this, a row
        // could keep the strip or gradient of the notification bound to it before.
        holder.getBinding().colorBorder.setBackground(null);
        holder.getBinding().item.setBackground(null);
        String productName = notification.getProductName();
        Integer parsedColor;
        Integer productItemColor;
        // The product name itself is parsed as a color. When it is null or not a color, the
        // default color resource is tried instead, and the content description is set only when a
        // color was found.
        if (productName != null && (parsedColor = TextKt.parseColorOrNull(productName)) != null) {
            holder.getBinding().colorBorder.setContentDescription(productName);
            productItemColor = parsedColor;
        } else {
            productItemColor = TextKt.parseColorOrNull(getDefaultColor());
            if (productItemColor != null) {
                holder.getBinding().colorBorder.setContentDescription(getDefaultColor());
            }
        }
        if (productItemColor != null) {
            int color = productItemColor;
            holder.getBinding().colorBorder.setBackgroundColor(color);
            // A left-to-right fade from the color at alpha 55 of 255 to fully transparent, shown
            // behind the row only while the notification is unread.
            GradientDrawable gradient = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
                    ColorUtils.setAlphaComponent(color, 55),
                    ColorUtils.setAlphaComponent(color, 0)
            });
            holder.getBinding().item.setBackground(notification.isUnread() ? gradient : null);
        }
        Context context = holder.getBinding().getRoot().getContext();
        // The title color comes from a theme attribute: the active-button color for unread rows
        // and the item-read color for read ones.
        int titleColor = ContextKt.resolveAttributeData$default(
                context,
                notification.isUnread() ? R.attr.investing_color_active_button : R.attr.investing_color_item_read,
                null, false, 6, null
        );
        holder.getBinding().title.setTextColor(titleColor);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class DiffCallback extends DiffUtil.Callback {
        private final List<Notification> oldList;
        private final List<Notification> newList;

        public DiffCallback(List<Notification> oldList, List<Notification> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            Notification oldItem = oldList.get(oldItemPosition);
            Notification newItem = newList.get(newItemPosition);
            // Items are matched by id alone.
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            Notification oldItem = oldList.get(oldItemPosition);
            Notification newItem = newList.get(newItemPosition);
            // Only the unread flag is compared. For example, id 7 going from unread to read is
            // rebound, but a changed title or message with the same flag is not.
            return oldItem.isUnread() == newItem.isUnread();
        }
    }
}
