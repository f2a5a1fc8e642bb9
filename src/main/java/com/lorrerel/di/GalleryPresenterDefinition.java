/*
 * Builds the gallery-package MainPresenter, which takes no dependencies, so the given scope is
 * only null-checked.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.gallery.MainPresenter;

final class GalleryPresenterDefinition extends Lambda<MainPresenter>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, MainPresenter> {
   /**
    * Stateless shared instance of the definition.
    */
   public static final GalleryPresenterDefinition INSTANCE = new GalleryPresenterDefinition();

   GalleryPresenterDefinition() {
      super(2);
   }

   @Override
   public final MainPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(it, "it");
      // This is the gallery MainPresenter, not the one in com.lorrerel.view.main that
      // MainPresenterDefinition builds.
      return new MainPresenter();
   }
}
