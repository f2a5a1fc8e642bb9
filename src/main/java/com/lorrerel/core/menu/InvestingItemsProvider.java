/*
 * Supplies the investing slider's choices. Each invocation resolves two titles through
 * StringResources and returns a new two-element list: first the active-trading entry, then the
 * investing entry, each paired with its own menu id. MenuInvesting's selected-item supplier takes
 * the first element, so active trading is the default selection.
 */
package com.lorrerel.core.menu;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.model.SliderBoxElement;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InvestingItemsProvider extends Lambda implements Function0 {

   public static final InvestingItemsProvider INSTANCE = new InvestingItemsProvider();


   InvestingItemsProvider() {
      super(0);
   }

   public final List<SliderBoxElement> getItems() {
      return CollectionsKt.listOf(new SliderBoxElement[]{new SliderBoxElement(StringResources.INSTANCE.getString(R.string.menu_title_active_trading), R.id.investing_id_menu_trading, null, null, 12, null), new SliderBoxElement(StringResources.INSTANCE.getString(R.string.menu_title_investing), R.id.id_menu_investing, null, null, 12, null)});
   }

   @Override
   public Object invoke() {
      return this.getItems();
   }
}
