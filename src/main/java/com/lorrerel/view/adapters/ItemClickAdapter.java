/*
 * Shows DataColumn items as clickable rows. The title is the item's plain text formatted through a
 * string resource, and the value is the display text in the item's color. The click listener is
 * attached once per holder and reports the holder's adapter position, not the item, to the
 * onItemClick callback given at construction. A full bind runs bindItem, which sets the title and
 * ids and then calls bindDetails. A payload bind calls only bindDetails, so the title and ids stay
 * from the last full bind.
 */
package com.lorrerel.view.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.binding.ChartL1Binding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.utils.expansion.ViewHolderBinder;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickAdapter implements ViewHolderBinder {
   /**
    * Receives the tapped row's adapter position and is kept for the adapter's whole life.
    */
   private final Function1<Integer, Unit> onItemClick;

    public ItemClickAdapter(Function1<? super Integer, Unit> onItemClick) {
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        this.onItemClick = (Function1<Integer, Unit>)onItemClick;
    }

   @Override
   public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      ChartL1Binding inflate = ChartL1Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026.context), parent, false)");
      ItemHolder holder = new ItemHolder(inflate);
      final ItemClickAdapter adapter = this;
      // Set once per holder rather than in bind, so rebinding never stacks listeners, and the
      // position is read at tap time so it follows moves.
      holder.getBinding().container.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         public final void onClick(View it) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has no
            // valid position, for example while it is being removed, and the callback receives
            // that value unchanged.
            adapter.onItemClick.invoke(holder.getAdapterPosition());
         }
      }));
      return (RecyclerView.ViewHolder)holder;
   }

   @Override
   public void recycleViewHolder(RecyclerView.ViewHolder holder) {
      ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
   }

   @Override
   public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(item, "item");
      ((ItemClickAdapter.ItemHolder)holder).bindItem((DataColumn)item, ((ItemClickAdapter.ItemHolder)holder).getAdapterPosition());
   }

   /**
    * Payload contents are not inspected; any partial update refreshes only the value text and
    * color.
    */
   @Override
   public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(item, "item");
      Intrinsics.checkNotNullParameter(payloads, "payloads");
      ((ItemClickAdapter.ItemHolder)holder).bindDetails((DataColumn)item, ((ItemClickAdapter.ItemHolder)holder).getAdapterPosition());
   }

   @Override
   public void detachViewHolder(RecyclerView.ViewHolder holder) {
      ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
   }

   public final class ItemHolder extends RecyclerView.ViewHolder {
      private final ChartL1Binding binding;

      public ItemHolder(ChartL1Binding binding) {
         super((View)binding.getRoot());
         Intrinsics.checkNotNullParameter(binding, "binding");
         this.binding = binding;
      }

      public final ChartL1Binding getBinding() {
         return this.binding;
      }

      public final void bindItem(DataColumn item, int position) {
         Intrinsics.checkNotNullParameter(item, "item");
         TextView titleView = this.binding.txtTitle;
         String format = StringResources.INSTANCE.getString(R.string.colon_placeholder);
         Object[] args = new Object[]{item.getPlainText()};
         // The one plain-text argument is spread into the varargs call, so a resource string with
         // more than one format specifier throws MissingFormatArgumentException.
         String text = String.format(format, Arrays.copyOf(args, args.length));
         Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
         titleView.setText((CharSequence)text);
         // Ids are set here and not in bindDetails, so payload updates leave them untouched.
         this.binding.txtTitle.setId(item.getKeyId());
         this.binding.txtValue.setId(item.getValueId());
         this.bindDetails(item, position);
      }

      /**
       * Only the value's text and color change here.
       */
      public final void bindDetails(DataColumn item, int position) {
         Intrinsics.checkNotNullParameter(item, "item");
         this.binding.txtValue.setText((CharSequence)item.getDisplayText());
         this.binding.txtValue.setTextColor(item.getColor());
      }
   }
}
