/*
 * Binds trading ideas to cards: title, comment, avatar (or the layout's default), trading system,
 * analyst, symbol with a theme-resolved colour, side arrow and a lifetime countdown. A tap goes
 * through onItemClick, which calls the click callback only while itemsClickable is true, the row
 * has a position, and the tapped idea differs from the one held in selectTradingIdeas; it then
 * rebinds every row. setItems replaces the list without notifying. A partial bind with payload 0
 * redraws only the countdown, so timers can tick without rebinding the rest of the card.
 */
package com.lorrerel.investing.ui.tradingideas;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.TradingIdeaBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.TradingIdea;
import com.lorrerel.core.model.ValueHolder;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.DateContainer;
import com.lorrerel.utils.extension.DateExtensionsKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class TradingIdeasAdapter extends RecyclerView.Adapter<TradingIdeasAdapter.ViewHolder> {
    public static final Companion Companion = new Companion(null);
    /**
     * Set from the parent in onCreateViewHolder, which always runs before any bind, and read in
     * onBindViewHolder to resolve the read-title colour.
     */
    private Context context;
    private final Function1<Pair<Integer, TradingIdea>, Unit> onClick;
    private final List<TradingIdea> ideas = new ArrayList<>();
    /**
     * Only read here, to ignore taps on the idea it currently holds.
     */
    private final ValueHolder<TradingIdea> selectTradingIdeas;
    /** Rows react to taps only while this is true (setItemsClickable). */
    private boolean itemsClickable;

    public TradingIdeasAdapter() {
        // Mask 3 sets both bits, so this uses an empty ValueHolder(null) and DefaultClickHandler.
        this(null, null, 3, null);
    }

    public TradingIdeasAdapter(ValueHolder<TradingIdea> selectTradingIdeas, Function1<? super Pair<Integer, TradingIdea>, Unit> onClick) {
        this.selectTradingIdeas = selectTradingIdeas;
        this.onClick = (Function1<Pair<Integer, TradingIdea>, Unit>) (Function1) onClick;
    }

    // Bit 1 of defaultsMask selects the default holder, bit 2 the default click handler.
    public TradingIdeasAdapter(ValueHolder selectTradingIdeas, Function1 onClick, int defaultsMask, DefaultConstructorMarker marker) {
        // For example, mask 1 keeps the given onClick but uses a new ValueHolder(null), and mask 2
        // keeps the given holder but uses DefaultClickHandler.
        this((defaultsMask & 1) != 0 ? new ValueHolder(null) : selectTradingIdeas, (defaultsMask & 2) != 0 ? (Function1) DefaultClickHandler.INSTANCE : onClick);
    }

    /**
     * Returns the number, a space and the unit text; for 15 and "seconds" it returns "15 seconds".
     */
    private final String formatTimeLabel(long quantity, String period) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        int start = builder.length();
        builder.append(String.valueOf(quantity));
        builder.setSpan(boldSpan, start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        String label = builder.append(" ").append(period).toString();
        return label;
    }

    private final void bindLifetime(ViewHolder holder, TradingIdea tradingIdea) {
        DateContainer difference = DateExtensionsKt.timeDifference(tradingIdea.getLifeExp(), new Date());
        long seconds = difference.getSeconds();
        // Expiry is decided by the seconds part of the difference alone being negative.
        if (seconds < 0L) {
            TextView lifeTime = holder.getBinding().lifeTime;
            lifeTime.setText(StringResources.INSTANCE.getString(R.string.trading_ideas_time_expired));
            lifeTime.setTextColor(ContextCompat.getColor(lifeTime.getContext(), R.color.trading_ideas_life_time_expired));
            // An expired idea shows only the expired label.
            holder.getBinding().txtDays.setVisibility(View.GONE);
            holder.getBinding().txtHours.setVisibility(View.GONE);
            holder.getBinding().txtMinutes.setVisibility(View.GONE);
            holder.getBinding().txtSeconds.setVisibility(View.GONE);
        } else {
            TextView lifeTime = holder.getBinding().lifeTime;
            lifeTime.setText(StringResources.INSTANCE.getString(R.string.trading_ideas_lifetime));
            lifeTime.setTextColor(ContextCompat.getColor(lifeTime.getContext(), R.color.trading_ideas_life_time));
            // Zero-valued units are hidden.
            TextView days = holder.getBinding().txtDays;
            // For days 0, hours 2, minutes 0 and seconds 15, only "2 hours" and
            // "15 seconds" are shown.
            days.setVisibility(difference.getDays() != 0L ? View.VISIBLE : View.GONE);
            // The text is set even when the unit is hidden, so a later bind only has to toggle
            // visibility.
            days.setText(formatTimeLabel(difference.getDays(), StringResources.INSTANCE.getString(R.string.trading_ideas_days)));
            TextView hours = holder.getBinding().txtHours;
            hours.setVisibility(difference.getHours() != 0L ? View.VISIBLE : View.GONE);
            hours.setText(formatTimeLabel(difference.getHours(), StringResources.INSTANCE.getString(R.string.trading_ideas_hours)));
            TextView minutes = holder.getBinding().txtMinutes;
            minutes.setVisibility(difference.getMinutes() != 0L ? View.VISIBLE : View.GONE);
            minutes.setText(formatTimeLabel(difference.getMinutes(), StringResources.INSTANCE.getString(R.string.trading_ideas_minutes)));
            TextView secondsView = holder.getBinding().txtSeconds;
            // Seconds always stay visible, so with every unit at zero the row still reads "0
            // seconds".
            secondsView.setVisibility(View.VISIBLE);
            secondsView.setText(formatTimeLabel(difference.getSeconds(), StringResources.INSTANCE.getString(R.string.trading_ideas_seconds)));
        }
    }

    /**
     * Runs from the container's click listener; the checks run in order, and each one returns
     * early.
     */
    private static final void onItemClick(TradingIdeasAdapter tradingIdeasAdapter, ViewHolder viewHolder, View view) {
        if (!tradingIdeasAdapter.itemsClickable) {
            return;
        }
        // A row that has no current adapter position, such as one being removed, is ignored; this
        // also keeps ideas.get from receiving -1.
        if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // areEqual uses equals and handles null, so a tap on the idea that is already selected
        // does nothing.
        if (Intrinsics.areEqual(tradingIdeasAdapter.selectTradingIdeas.getValue(), tradingIdeasAdapter.ideas.get(viewHolder.getAdapterPosition()))) {
            return;
        }
        // The first element of the pair is always 0. The full notifyDataSetChanged that follows
        // rebinds every visible row after the callback.
        tradingIdeasAdapter.onClick.invoke(new Pair<>(0, tradingIdeasAdapter.ideas.get(viewHolder.getAdapterPosition())));
        tradingIdeasAdapter.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context parentContext = parent.getContext();
        this.context = parentContext;
        TradingIdeaBinding binding = TradingIdeaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewHolder viewHolder = new ViewHolder(binding);
        // One listener is set per holder. The position is looked up at tap time, so a recycled
        // holder reports its current idea.
        viewHolder.getBinding().container.setOnClickListener(view -> onItemClick(this, viewHolder, view));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TradingIdea tradingIdea = this.ideas.get(position);
        holder.getBinding().title.setText(tradingIdea.getTitle());
        holder.getBinding().comment.setText(tradingIdea.getComment());
        Bitmap avatar = tradingIdea.getAvatar();
        if (avatar != null) {
            holder.getBinding().avatar.setImageBitmap(avatar);
        } else {
            // Falls back to the drawable captured when the holder was built, so a recycled row
            // does not keep the previous idea's bitmap.
            holder.getBinding().avatar.setImageDrawable(holder.defaultAvatar);
        }
        holder.getBinding().tradingSystem.setText(tradingIdea.getTrSystemName());
        holder.getBinding().name.setText(tradingIdea.getAnalystName());
        holder.getBinding().txtSymbolName.setText(tradingIdea.getSymbolName());
        ImageView side = holder.getBinding().side;
        side.setImageResource(tradingIdea.getTradeSideArrowResId());
        side.setId(tradingIdea.getTradeSideArrowValueId());
        TextView symbolName = holder.getBinding().txtSymbolName;
        Context symbolContext = holder.getBinding().txtSymbolName.getContext();
        // The symbol colour is a theme attribute, resolved against the text view's own context.
        symbolName.setTextColor(ContextKt.resolveAttributeData$default(symbolContext, tradingIdea.getSymbolNameColorAttrId(), null, false, 6, null));
        bindLifetime(holder, tradingIdea);
        // Read ideas use the themed read colour. Unread ones get back the title's original
        // colours, so a recycled row does not keep the read colour.
        if (!tradingIdea.isUnread()) {
            TextView title = holder.getBinding().title;
            title.setTextColor(ContextKt.resolveAttributeData$default(this.context, R.attr.investing_color_item_read, null, false, 6, null));
        } else {
            holder.getBinding().title.setTextColor(holder.defaultTitleColors);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        if (!payloads.isEmpty()) {
            // Payload 0 refreshes only the lifetime countdown.
            if (!Intrinsics.areEqual(payloads.get(0), 0)) {
                return;
            }
            bindLifetime(holder, this.ideas.get(position));
            return;
        }
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Takes effect on the next tap; no rows are rebound.
     */
    public final void setItemsClickable(boolean clickable) {
        this.itemsClickable = clickable;
    }

    /** Rebinds every row, e.g. after setItems. */
    public final void refreshItems() {
        notifyDataSetChanged();
    }

    /**
     * Sends no change notification.
     */
    public final void setItems(List<TradingIdea> items) {
        this.ideas.clear();
        this.ideas.addAll(items);
    }

    @Override
    public int getItemCount() {
        return this.ideas.size();
    }

    @Override
    public long getItemId(int position) {
        // RecyclerView uses the signal id only when stable ids are enabled.
        return this.ideas.get(position).getSignalId();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final TradingIdeaBinding binding;
        private final ColorStateList defaultTitleColors;
        private final Drawable defaultAvatar;

        public ViewHolder(TradingIdeaBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Captured from the freshly inflated layout before any bind changes them;
            // onBindViewHolder restores these for unread ideas and missing avatars.
            this.defaultTitleColors = binding.title.getTextColors();
            this.defaultAvatar = binding.avatar.getDrawable();
        }

        public final TradingIdeaBinding getBinding() {
            return this.binding;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
