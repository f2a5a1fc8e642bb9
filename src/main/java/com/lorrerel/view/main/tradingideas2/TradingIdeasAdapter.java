/*
 * Binds TradingIdea entries from a caller-owned list to cards in a RecyclerView. Each card shows
 * the analyst, the trading system, the symbol, a side arrow, an avatar and a countdown to the
 * idea's lifeExp. Unread ideas get a distinct card color, and the idea equal to selectTradingIdeas
 * gets a highlighted container. Clicking an unselected card sends Pair(0, idea) to onClick and
 * rebinds every card; a bind that carries payload Integer 0 refreshes only the countdown. Stable
 * ids come from each idea's signalId. The lazy drawables use the context that createHolder takes
 * from the parent.
 */
package com.lorrerel.view.main.tradingideas2;

import android.content.Context;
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

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.card.MaterialCardView;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.model.TradingIdea;
import com.lorrerel.core.model.ValueHolder;
import com.lorrerel.binding.TradingIdeaBinding;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.DateContainer;
import com.lorrerel.utils.extension.DateExtensionsKt;

import java.util.Date;
import java.util.List;

public final class TradingIdeasAdapter extends RecyclerView.Adapter {
   public static final TradingIdeasAdapter.Companion Companion = new TradingIdeasAdapter.Companion((DefaultConstructorMarker)null);
   /**
    * Set from the parent on every createHolder call, so it holds the context of the most recent
    * parent. It stays null until the first holder is created.
    */
   private Context context;
   /**
    * Read by index on every bind and click. The adapter never changes this list, so its owner must
    * call a notify method after changing it.
    */
   private final List<TradingIdea> items;
   /**
    * The current selection, compared with equals against each item. While it holds null, no
    * non-null item is highlighted.
    */
   private final ValueHolder<TradingIdea> selectTradingIdeas;
   /**
    * Receives an action code and an idea; this adapter only ever sends code 0.
    */
   private final Function1<Pair<Integer, TradingIdea>, Unit> onClick;
   /**
    * Each drawable is loaded once, on first access, from context. Reading one before createHolder
    * has run throws UninitializedPropertyAccessException.
    */
   private final Lazy openDrawableBackground;
   private final Lazy transparentBackground;
   private final Lazy unreadBackground;

   public TradingIdeasAdapter(List<TradingIdea> items, ValueHolder<TradingIdea> selectTradingIdeas, Function1<? super Pair<Integer, TradingIdea>, Unit> onClick) {
      super();
      Intrinsics.checkNotNullParameter(items, "items");
      Intrinsics.checkNotNullParameter(selectTradingIdeas, "selectTradingIdeas");
      Intrinsics.checkNotNullParameter(onClick, "onClick");
      this.items = items;
      this.selectTradingIdeas = selectTradingIdeas;
      this.onClick = (Function1<Pair<Integer, TradingIdea>, Unit>)(Function1)onClick;
      this.openDrawableBackground = LazyKt.lazy((Function0)(new Function0<Drawable>() {
         @Override
         public Drawable invoke() {
            Context context = TradingIdeasAdapter.this.context;
            if (context == null) {
               Intrinsics.throwUninitializedPropertyAccessException("context");
               context = null;
            }

            return context.getResources().getDrawable(R.drawable.list_item_backgroung_selected, null);
         }
      }));
      this.transparentBackground = LazyKt.lazy((Function0)(new Function0<Drawable>() {
         @Override
         public Drawable invoke() {
            Context context = TradingIdeasAdapter.this.context;
            if (context == null) {
               Intrinsics.throwUninitializedPropertyAccessException("context");
               context = null;
            }

            return context.getResources().getDrawable(R.color.transparent, null);
         }
      }));
      this.unreadBackground = LazyKt.lazy((Function0)(new Function0<Drawable>() {
         @Override
         public Drawable invoke() {
            Context context = TradingIdeasAdapter.this.context;
            if (context == null) {
               Intrinsics.throwUninitializedPropertyAccessException("context");
               context = null;
            }

            return context.getResources().getDrawable(R.color.trading_ideas_unread_background, null);
         }
      }));
   }

   /**
    * Returns the cached highlight drawable; the first call triggers its load through context.
    */
   private final Drawable getOpenBackground() {
      Object background = this.openDrawableBackground.getValue();
      Intrinsics.checkNotNullExpressionValue(background, "<get-openDrawableBackground>(...)");
      return (Drawable)background;
   }

   /**
    * Returns the number, a space and the unit as a plain String. For example, value 5 with unit
    * "min" gives "5 min".
    */
   private final String formatDuration(long value, String unit) {
      SpannableStringBuilder builder = new SpannableStringBuilder();
      StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
      int start = builder.length();
      builder.append((CharSequence)String.valueOf(value));
      builder.setSpan(boldSpan, start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      String text = builder.append((CharSequence)" ").append((CharSequence)unit).toString();
      Intrinsics.checkNotNullExpressionValue(text, "SpannableStringBuilder()…)\n            .toString()");
      return text;
   }

   /**
    * Computes the gap between the idea's lifeExp and now with DateExtensionsKt.timeDifference,
    * then picks one of two layouts. A negative seconds value marks the idea as expired: the label
    * switches to the expired text and color, and all four unit views are hidden. Otherwise days,
    * hours and minutes each show only when non-zero, and seconds always shows. For example, days
    * 1, hours 0, minutes 20 and seconds 5 shows the days, minutes and seconds views and hides
    * hours.
    */
   private final void updateTimer(ViewHolder holder, TradingIdea idea) {
      DateContainer timeLeft = DateExtensionsKt.timeDifference(idea.getLifeExp(), new Date());
      if (timeLeft.getSeconds() < 0L) {
         TextView lifeTime = holder.getBinding().lifeTime;
         lifeTime.setText((CharSequence)StringResources.INSTANCE.getString(R.string.trading_ideas_time_expired));
         lifeTime.setTextColor(ContextCompat.getColor(lifeTime.getContext(), R.color.trading_ideas_life_time_expired));
         TextView days = holder.getBinding().txtDays;
         Intrinsics.checkNotNullExpressionValue(days, "holder.binding.txtDays");
         ((View)days).setVisibility(View.GONE);
         TextView hours = holder.getBinding().txtHours;
         Intrinsics.checkNotNullExpressionValue(hours, "holder.binding.txtHours");
         ((View)hours).setVisibility(View.GONE);
         TextView minutes = holder.getBinding().txtMinutes;
         Intrinsics.checkNotNullExpressionValue(minutes, "holder.binding.txtMinutes");
         ((View)minutes).setVisibility(View.GONE);
         TextView seconds = holder.getBinding().txtSeconds;
         Intrinsics.checkNotNullExpressionValue(seconds, "holder.binding.txtSeconds");
         ((View)seconds).setVisibility(View.GONE);
      } else {
         TextView lifeTime = holder.getBinding().lifeTime;
         // Both branches set the label's text and color, so a recycled holder never keeps the
         // other state's styling.
         lifeTime.setText((CharSequence)StringResources.INSTANCE.getString(R.string.trading_ideas_lifetime));
         lifeTime.setTextColor(ContextCompat.getColor(lifeTime.getContext(), R.color.trading_ideas_life_time));
         TextView days = holder.getBinding().txtDays;
         Intrinsics.checkNotNullExpressionValue(days, "this");
         ((View)days).setVisibility(timeLeft.getDays() != 0L ? View.VISIBLE : View.GONE);
         days.setText((CharSequence)this.formatDuration(timeLeft.getDays(), StringResources.INSTANCE.getString(R.string.trading_ideas_days)));
         TextView hours = holder.getBinding().txtHours;
         Intrinsics.checkNotNullExpressionValue(hours, "this");
         ((View)hours).setVisibility(timeLeft.getHours() != 0L ? View.VISIBLE : View.GONE);
         hours.setText((CharSequence)this.formatDuration(timeLeft.getHours(), StringResources.INSTANCE.getString(R.string.trading_ideas_hours)));
         TextView minutes = holder.getBinding().txtMinutes;
         Intrinsics.checkNotNullExpressionValue(minutes, "this");
         ((View)minutes).setVisibility(timeLeft.getMinutes() != 0L ? View.VISIBLE : View.GONE);
         minutes.setText((CharSequence)this.formatDuration(timeLeft.getMinutes(), StringResources.INSTANCE.getString(R.string.trading_ideas_minutes)));
         // a recycled holder may still have the seconds hidden from an expired idea
         ((View)holder.getBinding().txtSeconds).setVisibility(View.VISIBLE);
         holder.getBinding().txtSeconds.setText((CharSequence)this.formatDuration(timeLeft.getSeconds(), StringResources.INSTANCE.getString(R.string.trading_ideas_seconds)));
      }
   }

   /**
    * Runs from the card's click listener. NO_POSITION means the holder is not currently tied to an
    * adapter item, so the click is dropped.
    */
   private static final void onCardClicked(TradingIdeasAdapter adapter, ViewHolder holder, View view) {
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      Intrinsics.checkNotNullParameter(holder, "$holder");
      if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
         return;
      }
      // Clicking the idea that is already selected does nothing. Otherwise the idea goes to
      // onClick with code 0, which the fragment's callback turns into selectIdea on the presenter.
      // notifyDataSetChanged then rebinds every card, so each one re-checks its highlight against
      // selectTradingIdeas.
      if (!Intrinsics.areEqual(adapter.selectTradingIdeas.getValue(), adapter.items.get(holder.getAdapterPosition()))) {
         adapter.onClick.invoke(new Pair<>(0, adapter.items.get(holder.getAdapterPosition())));
         adapter.notifyDataSetChanged();
      }

   }

   /**
    * Picks the card color: the unread color resource for unread ideas, otherwise the theme's
    * color_primary attribute.
    */
   private final void bindCardBackground(ViewHolder holder, int position) {
      MaterialCardView card = holder.getBinding().card;
      int color;
      if (this.items.get(position).isUnread()) {
         color = holder.getBinding().getRoot().getContext().getColor(R.color.trading_ideas_unread_background);
      } else {
         Context context = holder.getBinding().getRoot().getContext();
         Intrinsics.checkNotNullExpressionValue(context, "holder.binding.root.context");
         color = ContextKt.resolveAttributeData$default(context, R.attr.color_primary, null, false, 6, null);
      }

      card.setCardBackgroundColor(color);
      boolean selected = Intrinsics.areEqual(this.selectTradingIdeas.getValue(), this.items.get(position));
      // Setting null for unselected items clears any highlight that a recycled holder kept from a
      // selected idea.
      holder.getBinding().container.setBackground(selected ? this.getOpenBackground() : null);
   }

   /**
    * Inflates the card without attaching it, since RecyclerView attaches it. It also records the
    * parent's context for the lazy drawables and installs the click listener once per holder. The
    * listener looks up the position when the click happens, so it stays correct after the holder
    * is rebound to other items.
    */
   public TradingIdeasAdapter.ViewHolder createHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      Context parentContext = parent.getContext();
      Intrinsics.checkNotNullExpressionValue(parentContext, "parent.context");
      this.context = parentContext;
      TradingIdeaBinding binding = TradingIdeaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f….context), parent, false)");
      final TradingIdeasAdapter.ViewHolder holder = new TradingIdeasAdapter.ViewHolder(binding);
      TradingIdeasAdapter adapter = this;
      holder.getBinding().card.setOnClickListener(view -> onCardClicked(adapter, holder, view));
      return holder;
   }

   /**
    * Full bind, used when no payload applies.
    */
   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindItem((ViewHolder)holder, position);
   }

   /**
    * Payload bind, routed to bindPayloads.
    */
   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
      this.bindPayloads((ViewHolder)holder, position, payloads);
   }

   /**
    * Writes every field of the card for the item at position, so nothing from an idea bound
    * earlier survives on a recycled holder.
    */
   public void bindItem(TradingIdeasAdapter.ViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      TradingIdea idea = this.items.get(position);
      holder.getBinding().name.setText((CharSequence)idea.getTitle());
      holder.getBinding().title.setText((CharSequence)idea.getTitle());
      holder.getBinding().comment.setText((CharSequence)idea.getComment());
      this.bindCardBackground(holder, position);
      Bitmap avatar = idea.getAvatar();
      // Without a bitmap, the avatar falls back to the drawable the layout had when inflated,
      // which the holder kept. This stops a recycled holder from showing another idea's avatar.
      if (avatar != null) {
         holder.getBinding().avatar.setImageBitmap(avatar);
      } else {
         holder.getBinding().avatar.setImageDrawable(holder.defaultAvatar);
      }

      holder.getBinding().tradingSystem.setText((CharSequence)idea.getTrSystemName());
      // Overwrites the title written into name above, so the name view ends up showing the analyst
      // name.
      holder.getBinding().name.setText((CharSequence)idea.getAnalystName());
      holder.getBinding().txtSymbolName.setText((CharSequence)idea.getSymbolName());
      ImageView side = holder.getBinding().side;
      side.setImageResource(idea.getTradeSideArrowResId());
      // Replaces the arrow view's id with a value supplied by the idea.
      side.setId(idea.getTradeSideArrowValueId());
      TextView symbolName = holder.getBinding().txtSymbolName;
      Context symbolContext = holder.getBinding().txtSymbolName.getContext();
      Intrinsics.checkNotNullExpressionValue(symbolContext, "binding.txtSymbolName.context");
      // The symbol color comes from a theme attribute chosen by the idea, resolved against the
      // text view's own context.
      symbolName.setTextColor(ContextKt.resolveAttributeData$default(symbolContext, idea.getSymbolNameColorAttrId(), null, false, 6, null));
      // The countdown is drawn last, by the same method the payload path uses.
      this.updateTimer(holder, idea);
   }

   /**
    * Only the first payload is inspected. Integer 0, which the fragment's scrollToTop posts to the
    * visible items, redraws just the countdown; any other first payload leaves the card as it is.
    * An empty list falls back to the base onBindViewHolder, which calls the two-argument
    * onBindViewHolder and so reaches bindItem.
    */
   public void bindPayloads(TradingIdeasAdapter.ViewHolder holder, int position, List<Object> payloads) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(payloads, "payloads");
      if (!payloads.isEmpty()) {
         // payload 0 refreshes only the remaining lifetime
         if (Intrinsics.areEqual(payloads.get(0), Integer.valueOf(0))) {
            this.updateTimer(holder, this.items.get(position));
         }
      } else {
         super.onBindViewHolder((RecyclerView.ViewHolder)holder, position, payloads);
      }

   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   /**
    * Signal ids act as stable ids once setHasStableIds(true) is on, which the fragment sets.
    * RecyclerView expects each id to identify one item, so two ideas with the same signalId would
    * be treated as one.
    */
   @Override
   public long getItemId(int position) {
      return this.items.get(position).getSignalId();
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return (RecyclerView.ViewHolder)this.createHolder(parent, viewType);
   }

   /**
    * Keeps the inflated binding and the avatar drawable the layout came with, captured before any
    * bind writes to the avatar.
    */
   public static final class ViewHolder extends RecyclerView.ViewHolder {
      private final TradingIdeaBinding binding;
      private final Drawable defaultAvatar;

      public ViewHolder(TradingIdeaBinding binding) {
         super((View)binding.getRoot());
         Intrinsics.checkNotNullParameter(binding, "binding");
         this.binding = binding;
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
