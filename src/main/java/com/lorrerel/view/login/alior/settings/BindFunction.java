/*
 * Wraps LoginAdditionalBinding.bind as a Kotlin Function1, so it can be passed as a function value
 * through the single shared INSTANCE.
 */
package com.lorrerel.view.login.alior.settings;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.lorrerel.binding.LoginAdditionalBinding;

/**
 * Function reference to LoginAdditionalBinding.bind, passed to autoClearedValue to build the
 * binding from a view.
 */
final class BindFunction extends FunctionReferenceImpl implements Function1 {
   public static final BindFunction INSTANCE;

   public final LoginAdditionalBinding bind(View view) {
      LoginAdditionalBinding binding = LoginAdditionalBinding.bind(view);

      return binding;
   }

   @Override
   public Object invoke(Object argument) {
      // Casts the untyped argument to View; any other type throws ClassCastException.
      argument = this.bind((View) argument);

      return argument;
   }

   static {
      BindFunction instance = new BindFunction();

      INSTANCE = instance;
   }

   BindFunction() {
      // Arity 1, the owner class, the name and the signature describe the referenced bind method
      // to Kotlin's function-reference machinery.
      super(1, LoginAdditionalBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/LoginAdditionalBinding;", 0);
   }
}
