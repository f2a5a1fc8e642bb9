/*
 * Shows DataColumn cells as a single text view. Each cell's container sends click and long click
 * to two callbacks that take no arguments and are fixed at construction, so the callbacks cannot
 * tell which cell was touched. The listeners are set once per holder in createViewHolder, while
 * bind sets text, color, view id and alignment by the parity of the adapter position. The holder
 * keeps the last bound column in its public item field.
 */
package com.lorrerel.view.totals.operations;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.ElementPositionsInnerDefaultBinding;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.utils.expansion.ViewHolderBinder;

import java.util.List;

public final class ClickableItemDelegate implements ViewHolderBinder {
   private final Function0<Unit> onItemClick;
   private final Function0<Unit> onItemLongClick;

   public ClickableItemDelegate(Function0<Unit> onItemClick, Function0<Unit> onItemLongClick) {
      Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
      Intrinsics.checkNotNullParameter(onItemLongClick, "onItemLongClick");
      this.onItemClick = onItemClick;
      this.onItemLongClick = onItemLongClick;
   }

   private static final void handleClick(ClickableItemDelegate delegate, View view) {
      Intrinsics.checkNotNullParameter(delegate, "this$0");
      delegate.onItemClick.invoke();
   }

   /**
    * Returns true to consume the long press, so Android does not also deliver a normal click for
    * it.
    */
   private static final boolean handleLongClick(ClickableItemDelegate delegate, View view) {
      Intrinsics.checkNotNullParameter(delegate, "this$0");
      delegate.onItemLongClick.invoke();
      return true;
   }

   @Override
   public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      ElementPositionsInnerDefaultBinding binding = ElementPositionsInnerDefaultBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
      ClickableItemDelegate.ClickableItemViewHolder viewHolder = new ClickableItemDelegate.ClickableItemViewHolder(binding);
      final ClickableItemDelegate delegate = this;
      // Set once at creation, not on each bind, because neither callback depends on the bound
      // item.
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
      ((ClickableItemDelegate.ClickableItemViewHolder)holder).bind((DataColumn)item);
   }

   @Override
   public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(item, "item");
      Intrinsics.checkNotNullParameter(payloads, "payloads");
      ((ClickableItemDelegate.ClickableItemViewHolder)holder).bind((DataColumn)item);
   }

   @Override
   public void detachViewHolder(RecyclerView.ViewHolder holder) {
      ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
   }

   public final class ClickableItemViewHolder extends RecyclerView.ViewHolder {
      /**
       * Stays null until the first bind, so reading it earlier gives null.
       */
      public DataColumn item;
      private final ElementPositionsInnerDefaultBinding binding;

      public ClickableItemViewHolder(ElementPositionsInnerDefaultBinding binding) {
         super((View)binding.getRoot());
         this.binding = binding;
      }

      public final ElementPositionsInnerDefaultBinding getBinding() {
         return this.binding;
      }

      public final void setItem(DataColumn item) {
         // Rejects null, so once bound the field can only be replaced by another column.
         Intrinsics.checkNotNullParameter(item, "<set-?>");
         this.item = item;
      }

      public final void bind(DataColumn item) {
         Intrinsics.checkNotNullParameter(item, "item");
         this.setItem(item);
         this.binding.txtInner.setText((CharSequence)item.getDisplayText());
         this.binding.txtInner.setTextColor(item.getColor());
         // The text view takes the column's value id, so a recycled cell changes id whenever it
         // shows a different column.
         this.binding.txtInner.setId(item.getValueId());
         // Even positions are centered, odd ones aligned to the end
         if (this.getAdapterPosition() % 2 == 0) {
            // For example, adapter positions 0 and 2 are centered and 1 and 3 are aligned to the
            // end.
            this.binding.txtInner.setGravity(Gravity.CENTER);
         } else {
            // Also taken for NO_POSITION (-1), because in Java -1 % 2 is -1, not 0.
            this.binding.txtInner.setGravity(Gravity.END);
         }

      }
   }
}
