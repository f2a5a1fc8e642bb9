/*
 * Binds DataColumn cells like a clickable text cell and also styles the first character of the
 * display text with its own color and size. The arrow color starts as the theme's disabled text
 * color. If the column's color differs from it, the first character chooses the color: down arrow
 * gives the short color, up arrow the long color, and anything else the primary text color. Click
 * and long click go to two callbacks with no arguments, which are set once per holder at creation.
 */
package com.lorrerel.view.totals.operations;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.ElementPositionsInnerDefaultBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.TextViewExtensionsKt;

import java.util.List;

public final class MarketOperationDelegate implements ViewHolderBinder {
   private final Function0<Unit> onItemClick;
   private final Function0<Unit> onItemLongClick;

   public MarketOperationDelegate(Function0<Unit> onItemClick, Function0<Unit> onItemLongClick) {
      Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
      Intrinsics.checkNotNullParameter(onItemLongClick, "onItemLongClick");
      this.onItemClick = onItemClick;
      this.onItemLongClick = onItemLongClick;
   }

   private static final void handleClick(MarketOperationDelegate delegate, View view) {
      Intrinsics.checkNotNullParameter(delegate, "this$0");
      delegate.onItemClick.invoke();
   }

   private static final boolean handleLongClick(MarketOperationDelegate delegate, View view) {
      Intrinsics.checkNotNullParameter(delegate, "this$0");
      delegate.onItemLongClick.invoke();
      // Returning true consumes the long press, so no ordinary click follows it.
      return true;
   }

   @Override
   public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      ElementPositionsInnerDefaultBinding binding = ElementPositionsInnerDefaultBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
      MarketOperationDelegate.MarketOperationViewHolder viewHolder = new MarketOperationDelegate.MarketOperationViewHolder(binding);
      final MarketOperationDelegate delegate = this;
      // Set once per holder because neither callback depends on the bound column.
      viewHolder.getBinding().container.setOnClickListener(view -> handleClick(delegate, view));
      viewHolder.getBinding().container.setOnLongClickListener(view -> handleLongClick(delegate, view));
      return (RecyclerView.ViewHolder)viewHolder;
   }

   @Override
   public void recycleViewHolder(RecyclerView.ViewHolder holder) {
      ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
   }

   @Override
   public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(item, "item");
      ((MarketOperationDelegate.MarketOperationViewHolder)holder).bind((DataColumn)item);
   }

   @Override
   public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(item, "item");
      Intrinsics.checkNotNullParameter(payloads, "payloads");
      ((MarketOperationDelegate.MarketOperationViewHolder)holder).bind((DataColumn)item);
   }

   @Override
   public void detachViewHolder(RecyclerView.ViewHolder holder) {
      ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
   }

   public final class MarketOperationViewHolder extends RecyclerView.ViewHolder {
      /**
       * Null until the first bind sets it through setItem.
       */
      public DataColumn item;
      private final ElementPositionsInnerDefaultBinding binding;

      public MarketOperationViewHolder(ElementPositionsInnerDefaultBinding binding) {
         super((View)binding.getRoot());
         this.binding = binding;
      }

      public final ElementPositionsInnerDefaultBinding getBinding() {
         return this.binding;
      }

      public final void setItem(DataColumn item) {
         Intrinsics.checkNotNullParameter(item, "<set-?>");
         this.item = item;
      }

      public final void bind(DataColumn item) {
         Intrinsics.checkNotNullParameter(item, "item");
         this.setItem(item);
         // The display text must not be empty: first() is called on it at the end of bind in every
         // case and throws NoSuchElementException on empty text.
         String text = item.getDisplayText();
         Context context = this.binding.txtInner.getContext();
         Intrinsics.checkNotNullExpressionValue(context, "binding.txtInner.context");
         // Resolved against the text view's theme. This value is both the disabled marker compared
         // below and the arrow color kept when the cell is disabled.
         int arrowColor = ContextKt.resolveAttributeData$default(context, R.attr.color_primary_disabled_text, (String)null, false, 6, (Object)null);
         // Unless the cell is shown as disabled, the arrow is colored by its direction
         if (item.getColor() != arrowColor) {
            // For example, with display text starting with a down arrow and a column color that is
            // not the disabled color, the arrow takes color_market_operation_short; with the
            // disabled color, the arrow keeps the disabled color.
            Context attrContext;
            int colorAttr;
            if (Intrinsics.areEqual(String.valueOf(kotlin.text.StringsKt.first((CharSequence)text)), "\u2193")) {
               attrContext = this.binding.txtInner.getContext();
               Intrinsics.checkNotNullExpressionValue(attrContext, "binding.txtInner.context");
               colorAttr = R.attr.color_market_operation_short;
            } else if (Intrinsics.areEqual(String.valueOf(kotlin.text.StringsKt.first((CharSequence)text)), "\u2191")) {
               attrContext = this.binding.txtInner.getContext();
               Intrinsics.checkNotNullExpressionValue(attrContext, "binding.txtInner.context");
               colorAttr = R.attr.color_market_operation_long;
            } else {
               attrContext = this.binding.txtInner.getContext();
               Intrinsics.checkNotNullExpressionValue(attrContext, "binding.txtInner.context");
               colorAttr = R.attr.color_primary_text;
            }

            // Resolves the chosen theme attribute to a color int, replacing the disabled color.
            arrowColor = ContextKt.resolveAttributeData$default(attrContext, colorAttr, (String)null, false, 6, (Object)null);
         }

         this.binding.txtInner.setText((CharSequence)text);
         // The whole text takes the column's color; only the first character is restyled at the
         // end of bind.
         this.binding.txtInner.setTextColor(item.getColor());
         this.binding.txtInner.setId(item.getValueId());
         // Even positions are centered, odd ones aligned to the end
         if (this.getAdapterPosition() % 2 == 0) {
            // Even adapter positions such as 0 and 2 are centered; odd ones, and NO_POSITION (-1)
            // because -1 % 2 is -1, are aligned to the end.
            this.binding.txtInner.setGravity(Gravity.CENTER);
         } else {
            this.binding.txtInner.setGravity(Gravity.END);
         }

         // Arrow size in pixels, taken from a dimension resource so it scales with screen density.
         int arrowSize = this.binding.txtInner.getContext().getResources().getDimensionPixelSize(R.dimen.list_market_operation_arrow_size);
         TextView textView = this.binding.txtInner;
         Intrinsics.checkNotNullExpressionValue(textView, "binding.txtInner");
         // Applies the arrow color and size to the text's first character, matched as a
         // one-character string.
         TextViewExtensionsKt.highlightSubstringWithSize(textView, String.valueOf(kotlin.text.StringsKt.first((CharSequence)text)), arrowColor, arrowSize);
      }
   }
}
