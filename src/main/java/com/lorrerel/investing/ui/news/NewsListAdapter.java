/*
 * Shows news items in a RecyclerView. Each row gets a title, a body, a line with the source and
 * date, and a read or selected style. Items come in through replaceItems, and getItemCount caps
 * the rows shown at limit when limit is positive. A tap reports the item through onClick and then
 * redraws every row, so the style taken from the shared selectNewsItem holder is applied again.
 */
package com.lorrerel.investing.ui.news;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.core.model.ValueHolder;
import com.lorrerel.binding.InvestingElementNewsBinding;
import com.lorrerel.profinanceapi.model2.NewsItem;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DateStyle;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.NewsViewHolder> {
    public static final Companion Companion = new Companion();
    /**
     * Row cap. Zero or a negative value means no cap, as with the -1 the no-argument constructor
     * passes.
     */
    private final int limit;
    /**
     * Holds the currently selected item. It is read only in onBindViewHolder and compared there by
     * item id.
     */
    private final ValueHolder<NewsItem> selectNewsItem;
    private final Function1<? super Pair<Integer, NewsItem>, Unit> onClick;
    private final List<NewsItem> items = new ArrayList<>();

    public NewsListAdapter() {
        // Defaults are no row cap, no selection, and a click handler that does nothing.
        this(-1, new ValueHolder<>(null), it -> Unit.INSTANCE);
    }

    public NewsListAdapter(int limit, ValueHolder<NewsItem> selectNewsItem,
                           Function1<? super Pair<Integer, NewsItem>, Unit> onClick) {
        this.limit = limit;
        this.selectNewsItem = selectNewsItem;
        this.onClick = onClick;
    }

    private void onItemClicked(NewsViewHolder holder) {
        // A holder that was removed or not yet laid out has no position, so the tap is dropped
        // instead of indexing the list with -1.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // The first value of the pair is always 0 here and the second is the tapped item. The full
        // redraw after it lets rows restyle if the handler changed the selection or the read
        // state.
        onClick.invoke(new Pair<>(0, items.get(holder.getAdapterPosition())));
        notifyDataSetChanged();
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        InvestingElementNewsBinding binding = InvestingElementNewsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        NewsViewHolder holder = new NewsViewHolder(binding);
        // The listener is attached once per holder and looks up the position at tap time, so it
        // stays correct after the holder is recycled for another row.
        holder.getBinding().container.setOnClickListener(view -> onItemClicked(holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        NewsItem item = items.get(position);
        String title = item.getTitle();
        holder.getBinding().title.setText(title != null ? title : "");
        String body = item.getBody();
        holder.getBinding().content.setText(body != null ? body : "");
        String url = item.getUrl();
        String formattedDate = "";
        Date date = item.getDate();
        if (date != null) {
            // Formats both date and time in the short style. A null date or a null result leaves
            // the date text empty.
            String formatted = DateExtensionsKt.formatDateTime$default(date, DateStyle.SHORT, DateStyle.SHORT, null, null, 12, null);
            if (formatted != null) {
                formattedDate = formatted;
            }
        }
        // The URL and the formatted date fill the two slots of the placeholder_comma format
        // resource, and each becomes an empty string when missing.
        holder.getBinding().date.setText(String.format(
                AppResources.Companion.getString(R.string.placeholder_comma),
                url != null ? url : "",
                formattedDate
        ));
        NewsItem selectedItem = selectNewsItem.getValue();
        // A row keeps full opacity and the title colors captured at creation when it is the
        // selected item or is still unread. For example, a read item with id 5 still looks unread
        // while item 5 is selected. Otherwise only the title color changes, to the theme's read
        // color.
        if ((selectedItem != null && item.getItemId() == selectedItem.getItemId()) || !item.isRead()) {
            holder.getBinding().container.setAlpha(1.0F);
            holder.getBinding().title.setTextColor(holder.defaultTitleColors);
        } else {
            holder.getBinding().title.setTextColor(ContextKt.resolveAttributeData$default(
                    holder.getBinding().getRoot().getContext(), R.attr.investing_color_item_read, null, false, 6, null));
        }
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position, List<Object> payloads) {
        if (!payloads.isEmpty()) {
            // Payload 0 requests a full rebind of the item
            if (Objects.equals(payloads.get(0), 0)) {
                onBindViewHolder(holder, position);
            }
        } else {
            // With no payloads, the standard path calls the two-argument bind above.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    public final void replaceItems(List<NewsItem> items) {
        // Copies the given items into the adapter's own list; no change notification is sent here.
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getItemId();
    }

    @Override
    public int getItemCount() {
        // Example: limit 3 with 10 items shows 3 rows, limit 3 with 2 items shows 2, and limit -1
        // shows all of them.
        return limit > 0 && limit < items.size() ? limit : items.size();
    }

    public static final class NewsViewHolder extends RecyclerView.ViewHolder {
        private final InvestingElementNewsBinding binding;
        /**
         * Captured from the freshly inflated title before any binding, so rows styled as read can
         * return to the layout's own colors.
         */
        private final ColorStateList defaultTitleColors;

        public NewsViewHolder(InvestingElementNewsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.defaultTitleColors = binding.title.getTextColors();
        }

        public final InvestingElementNewsBinding getBinding() {
            return binding;
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
