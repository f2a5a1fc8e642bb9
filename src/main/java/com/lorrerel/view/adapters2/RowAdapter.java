/*
 * Turns DataColumn items into header rows of the alert-info layout. The title shows the plain
 * text, the value shows the display text in the item's color, and both views take their ids from
 * the item. Both bind paths call the same RowHolder.bind, so a payload update rewrites the whole
 * row.
 */
package com.lorrerel.view.adapters2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.binding.AlertInfoHeaderBinding;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.utils.expansion.ViewHolderBinder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RowAdapter implements ViewHolderBinder {

   @Override
   public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // Inflated without attaching, so RecyclerView adds the view while parent still supplies its
      // layout params.
      AlertInfoHeaderBinding inflate = AlertInfoHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026.context), parent, false)");
      return (RecyclerView.ViewHolder)(new RowAdapter.RowHolder(inflate));
   }

   @Override
   public void recycleViewHolder(RecyclerView.ViewHolder holder) {
      ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
   }

   @Override
   public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // Any item that is not a DataColumn fails with ClassCastException in the cast below.
      Intrinsics.checkNotNullParameter(item, "item");
      ((RowAdapter.RowHolder)holder).bind((DataColumn)item);
   }

   @Override
   public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(item, "item");
      // Payloads are ignored, so every partial change costs a full rebind.
      Intrinsics.checkNotNullParameter(payloads, "payloads");
      ((RowAdapter.RowHolder)holder).bind((DataColumn)item);
   }

   @Override
   public void detachViewHolder(RecyclerView.ViewHolder holder) {
      ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
   }

   public final class RowHolder extends RecyclerView.ViewHolder {
      private final AlertInfoHeaderBinding binding;

      public RowHolder(AlertInfoHeaderBinding binding) {
         super((View)binding.getRoot());
         Intrinsics.checkNotNullParameter(binding, "binding");
         this.binding = binding;
      }

      /**
       * Every property is written on each bind, so a recycled holder keeps nothing from its
       * previous item.
       */
      public final void bind(DataColumn item) {
         Intrinsics.checkNotNullParameter(item, "item");
         this.binding.txtTitle.setText((CharSequence)item.getPlainText());
         this.binding.txtValue.setText((CharSequence)item.getDisplayText());
         this.binding.txtValue.setTextColor(item.getColor());
         // The binding holds direct view references, so replacing the layout ids with the item's
         // key and value ids does not stop later binds from reaching the views.
         this.binding.txtTitle.setId(item.getKeyId());
         this.binding.txtValue.setId(item.getValueId());
      }
   }
}
