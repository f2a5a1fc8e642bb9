/*
 * Binds ExpandableItem items into rows of a caller-supplied layout with a title, a clickable
 * value, an optional info button and a container. Holder views are found by id once at
 * construction. Listeners are attached once in createViewHolder and read innerItem at tap time, so
 * they act on the item bound at that moment. Tapping the value runs the item's primary-click
 * callback. Tapping the info button shows a tooltip whose text comes from the item's valueInfo
 * function at the moment of the tap. A full bind sets everything, and a payload bind refreshes
 * only the stored item and the value text.
 */
package com.lorrerel.view.adapters2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.skydoves.balloon.Balloon;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.items.ListItem.ExpandableItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.ViewExtensionsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class InfoButtonAdapter implements ViewHolderBinder {
   /**
    * Inflated for every holder; it must contain txtTitle, btnValue and container, while btnInfo
    * may be missing.
    */
   private final int layoutRes;

   public InfoButtonAdapter(int layoutRes) {
      this.layoutRes = layoutRes;
   }

   /**
    * Static accessor the inner holder uses to read layoutRes from its outer adapter.
    */
   public static final int getLayoutRes(InfoButtonAdapter adapter) {
      return adapter.layoutRes;
   }

   @Override
   public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      final InfoButtonAdapter.InfoButtonHolder holder = new InfoButtonAdapter.InfoButtonHolder(parent);
      // One listener per holder; reading innerItem at tap time means a rebind needs no new
      // listener.
      holder.getValueView().setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         public final void onClick(View it) {
            holder.getInnerItem().getOnPrimaryClick().invoke(Unit.INSTANCE);
         }
      }));
      ImageButton infoButton = holder.getInfoButton();
      // Without btnInfo, no tooltip listener is set.
      if (infoButton != null) {
         infoButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
               Intrinsics.checkNotNullExpressionValue(it, "it");
               // valueInfo is invoked on each tap, so the tooltip shows the item's current info
               // text; only the view and text go to the default-argument buildTooltip before the
               // balloon appears above the button.
               ViewExtensionsKt.buildTooltip$default(it, (String)holder.getInnerItem().getValueInfo().invoke(), null, 2, null).showAlignTop(it);
            }
         }));
      }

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
      ((InfoButtonAdapter.InfoButtonHolder)holder).bindItem((ExpandableItem)item);
   }

   @Override
   public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(item, "item");
      Intrinsics.checkNotNullParameter(payloads, "payloads");
      // Payload contents are ignored, so title, info visibility and container id keep the values
      // from the last full bind.
      InfoButtonAdapter.InfoButtonHolder infoButtonHolder = (InfoButtonAdapter.InfoButtonHolder)holder;
      infoButtonHolder.bindValue((ExpandableItem)item);
   }

   @Override
   public void detachViewHolder(RecyclerView.ViewHolder holder) {
      ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
   }

   public final class InfoButtonHolder extends RecyclerView.ViewHolder {
      private final TextView titleView;
      private final TextView valueView;
      private final ImageButton infoButton;
      private final ConstraintLayout container;
      /**
       * Null until the first bind; both bind methods overwrite it.
       */
      public ExpandableItem innerItem;

      public InfoButtonHolder(ViewGroup parent) {
         super(LayoutInflater.from(parent.getContext()).inflate(InfoButtonAdapter.getLayoutRes(InfoButtonAdapter.this), parent, false));
         Intrinsics.checkNotNullParameter(parent, "parent");
         View view = this.itemView.findViewById(R.id.txtTitle);
         Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.txtTitle)");
         this.titleView = (TextView)view;
         view = this.itemView.findViewById(R.id.btnValue);
         Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.btnValue)");
         this.valueView = (TextView)view;
         // The only unchecked lookup, so layouts may omit btnInfo and leave this field null.
         this.infoButton = (ImageButton)this.itemView.findViewById(R.id.btnInfo);
         view = this.itemView.findViewById(R.id.container);
         Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.container)");
         this.container = (ConstraintLayout)view;
      }

      public final ImageButton getInfoButton() {
         return this.infoButton;
      }

      public final ExpandableItem getInnerItem() {
         ExpandableItem item = this.innerItem;
         if (item == null) {
            // Throws if a tap arrives before the holder has been bound.
            Intrinsics.throwUninitializedPropertyAccessException("innerItem");
         }

         return item;
      }

      public final void setInnerItem(ExpandableItem innerItem) {
         Intrinsics.checkNotNullParameter(innerItem, "<set-?>");
         this.innerItem = innerItem;
      }

      public final TextView getValueView() {
         return this.valueView;
      }

      public final void bindItem(ExpandableItem item) {
         Intrinsics.checkNotNullParameter(item, "item");
         this.setInnerItem(item);
         this.titleView.setText((CharSequence)item.getTitle());
         // getValue returns a function, and invoking it on each bind lets a payload update show a
         // newer value for the same item.
         this.valueView.setText((CharSequence)item.getValue().invoke());
         ImageButton button = this.infoButton;
         if (button != null) {
            View buttonView = (View)button;
            int visibility;
            // View.GONE also frees the button's space. Both
            // states are set explicitly so a recycled row does not keep the previous item's state.
            if ((Boolean)item.isInfoVisible().invoke()) {
               visibility = View.VISIBLE;
            } else {
               visibility = View.GONE;
            }

            buttonView.setVisibility(visibility);
         }

         // The container id follows the item; the lookups were done in the constructor, so this
         // change does not break them.
         this.container.setId(item.getId());
      }

      public final void bindValue(ExpandableItem item) {
         Intrinsics.checkNotNullParameter(item, "item");
         // Storing the new item here keeps both listeners acting on the latest item after a
         // payload update.
         this.setInnerItem(item);
         this.valueView.setText((CharSequence)item.getValue().invoke());
      }
   }
}
