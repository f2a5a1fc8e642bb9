/*
 * Creates a ProductDocumentPresenter around the scope's DocumentsPresenter. ProductsModule
 * registers it with the factory kind, so invoke runs on every request, while the injected
 * DocumentsPresenter stays the scope's single shared instance.
 */
package com.lorrerel.di;

import com.lorrerel.view.main.ad.product.document.content.ProductDocumentPresenter;
import com.lorrerel.view.main.ad.productdocuments.DocumentsPresenter;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class ProductsAdUseCaseDefinition extends Lambda<ProductDocumentPresenter> implements Function2<Scope, ParametersHolder, ProductDocumentPresenter> {
   public static final ProductsAdUseCaseDefinition INSTANCE = new ProductsAdUseCaseDefinition();

   ProductsAdUseCaseDefinition() {
      super(2);
   }

   @Override
   public final ProductDocumentPresenter invoke(Scope scope, ParametersHolder it) {
      // The label names the factory receiver, in line with this definition's factory registration;
      // it appears only in the null-check failure message.
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(it, "it");
      // Many ProductDocumentPresenters in one scope all hold the same scoped DocumentsPresenter.
      return new ProductDocumentPresenter((DocumentsPresenter)scope.get(Reflection.getOrCreateKotlinClass(DocumentsPresenter.class), null, null));
   }
}
