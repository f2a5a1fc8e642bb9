/*
 * Supplies the MenuAdapter's binder map as a Kotlin Function0, so it can serve as the lazy
 * initializer. The map binds each of the three menu view types to its item adapter, and the click
 * callback goes to the counter and clickable adapters.
 */
package com.lorrerel.view.main.menu2;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.menu.MenuItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.panel.ListItemType;
import com.lorrerel.view.selector.ClickableItemAdapter;
import com.lorrerel.view.selector.CounterItemAdapter;
import com.lorrerel.view.selector.SliderItemAdapter;

import java.util.Map;

final class MenuViewFactories extends Lambda implements Function0 {
   /**
    * Passed to the counter and clickable adapters; the slider adapter gets only a layout resource.
    */
   final Function1<MenuItem, Unit> onClick;

   MenuViewFactories(Function1<? super MenuItem, Unit> onClick) {
      super(0);
      this.onClick = (Function1<MenuItem, Unit>) onClick;
   }

   /**
    * Builds a new mutable map on each call; the adapter's lazy delegate calls it once and reuses
    * the result.
    */
   public final Map<Integer, ViewHolderBinder> createFactories() {
      return MapsKt.mutableMapOf(TuplesKt.to(Integer.valueOf(ListItemType.STATIC_MENU.getKey()),
            new CounterItemAdapter(this.onClick)),
            TuplesKt.to(Integer.valueOf(ListItemType.EXTERNAL_LINK_MENU.getKey()),
            new ClickableItemAdapter(this.onClick)),
            TuplesKt.to(Integer.valueOf(ListItemType.SLIDER_MENU.getKey()),
            new SliderItemAdapter(R.layout.element_more_slider)));
   }

   @Override
   public Object invoke() {
      return createFactories();
   }
}
