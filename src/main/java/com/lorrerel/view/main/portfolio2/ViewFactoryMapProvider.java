/*
 * A zero-argument function that PortfolioAdapter passes to LazyKt.lazy to build its binder map
 * once. The map links view type 0 to a DateAdapter holding the date callback and view type 1 to an
 * AssetAdapter holding the asset callback. Its keys have to match the values from
 * PortfolioAdapter.getItemViewType, or onCreateViewHolder finds no binder.
 */
package com.lorrerel.view.main.portfolio2;

import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.view.symbolitems.AssetAdapter;
import com.lorrerel.view.symbolitems.DateAdapter;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Builds the view type to binder map of the adapter: 0 for dates, 1 for assets.
final class ViewFactoryMapProvider extends Lambda implements Function0 {
   final Function1 onPressDate;
   final Function1 onPressAsset;

   ViewFactoryMapProvider(Function1 onPressDate, Function1 onPressAsset) {
      // Arity 0 matches Function0, whose invoke takes no argument.
      super(0);
      this.onPressDate = onPressDate;
      this.onPressAsset = onPressAsset;
   }

   public final Map<Integer, ViewHolderBinder> createViewFactories() {
      // Each call builds new binders and a new mutable map; the lazy holder in the adapter keeps
      // the first one.
      return MapsKt.mutableMapOf(TuplesKt.to(Integer.valueOf(0), new DateAdapter(this.onPressDate)), TuplesKt.to(Integer.valueOf(1), new AssetAdapter(this.onPressAsset)));
   }

   @Override
   public Object invoke() {
      return this.createViewFactories();
   }
}
