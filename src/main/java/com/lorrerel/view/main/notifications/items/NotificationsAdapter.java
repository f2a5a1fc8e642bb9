/*
 * List adapter for notification rows. It keeps its own copy of the items and the selected id, and
 * submitItems replaces them and lets DiffUtil work out which rows to update. Each row shows title,
 * relative date and HTML-stripped message, is dimmed when read, and is tinted with a color parsed
 * from the product name or from a default color. The selected row gets a theme color background,
 * and presses go to the onPress callback with the notification at the clicked position.
 */
package com.lorrerel.view.main.notifications.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.binding.NotificationBinding;
import com.lorrerel.profinanceapi.model2.Notification;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DateStyle;
import com.lorrerel.utils.extension.RecyclerViewHelpers;
import com.lorrerel.utils.extension.TextKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class NotificationsAdapter extends RecyclerView.Adapter {
    /**
     * Fallback color string from resources, loaded the first time a product name fails to parse as
     * a color.
     */
    private final Lazy defaultColor$delegate;
    /**
     * The adapter's own list, filled only by copying in submitItems and never replaced by the
     * caller's list.
     */
    private final List<Notification> items;
    private final Function1<Notification, Unit> onPress;
    /**
     * Id of the selected notification, or null for none; once set, submitItems can replace it but
     * never clear it, because a null argument keeps the old value.
     */
    private Long selectedId;

    public NotificationsAdapter(Function1<? super Notification, Unit> function1) {
        Lazy colorLazy;
        Intrinsics.checkNotNullParameter(function1, "onPress");
        this.onPress = (Function1<Notification, Unit>) function1;
        this.items = new ArrayList();
        colorLazy = LazyKt.lazy((Function0) DefaultColorProvider.INSTANCE);
        this.defaultColor$delegate = colorLazy;
    }

    private final String getDefaultColor() {
        return (String) this.defaultColor$delegate.getValue();
    }

    /**
     * Default-argument bridge: bit 2 of mask drops the list and bit 4 drops the selected id, each
     * replaced by null; e.g. mask 2 keeps the current items and applies only selectedId. The
     * marker argument is not read.
     */
    public static void submitItemsDefault(NotificationsAdapter notificationsAdapter, RecyclerView recyclerView, List<Notification> list, Long selectedId, int mask, Object marker) {
        List list2;
        if ((mask & 2) != 0) {
            list2 = null;
        } else {
            list2 = list;
        }
        Long newSelectedId;
        if ((mask & 4) != 0) {
            newSelectedId = null;
        } else {
            newSelectedId = selectedId;
        }
        notificationsAdapter.submitItems(recyclerView, list2, newSelectedId);
    }

    private static void handleItemClick(NotificationsAdapter notificationsAdapter, AlphaViewHolder holder, View view) {
        Intrinsics.checkNotNullParameter(notificationsAdapter, "");
        Intrinsics.checkNotNullParameter(holder, "$this_apply");
        // A row that is being removed or not yet laid out has no position, and reading the list at
        // NO_POSITION (-1) would throw.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        notificationsAdapter.onPress.invoke(notificationsAdapter.items.get(holder.getAdapterPosition()));
    }

    public AlphaViewHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        NotificationBinding inflate = NotificationBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n            Lay…          false\n        )");
        // The listener reads the holder's position at click time, so a recycled holder presses the
        // notification it currently shows.
        final AlphaViewHolder holder = new AlphaViewHolder(inflate);
        inflate.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NotificationsAdapter.handleItemClick(NotificationsAdapter.this, holder, view);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((AlphaViewHolder) viewHolder, position);
    }

    public final void submitItems(RecyclerView recyclerView, List<Notification> list, Long selectedId) {
        List list2;
        Intrinsics.checkNotNullParameter(recyclerView, "view");
        List<Notification> list3 = this.items;
        // A null list keeps the current items, so only the selection change is diffed.
        if (list == null) {
            list2 = list3;
        } else {
            list2 = list;
        }
        // The diff is computed before items is cleared because list3 is that same list object;
        // clearing first would diff against an empty old list.
        final DiffCallback diffCallback = new DiffCallback(list3, list2, this.selectedId, selectedId);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff((DiffUtil.Callback) diffCallback);
        Intrinsics.checkNotNullExpressionValue(diffResult, "calculateDiff(diffUtilCallback)");
        if (list != null) {
            this.items.clear();
            this.items.addAll(list);
        }
        // A null argument keeps the previous selection.
        if (selectedId == null) {
            selectedId = this.selectedId;
        }
        this.selectedId = selectedId;
        // Updates are dispatched after the items and selection are stored, so the rebinds read the
        // new state.
        diffResult.dispatchUpdatesTo((RecyclerView.Adapter) this);
        RecyclerViewHelpers.scrollToTopIfNeeded(recyclerView, true);
    }

    public void bindItem(AlphaViewHolder holder, int position) {
        String string;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Notification notification = this.items.get(position);
        holder.getBinding().txtTitle.setText(notification.getTitle());
        TextView textView = holder.getBinding().txtDate;
        Date date = notification.getDate();
        // A missing date, or a formatter returning null, shows as empty text.
        if (date == null || (string = DateExtensionsKt.formatRelativeDateTime$default(date, DateStyle.SHORT, DateStyle.SHORT, null, 4, null)) == null) {
            string = "";
        }
        textView.setText(string);
        holder.getBinding().txtMessage.setText(TextKt.stripHtml(notification.getMessage()));
        Long selectedId = this.selectedId;
        long id = notification.getId();
        // read notifications are dimmed unless they are selected
        holder.setItemAlpha((selectedId == null || selectedId.longValue() != id) && !notification.isUnread() ? 0.5f : 1.0f);
        View colorBorder = holder.getBinding().colorBorder;
        GradientDrawable gradientDrawable = null;
        // Holders are reused, so both backgrounds are cleared before this notification sets its
        // own.
        colorBorder.setBackground(null);
        holder.getBinding().container.setBackground(null);
        String productName = notification.getProductName();
        Integer parsedColor;
        Integer color;
        // The product name itself is parsed as a color; if that fails the default color string is
        // tried, and when neither parses the row stays untinted.
        if (productName != null && (parsedColor = TextKt.parseColorOrNull(productName)) != null) {
            holder.getBinding().colorBorder.setContentDescription(notification.getProductName());
            color = Integer.valueOf(parsedColor.intValue());
        } else {
            color = TextKt.parseColorOrNull(getDefaultColor());
            if (color != null) {
                holder.getBinding().colorBorder.setContentDescription(getDefaultColor());
            }
        }
        if (color != null) {
            int colorValue = color.intValue();
            holder.getBinding().colorBorder.setBackgroundColor(colorValue);
            // Left-to-right fade from the color at alpha 55 of 255 (about 22 %) to fully
            // transparent.
            GradientDrawable gradientDrawable2 = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{ColorUtils.setAlphaComponent(colorValue, 55), ColorUtils.setAlphaComponent(colorValue, 0)});
            // Only unread rows get the fade; read rows keep a null container background.
            holder.getBinding().container.setBackground((Drawable) (notification.isUnread() ? gradientDrawable2 : gradientDrawable));
        }
        final Long selectedId2 = this.selectedId;
        final long id2 = notification.getId();
        // Applied last, so the selection color replaces any fade set above.
        if (selectedId2 != null && selectedId2.longValue() == id2) {
            ConstraintLayout container = holder.getBinding().container;
            Context context = holder.getBinding().container.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "holder.binding.container.context");
            container.setBackgroundColor(ContextKt.resolveAttributeData$default(context, R.attr.color_fragment_notifications_item_tablet, null, false, 6, null));
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Matches the stable ids enabled by the fragment, so ids have to be unique within items.
        return this.items.get(position).getId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemHolder(viewGroup, viewType);
    }

    /**
     * Matches old and new rows by notification id and marks a row changed when its unread flag
     * differs or it gains or loses the selection.
     */
    public final class DiffCallback extends DiffUtil.Callback {
        private final List<Notification> newList;
        private final Long newSelectedId;
        private final List<Notification> oldList;
        private final Long oldSelectedId;

        public DiffCallback(List<Notification> oldList, List<Notification> newList, Long oldSelectedId, Long newSelectedId) {
            Intrinsics.checkNotNullParameter(oldList, "oldList");
            Intrinsics.checkNotNullParameter(newList, "newList");
            this.oldList = oldList;
            this.newList = newList;
            this.oldSelectedId = oldSelectedId;
            this.newSelectedId = newSelectedId;
        }

        @Override
        public int getOldListSize() {
            return this.oldList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Identity is the notification id, so a row keeps its view when its notification moves
            // in the list.
            return this.oldList.get(oldItemPosition).getId() == this.newList.get(newItemPosition).getId();
        }

        @Override
        public int getNewListSize() {
            return this.newList.size();
        }

        /**
         * Only the unread flag and the selection take part; e.g. with old selection 7 and new
         * selection 9, rows 7 and 9 are rebound while other rows with an unchanged flag are not.
         */
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            Notification oldItem = this.oldList.get(oldItemPosition);
            Notification newItem = this.newList.get(newItemPosition);
            // an item that was or becomes selected is always rebound
            if (oldItem.isUnread() == newItem.isUnread()) {
                long id = newItem.getId();
                Long oldSelectedId = this.oldSelectedId;
                if (oldSelectedId == null || id != oldSelectedId.longValue()) {
                    long id2 = newItem.getId();
                    Long newSelectedId = this.newSelectedId;
                    if (newSelectedId == null || id2 != newSelectedId.longValue()) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
