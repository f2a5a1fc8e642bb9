/*
 * Binds news items to RecyclerView rows showing title, URL and date, and styles each row by its
 * state. The selected item gets the selected background, read items are dimmed to half opacity,
 * and unread items get a theme colour. The item list and the selection holder are passed in and
 * only read here, so whoever changes them must notify the adapter. A tap on a row other than the
 * selected one hands the callback a pair of 0 and the tapped item, then redraws every row.
 */
package com.lorrerel.view.main.news.feeds;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.binding.NewsBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.ValueHolder;
import com.lorrerel.profinanceapi.model2.NewsItem;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DateStyle;

import java.util.Date;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.NewsViewHolder> {
    /**
     * Set from the parent in onCreateViewHolder. RecyclerView creates a holder before it binds
     * one, so the bind code and the lazy background can rely on it.
     */
    private Context context;

    private final List<NewsItem> items;
    private final ValueHolder<NewsItem> selectNewsItem;
    private final Function1<? super Pair<Integer, NewsItem>, Unit> onClick;

    public NewsListAdapter(List<NewsItem> items, ValueHolder<NewsItem> selectNewsItem, Function1<? super Pair<Integer, NewsItem>, Unit> onClick) {
        this.items = items;
        this.selectNewsItem = selectNewsItem;
        this.onClick = onClick;
    }

    /**
     * Loaded on first use, after context is set, and reused for every selected row.
     */
    private final Lazy<Drawable> selectedBackground = LazyKt.lazy(new Function0<Drawable>() {
        public final Drawable load() {
            return context.getResources().getDrawable(R.drawable.list_item_backgroung_selected, null);
        }

        @Override
        public Drawable invoke() {
            return load();
        }
    });

    private Drawable getSelectedBackground() {
        return selectedBackground.getValue();
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        this.context = context;
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        NewsBinding binding = NewsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        NewsViewHolder holder = new NewsViewHolder(binding);
        // The listener reads the holder's position at tap time, so one listener serves whatever
        // item the holder shows later.
        holder.getBinding().container.setOnClickListener(view -> onItemClick(this, holder, view));
        return holder;
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        Object element = items.get(position);
        NewsItem item = (NewsItem) element;

        NewsBinding newsBinding = holder.getBinding();
        String title = item.getTitle();
        // Null text becomes an empty string so a recycled row doesn't keep the previous row's
        // text.
        newsBinding.txtTitle.setText(title != null ? title : "");

        TextView textView = holder.getBinding().txtSource;
        String url = item.getUrl();
        textView.setText(url != null ? url : "");

        TextView textView2 = holder.getBinding().txtDate;
        Date date = item.getDate();
        // Formats the date and time in medium style, and an undated item shows an empty string.
        String formattedDate = date != null ? DateExtensionsKt.formatDateTime$default(date, DateStyle.MEDIUM, DateStyle.MEDIUM, null, null, 12, null) : null;
        if (formattedDate == null) {
            formattedDate = "";
        }
        textView2.setText(formattedDate);

        NewsItem selected = selectNewsItem.get();
        // The selected row is matched by item id rather than by object, and it takes precedence
        // over read state, so a selected row that was read stays opaque.
        if (selected != null) {
            boolean isSelected = item.getItemId() == selected.getItemId();
            if (isSelected) {
                holder.getBinding().container.setBackground(getSelectedBackground());
                holder.getBinding().container.setAlpha(1f);
                return;
            }
        }
        // Background and alpha are set in every branch because holders are recycled and would
        // otherwise keep the last row's styling.
        if (item.isRead()) {
            holder.getBinding().container.setBackgroundColor(Color.TRANSPARENT);
            holder.getBinding().container.setAlpha(0.5f);
            return;
        }
        ConstraintLayout constraintLayout = holder.getBinding().container;
        Context context = this.context;
        // Unread rows take the colour from the theme's unread attribute.
        constraintLayout.setBackgroundColor(ContextKt.getThemeColor(context, R.attr.color_news_list_unread, null, false, 6, null));
        holder.getBinding().container.setAlpha(1f);
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position, List<Object> payloads) {
        // Only a first payload equal to 0 triggers a full rebind, and any other payload leaves the
        // row unchanged. With no payloads, the default implementation calls the two-argument bind.
        if (!payloads.isEmpty()) {
            Object payload = payloads.get(0);
            if (Intrinsics.areEqual(payload, 0)) {
                onBindViewHolder(holder, position);
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getItemId();
    }

    private static void onItemClick(NewsListAdapter adapter, NewsViewHolder holder, View view) {
        // NO_POSITION means the holder's item is gone or not yet laid out, so the tap is dropped.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // Tapping the already selected item does nothing. The check uses equals with nulls
        // allowed, while bind matches rows by item id.
        if (!Intrinsics.areEqual(adapter.selectNewsItem.get(), adapter.items.get(holder.getAdapterPosition()))) {
            adapter.onClick.invoke(new Pair<>(0, adapter.items.get(holder.getAdapterPosition())));

            // Redraws every row so the highlight follows whatever the selection holder holds after
            // the callback.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds the row's generated binding, so bind code reaches the views without lookups.
     */
    public static final class NewsViewHolder extends RecyclerView.ViewHolder {
        private final NewsBinding binding;

        public NewsViewHolder(NewsBinding binding) {
            super((View) binding.getRoot());
            this.binding = binding;
        }

        public final NewsBinding getBinding() {
            return binding;
        }

    }

    public static final class Companion {
        private Companion() {
        }
    }

    public static final NewsListAdapter.Companion companion = new NewsListAdapter.Companion();

}
