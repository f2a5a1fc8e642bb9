/*
 * Turns PositionSummary items into rows of a RecyclerView that uses delegates: createViewHolder
 * inflates the total-position row and caches its container and two text views, and both bind paths
 * cast the item to PositionSummary and pass it to the holder's bind. The row shows the column's
 * plain text as a title, formatted through a string resource, and its display text in the column's
 * own color. Recycle and detach go to the ViewHolderBinder defaults.
 */
package com.lorrerel.view.positiongroups;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.PositionSummary;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.utils.expansion.ViewHolderBinder;

import java.util.Arrays;
import java.util.List;

public final class TotalPositionDelegate implements ViewHolderBinder {
   @Override
   public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      return (RecyclerView.ViewHolder)(new TotalPositionViewHolder(parent));
   }

   @Override
   public void recycleViewHolder(RecyclerView.ViewHolder holder) {
      ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
   }

   @Override
   public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(item, "item");
      ((TotalPositionViewHolder)holder).bind((PositionSummary)item);
   }

   @Override
   public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(item, "item");
      Intrinsics.checkNotNullParameter(payloads, "payloads");
      ((TotalPositionViewHolder)holder).bind((PositionSummary)item);
   }

   @Override
   public void detachViewHolder(RecyclerView.ViewHolder holder) {
      ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
   }

   public final class TotalPositionViewHolder extends RecyclerView.ViewHolder {
      private final ViewGroup parent;
      private final ConstraintLayout container;
      private final TextView titleView;
      private final TextView valueView;

      public TotalPositionViewHolder(ViewGroup parent) {
         // Inflated with attachToRoot false because the RecyclerView attaches the row itself;
         // passing the parent still lets the row's layout params be resolved.
         super(LayoutInflater.from(parent.getContext()).inflate(R.layout.element_total_position, parent, false));
         this.parent = parent;
         View view = this.itemView.findViewById(R.id.container);
         // Throws at creation if the inflated layout has no view with this id, so a layout change
         // surfaces at once rather than at bind time.
         Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.container)");
         this.container = (ConstraintLayout)view;
         view = this.itemView.findViewById(R.id.txtTitle);
         Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.txtTitle)");
         this.titleView = (TextView)view;
         view = this.itemView.findViewById(R.id.txtValue);
         Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.txtValue)");
         this.valueView = (TextView)view;
      }

      public final void bind(PositionSummary item) {
         Intrinsics.checkNotNullParameter(item, "item");
         // The container's view id follows the bound column's key, so a recycled row takes the id
         // of each new item it shows.
         this.container.setId(item.getColumn().getKeyId());
         TextView titleView = this.titleView;
         StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
         String format = StringResources.INSTANCE.getString(R.string.colon_placeholder);
         Object[] args = new Object[]{item.getColumn().getPlainText()};
         // The column's plain text is the only format argument; Arrays.copyOf passes a copy of the
         // one-element array as the varargs.
         String title = String.format(format, Arrays.copyOf(args, args.length));
         Intrinsics.checkNotNullExpressionValue(title, "format(format, *args)");
         titleView.setText((CharSequence)title);
         this.valueView.setText((CharSequence)item.getColumn().getDisplayText());
         // The color is an int taken from the column and applied as-is, with no theme lookup.
         this.valueView.setTextColor(item.getColumn().getColor());
      }
   }
}
