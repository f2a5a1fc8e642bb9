/*
 * Supplies the products scope's DocumentsPresenter with its no-argument constructor.
 * ProductsModule stores it as scoped, so every ProductDocumentPresenter built in one scope
 * receives this same instance.
 */
package com.lorrerel.di;

import com.lorrerel.view.main.ad.productdocuments.DocumentsPresenter;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class ProductsAdRepositoryDefinition extends Lambda<DocumentsPresenter> implements Function2<Scope, ParametersHolder, DocumentsPresenter> {
   public static final ProductsAdRepositoryDefinition INSTANCE = new ProductsAdRepositoryDefinition();

   ProductsAdRepositoryDefinition() {
      super(2);
   }

   @Override
   public final DocumentsPresenter invoke(Scope scope, ParametersHolder it) {
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(it, "it");
      // The scope and parameters are only null-checked before construction.
      return new DocumentsPresenter();
   }
}
