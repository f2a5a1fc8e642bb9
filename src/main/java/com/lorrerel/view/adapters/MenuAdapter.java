/*
 * Renders ChartSideObject entries as side-menu rows with a localized title, an icon and a
 * highlight when selected, and reports taps as the row's ChartSideMenuItem. Each bind does all the
 * work. It sets the text, the icon, the root layout's id from the menu item, the background, and a
 * fresh click listener that captures the bound item. Both bind paths run the same MenuHolder.bind,
 * so payloads are not used. The callback given at construction is reached from the holder through
 * the static getOnClick accessor.
 */
package com.lorrerel.view.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.binding.SideMenuBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.panel.ChartSideMenuItem;
import com.lorrerel.utils.panel.ChartSideObject;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MenuAdapter implements ViewHolderBinder {
   /**
    * Receives the menu item of the tapped row (item.getValue()), not its position.
    */
   private final Function1<ChartSideMenuItem, Unit> onClick;

    public MenuAdapter(Function1<? super ChartSideMenuItem, Unit> onClick) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.onClick = (Function1<ChartSideMenuItem, Unit>)onClick;
    }

   /**
    * Static accessor through which MenuHolder's click listener reaches the private callback.
    */
   public static final Function1 getOnClick(MenuAdapter adapter) {
      return adapter.onClick;
   }

   @Override
   public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      SideMenuBinding inflate = SideMenuBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026.context), parent, false)");
      return (RecyclerView.ViewHolder)(new MenuAdapter.MenuHolder(inflate));
   }

   @Override
   public void recycleViewHolder(RecyclerView.ViewHolder holder) {
      ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
   }

   @Override
   public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(item, "item");
      ((MenuAdapter.MenuHolder)holder).bind((ChartSideObject)item);
   }

   /**
    * Payloads are ignored, so a partial change repeats the full bind, including the listener.
    */
   @Override
   public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(item, "item");
      Intrinsics.checkNotNullParameter(payloads, "payloads");
      ((MenuAdapter.MenuHolder)holder).bind((ChartSideObject)item);
   }

   @Override
   public void detachViewHolder(RecyclerView.ViewHolder holder) {
      ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
   }

   public final class MenuHolder extends RecyclerView.ViewHolder {
      private final SideMenuBinding binding;

      public MenuHolder(SideMenuBinding binding) {
         super((View)binding.getRoot());
         Intrinsics.checkNotNullParameter(binding, "binding");
         this.binding = binding;
      }

      public final void bind(final ChartSideObject item) {
         Intrinsics.checkNotNullParameter(item, "item");
         this.binding.txtTitle.setText((CharSequence)StringResources.INSTANCE.getString(item.getValue().getTitleResId()));
         ImageView icon = this.binding.imgIcon;
         // Loads the icon through AppCompatResources, which also inflates vector drawables on
         // older platform versions.
         Drawable drawable = AppCompatResources.getDrawable(this.binding.imgIcon.getContext(), item.getValue().getIconResId());
         icon.setImageDrawable(drawable);
         // The root layout's id follows the menu item shown, so it changes whenever the row is
         // rebound.
         this.binding.rootLayout.setId(item.getValue().getMenuId());
         ConstraintLayout layout;
         // Both branches are needed: without the else, a recycled row that was highlighted would
         // keep the active background when bound to an unselected item.
         if (item.isSelected()) {
            layout = this.binding.rootLayout;
            Context context = this.binding.getRoot().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
            // Kotlin default-argument call: the attribute's other parameters keep their defaults
            int activeColor = ContextKt.resolveAttributeData$default(context, R.attr.color_active, null, false, 6, null);
            layout.setBackgroundColor(activeColor);
         } else {
            layout = this.binding.rootLayout;
            // A null background removes the highlight and any background from the layout XML as
            // well.
            layout.setBackground((Drawable)null);
         }

         layout = this.binding.rootLayout;
         final MenuAdapter adapter = MenuAdapter.this;
         // Replaced on every bind, so the listener always captures the item now in this row;
         // setOnClickListener drops the previous one.
         layout.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
               MenuAdapter.getOnClick(adapter).invoke(item.getValue());
            }
         }));
      }
   }
}
