/*
 * Supplies an empty placeholder row. createViewHolder inflates the EmptyBinding layout and wraps
 * it in PlaceholderHolder. Both bind paths only check their arguments for null and cast the
 * holder, writing nothing to the view. The item is never cast, so any item type is accepted.
 */
package com.lorrerel.view.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.binding.EmptyBinding;
import com.lorrerel.utils.expansion.ViewHolderBinder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PlaceholderAdapter implements ViewHolderBinder {

   @Override
   public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // The inflated view is shown unchanged for every item, and no per-item state is applied, so
      // recycling has nothing to reset.
      EmptyBinding inflate = EmptyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026.context), parent, false)");
      return (RecyclerView.ViewHolder)(new PlaceholderAdapter.PlaceholderHolder(inflate));
   }

   @Override
   public void recycleViewHolder(RecyclerView.ViewHolder holder) {
      ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
   }

   @Override
   public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // The item is never read, yet a null item still throws here.
      Intrinsics.checkNotNullParameter(item, "item");
      PlaceholderAdapter.PlaceholderHolder placeholderHolder = (PlaceholderAdapter.PlaceholderHolder)holder;
   }

   @Override
   public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(item, "item");
      // Payloads are checked for null and otherwise ignored.
      Intrinsics.checkNotNullParameter(payloads, "payloads");
      PlaceholderAdapter.PlaceholderHolder placeholderHolder = (PlaceholderAdapter.PlaceholderHolder)holder;
   }

   @Override
   public void detachViewHolder(RecyclerView.ViewHolder holder) {
      ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
   }

   public final class PlaceholderHolder extends RecyclerView.ViewHolder {
      private final EmptyBinding binding;

      public PlaceholderHolder(EmptyBinding binding) {
         // The binding's root becomes itemView, the view RecyclerView measures and recycles for
         // this holder.
         super((View)binding.getRoot());
         Intrinsics.checkNotNullParameter(binding, "binding");
         this.binding = binding;
      }
   }
}
