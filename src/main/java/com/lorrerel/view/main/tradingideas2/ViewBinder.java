package com.lorrerel.view.main.tradingideas2;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.IdeasScreenBinding;

/**
 * Function reference to IdeasScreenBinding.bind. It serves as the binder for the fragment's
 * auto-cleared binding, and one instance is shared by all fragments.
 */
final class ViewBinder extends FunctionReferenceImpl implements Function1 {
   public static final ViewBinder INSTANCE = new ViewBinder();

   ViewBinder() {
      super(1, IdeasScreenBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/IdeasScreenBinding;", 0);
   }

   /**
    * The view must be non-null. Binding is done by the generated bind method.
    */
   public final IdeasScreenBinding bindView(View p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      return IdeasScreenBinding.bind(p0);
   }

   @Override
   public Object invoke(Object view) {
      return this.bindView((View)view);
   }
}
