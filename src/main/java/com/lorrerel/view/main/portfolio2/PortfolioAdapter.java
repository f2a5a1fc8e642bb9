/*
 * RecyclerView adapter for a mixed list of date rows and asset rows. getItemViewType turns each
 * position into view type 0 or 1. That type selects a ViewHolderBinder from a lazily built map,
 * and the binder both creates and fills the holder. The items list is stored as passed, without a
 * copy, so the owner can change it and must then notify the adapter.
 */
package com.lorrerel.view.main.portfolio2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.core.model.PortfolioItem;
import com.lorrerel.core.model.ReturnsAssetItem;
import com.lorrerel.core.model.ReturnsDateItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PortfolioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   private final List<PortfolioItem> items;
   /**
    * Filled by ViewFactoryMapProvider on the first getValue call, so the two binders are created
    * once for each adapter.
    */
   private final Lazy viewFactoriesLazy;
   public static final PortfolioAdapter.Companion Companion = new PortfolioAdapter.Companion((DefaultConstructorMarker)null);

   // Bit 2 of mask selects the default date callback, bit 4 the default asset callback.
   public PortfolioAdapter(List items, Function1 onPressDate, Function1 onPressAsset, int mask, DefaultConstructorMarker marker) {
      // With mask 6, both callbacks become the no-op objects whatever was passed; with mask 2,
      // only the date callback is replaced.
      this(items, (mask & 2) != 0 ? (Function1)NoOpDateAction.INSTANCE : onPressDate, (mask & 4) != 0 ? (Function1)NoOpAssetAction.INSTANCE : onPressAsset);
   }

   private final Map<Integer, ViewHolderBinder> getViewFactories() {
      return (Map)this.viewFactoriesLazy.getValue();
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
      Object factory = this.getViewFactories().get(itemType);
      // Throws NullPointerException for a type that has no binder; the types from getItemViewType,
      // 0 and 1, are both keys of the map.
      Intrinsics.checkNotNull(factory);
      return (RecyclerView.ViewHolder)((ViewHolderBinder)factory).createViewHolder(parent);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ViewHolderBinder binder = (ViewHolderBinder)this.getViewFactories().get(this.getItemViewType(position));
      // A missing binder leaves the holder unbound instead of failing.
      if (binder != null) {
         binder.bindViewHolder(holder, this.items.get(position));
      }

   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
      ViewHolderBinder binder;
      // An empty payload list means a full rebind.
      if (payloads.isEmpty()) {
         this.onBindViewHolder(holder, position);
      } else if (Intrinsics.areEqual(payloads.get(0), Integer.valueOf(0))) {
         binder = (ViewHolderBinder)this.getViewFactories().get(this.getItemViewType(position));
         if (binder != null) {
            binder.bindViewHolderWithPayloads(holder, this.items.get(position), payloads);
         }
      }

   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public long getItemId(int position) {
      // Items with equal hashCode values get the same id.
      return (long)this.items.get(position).hashCode();
   }

   // 0 for date rows, 1 for asset rows.
   @Override
   public int getItemViewType(int position) {
      // A ReturnsDateItem gives 0, a ReturnsAssetItem that is not a date row gives 1, and any
      // other PortfolioItem also falls through to 0.
      return !(this.items.get(position) instanceof ReturnsDateItem) && this.items.get(position) instanceof ReturnsAssetItem ? 1 : 0;
   }

   public PortfolioAdapter(List<PortfolioItem> items, Function1<? super ReturnsDateItem, Unit> onPressDate, Function1<? super ReturnsAssetItem, Unit> onPressAsset) {
      super();
      this.items = items;
      // The callbacks are captured by the provider and are only used when the map is first needed.
      this.viewFactoriesLazy = LazyKt.lazy(new ViewFactoryMapProvider(onPressDate, onPressAsset));
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
