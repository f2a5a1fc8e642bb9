/*
 * Shows a list of MenuItem objects in a RecyclerView by mapping each item's subclass to a
 * view-type key and handing creation and binding to the binder stored for that key. The binder map
 * comes lazily from MenuViewFactories, which receives the click callback.
 */
package com.lorrerel.view.main.menu2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.menu.MenuItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.panel.ListItemType;

import java.util.List;
import java.util.Map;

public final class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   private final List<MenuItem> items;
   /**
    * Map from view-type key to binder, built on first use and then reused for every create and
    * bind.
    */
   private final Lazy viewFactories$delegate;
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

   public MenuAdapter(List<MenuItem> items, Function1<? super MenuItem, Unit> onClick) {
      super();
      Intrinsics.checkNotNullParameter(items, "items");
      Intrinsics.checkNotNullParameter(onClick, "onClick");
      this.items = items;
      this.viewFactories$delegate = LazyKt.lazy(new MenuViewFactories(onClick));
   }

   private final Map<Integer, ViewHolderBinder> getViewFactories() {
      return (Map)this.viewFactories$delegate.getValue();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // A view type with no binder is left unbound instead of failing.
      ViewHolderBinder binder = this.getViewFactories().get(this.getItemViewType(position));
      if (binder != null) {
         Object item = this.items.get(position);
         binder.bindViewHolder(holder, (MenuItem)item);
      }

   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(payloads, "payloads");
      ViewHolderBinder binder = this.getViewFactories().get(this.getItemViewType(position));
      if (binder != null) {
         Object item = this.items.get(position);
         binder.bindViewHolder(holder, (MenuItem)item);
      }

   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public long getItemId(int position) {
      // The id is the item's hashCode, so two items with equal hashes get the same id.
      return (long)((MenuItem)this.items.get(position)).hashCode();
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      Object factory = this.getViewFactories().get(viewType);
      // Throws when no factory is registered for viewType, so every key getItemViewType can return
      // needs an entry in the map.
      Intrinsics.checkNotNull(factory);
      return ((ViewHolderBinder)factory).createViewHolder(parent);
   }

   @Override
   public int getItemViewType(int position) {
      MenuItem item = this.items.get(position);
      ListItemType type;
      // Resource items map to STATIC_MENU, bitmap items to EXTERNAL_LINK_MENU and action items to
      // SLIDER_MENU; any other subclass throws NoWhenBranchMatchedException.
      if (item instanceof MenuItem.ResourceMenuItem) {
         type = ListItemType.STATIC_MENU;
      } else if (item instanceof MenuItem.BitmapMenuItem) {
         type = ListItemType.EXTERNAL_LINK_MENU;
      } else {
         if (!(item instanceof MenuItem.ActionMenuItem)) {
            if (!(item instanceof MenuItem.GroupMenuItem)) {
               throw new NoWhenBranchMatchedException();
            }

            // Group items get -1, which onCreateViewHolder can only serve if a factory is keyed
            // -1.
            return -1;
         }

         type = ListItemType.SLIDER_MENU;
      }

      return type.getKey();
   }

   /**
    * Has no members beyond its constructors.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
