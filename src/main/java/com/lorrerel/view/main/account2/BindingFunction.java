/*
 * Function reference from a View to AccountWidgetBinding, handed to the auto-cleared binding
 * delegate in AccountFragment. invoke casts its argument to View and passes it to
 * AccountWidgetBinding.bind.
 */
package com.lorrerel.view.main.account2;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.lorrerel.binding.AccountWidgetBinding;

final class BindingFunction extends FunctionReferenceImpl implements Function1 {
   public static final BindingFunction INSTANCE = new BindingFunction();

   BindingFunction() {
      // The arity and the name and signature strings describe the referenced bind function for
      // Kotlin reflection and equality.
      super(1, AccountWidgetBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/databinding/FragmentAccountBinding;", 0);
   }

   public final AccountWidgetBinding bind(View view) {
      return AccountWidgetBinding.bind(view);
   }

   @Override
   public Object invoke(Object view) {
      return this.bind((View)view);
   }
}
