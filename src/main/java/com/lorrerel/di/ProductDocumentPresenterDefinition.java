/*
 * Koin factory body for ProductDocumentPresenter: each request builds a new presenter around the
 * DocumentsPresenter of the requesting scope. Because ProductsModule makes that DocumentsPresenter
 * scoped, every document presenter made in one products scope shares it.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.view.main.ad.product.document.content.ProductDocumentPresenter;
import com.lorrerel.view.main.ad.productdocuments.DocumentsPresenter;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class ProductDocumentPresenterDefinition extends Lambda<ProductDocumentPresenter>
        implements Function2<Scope, ParametersHolder, ProductDocumentPresenter> {
   public static final ProductDocumentPresenterDefinition INSTANCE = new ProductDocumentPresenterDefinition();

   ProductDocumentPresenterDefinition() {
      super(2);
   }

   @Override
   public final ProductDocumentPresenter invoke(Scope scope, ParametersHolder it) {
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(it, "it");
      // This lookup runs on every invocation, but under the scoped binding in ProductsModule it
      // returns the cached instance rather than a new one.
      Object documentsPresenter = scope.get(Reflection.getOrCreateKotlinClass(DocumentsPresenter.class), null, null);
      return new ProductDocumentPresenter((DocumentsPresenter)documentsPresenter);
   }
}
