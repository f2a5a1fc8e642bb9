/*
 * Turns DataColumn items into title/value rows of the grid-field layout for a RecyclerView driven
 * through ViewHolderBinder. createViewHolder inflates one binding per holder. Both bind paths cast
 * the item to DataColumn and run the same full DetailHolder.bind, so payloads are ignored and
 * every update rewrites all five view properties.
 */
package com.lorrerel.view.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.binding.GridFieldBinding;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.utils.expansion.ViewHolderBinder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DetailAdapter implements ViewHolderBinder {

   @Override
   public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // With attachToRoot false, RecyclerView adds the view itself, while passing parent still
      // applies its layout params.
      GridFieldBinding inflate = GridFieldBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026.context), parent, false)");
      return (RecyclerView.ViewHolder)(new DetailAdapter.DetailHolder(inflate));
   }

   /**
    * Uses the interface's shared default; every bind rewrites the row completely, so nothing here
    * resets it.
    */
   @Override
   public void recycleViewHolder(RecyclerView.ViewHolder holder) {
      ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
   }

   @Override
   public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // The item must be a DataColumn; any other type fails with ClassCastException in the cast
      // below.
      Intrinsics.checkNotNullParameter(item, "item");
      ((DetailAdapter.DetailHolder)holder).bind((DataColumn)item);
   }

   @Override
   public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(item, "item");
      // The payload list is checked for null but never read, so a partial update redraws the row
      // exactly as a full bind does.
      Intrinsics.checkNotNullParameter(payloads, "payloads");
      ((DetailAdapter.DetailHolder)holder).bind((DataColumn)item);
   }

   @Override
   public void detachViewHolder(RecyclerView.ViewHolder holder) {
      ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
   }

   public final class DetailHolder extends RecyclerView.ViewHolder {
      private final GridFieldBinding binding;

      public DetailHolder(GridFieldBinding binding) {
         super((View)binding.getRoot());
         Intrinsics.checkNotNullParameter(binding, "binding");
         this.binding = binding;
      }

      /**
       * The layout ids are replaced by the item's key and value ids, but the binding holds direct
       * view references, so later binds still reach the views.
       */
      public final void bind(DataColumn item) {
         Intrinsics.checkNotNullParameter(item, "item");
         this.binding.txtTitle.setText((CharSequence)item.getPlainText());
         this.binding.txtValue.setText((CharSequence)item.getDisplayText());
         // setTextColor takes a color int, not a resource id, so getColor must already return a
         // resolved color.
         this.binding.txtValue.setTextColor(item.getColor());
         this.binding.txtTitle.setId(item.getKeyId());
         this.binding.txtValue.setId(item.getValueId());
      }
   }
}
