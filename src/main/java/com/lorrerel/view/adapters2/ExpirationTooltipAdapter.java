/*
 * Binds ButtonItemWithInfo items into rows of a caller-supplied layout, looking up the title,
 * value button, optional info button and container by id once per holder. createViewHolder
 * attaches two click listeners that read the holder's current innerItem at tap time. The value
 * view runs the item's primary-click callback, and the info button shows one fixed tooltip. A full
 * bind stores the item and sets the title, value, info-button visibility and container id. A
 * payload bind stores the item and refreshes only the value text. The holder must be bound before
 * any tap, since innerItem is unset until then.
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
import com.lorrerel.core.items.ListItem.ButtonItemWithInfo;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.ViewExtensionsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binds ButtonItemWithInfo rows into a layout chosen by the caller. The layout must contain
 * txtTitle, btnValue and container, with btnInfo optional. The info button always shows the same
 * expiration tooltip.
 */
public final class ExpirationTooltipAdapter implements ViewHolderBinder {
   /**
    * Inflated for every holder; it must define the ids looked up in ExpirationTooltipHolder.
    */
   private final int layoutRes;

   public ExpirationTooltipAdapter(int layoutRes) {
      this.layoutRes = layoutRes;
   }

   /**
    * Static accessor the inner holder's constructor uses to read the layout resource.
    */
   public static final int getLayoutRes(ExpirationTooltipAdapter adapter) {
      return adapter.layoutRes;
   }

   private static void showExpirationTooltip(final View it) {
      // Only the view and text are passed to the default-argument variant of buildTooltip;
      // showAlignTop then places the balloon above the tapped view.
      Balloon tooltip = ViewExtensionsKt.buildTooltip$default(it, StringResources.INSTANCE.getString(R.string.alerts_expiration_tooltip), null, 2, null);
      tooltip.showAlignTop(it);
   }

   @Override
   public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      final ExpirationTooltipAdapter.ExpirationTooltipHolder holder = new ExpirationTooltipAdapter.ExpirationTooltipHolder(parent);
      // Set once per holder; reading innerItem inside the listener, instead of capturing an item,
      // keeps taps pointed at whatever is bound now.
      holder.getValueView().setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         public final void onClick(View it) {
            // getInnerItem throws if the value is tapped before the first bind.
            holder.getInnerItem().getOnPrimaryClick().invoke(Unit.INSTANCE);
         }
      }));
      ImageButton infoButton = holder.getInfoButton();
      // Layouts without btnInfo get no tooltip listener.
      if (infoButton != null) {
         infoButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
               // The tooltip text is the same for every row, whatever item is bound.
               ExpirationTooltipAdapter.showExpirationTooltip(it);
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
      ((ExpirationTooltipAdapter.ExpirationTooltipHolder)holder).bindItem((ButtonItemWithInfo)item);
   }

   @Override
   public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(item, "item");
      Intrinsics.checkNotNullParameter(payloads, "payloads");
      // Payloads are not inspected, so title, info visibility and container id keep the values
      // from the last full bind.
      ExpirationTooltipAdapter.ExpirationTooltipHolder tooltipHolder = (ExpirationTooltipAdapter.ExpirationTooltipHolder)holder;
      tooltipHolder.bindValue((ButtonItemWithInfo)item);
   }

   @Override
   public void detachViewHolder(RecyclerView.ViewHolder holder) {
      ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
   }

   public final class ExpirationTooltipHolder extends RecyclerView.ViewHolder {
      private final TextView titleView;
      private final TextView valueView;
      private final ImageButton infoButton;
      private final ConstraintLayout container;
      /**
       * Null until the first bind; both bind methods overwrite it, and getInnerItem reads it.
       */
      public ButtonItemWithInfo innerItem;

      public ExpirationTooltipHolder(ViewGroup parent) {
         // Inflated with attachToRoot false so RecyclerView attaches the view itself.
         super(LayoutInflater.from(parent.getContext()).inflate(ExpirationTooltipAdapter.getLayoutRes(ExpirationTooltipAdapter.this), parent, false));
         Intrinsics.checkNotNullParameter(parent, "parent");
         // All lookups run once here, before any bind changes the container's id, so later id
         // changes do not affect them; a missing required id throws right here.
         View view = this.itemView.findViewById(R.id.txtTitle);
         Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.txtTitle)");
         this.titleView = (TextView)view;
         view = this.itemView.findViewById(R.id.btnValue);
         Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.btnValue)");
         this.valueView = (TextView)view;
         // Not null-checked, so a layout without btnInfo leaves infoButton null for the holder's
         // life.
         this.infoButton = (ImageButton)this.itemView.findViewById(R.id.btnInfo);
         view = this.itemView.findViewById(R.id.container);
         Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.container)");
         this.container = (ConstraintLayout)view;
      }

      public final ImageButton getInfoButton() {
         return this.infoButton;
      }

      public final ButtonItemWithInfo getInnerItem() {
         ButtonItemWithInfo item = this.innerItem;
         if (item == null) {
            // Throws when a listener fires before bindItem or bindValue has stored an item.
            Intrinsics.throwUninitializedPropertyAccessException("innerItem");
         }

         return item;
      }

      public final void setInnerItem(ButtonItemWithInfo innerItem) {
         Intrinsics.checkNotNullParameter(innerItem, "<set-?>");
         this.innerItem = innerItem;
      }

      public final TextView getValueView() {
         return this.valueView;
      }

      public final void bindItem(ButtonItemWithInfo item) {
         Intrinsics.checkNotNullParameter(item, "item");
         this.setInnerItem(item);
         this.titleView.setText((CharSequence)item.getTitle());
         // The value is a function invoked on each bind, so a payload bind can show a fresh value
         // for the same item.
         this.valueView.setText((CharSequence)item.getValue().invoke());
         ImageButton button = this.infoButton;
         if (button != null) {
            View buttonView = (View)button;
            int visibility;
            // Setting both states keeps a recycled row from
            // showing the previous item's button state.
            if ((Boolean)item.isInfoVisible().invoke()) {
               visibility = View.VISIBLE;
            } else {
               visibility = View.GONE;
            }

            buttonView.setVisibility(visibility);
         }

         // The container's layout id is replaced by the item's id, and the stored reference keeps
         // later binds working.
         this.container.setId(item.getId());
      }

      public final void bindValue(ButtonItemWithInfo item) {
         Intrinsics.checkNotNullParameter(item, "item");
         this.setInnerItem(item);
         this.valueView.setText((CharSequence)item.getValue().invoke());
      }
   }
}
