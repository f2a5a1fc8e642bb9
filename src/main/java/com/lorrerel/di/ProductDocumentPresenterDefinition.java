package com.lorrerel.di;

import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;
import c.f.b.Reflection;

import com.lorrerel.view.main.ad.product.document.content.ProductDocumentPresenter;
import com.lorrerel.view.main.ad.productdocuments.DocumentsPresenter;

import org.koin.a.h.DefinitionParameters;
import org.koin.a.k.Scope;

/**
 * Factory definition: ProductsModule registers it as Kind.Factory, so each request builds a new
 * ProductDocumentPresenter. The DocumentsPresenter it wraps stays scoped and shared.
 */
final class ProductDocumentPresenterDefinition extends Lambda<ProductDocumentPresenter>
        implements Function2<Scope, DefinitionParameters, ProductDocumentPresenter> {
   public static final ProductDocumentPresenterDefinition INSTANCE = new ProductDocumentPresenterDefinition();

   ProductDocumentPresenterDefinition() {
      super(2);
   }

   @Override
   public final ProductDocumentPresenter invoke(Scope $this$factory, DefinitionParameters it) {
      Intrinsics.e($this$factory, "$this$factory");
      Intrinsics.e(it, "it");
      Object documentsPresenter = $this$factory.b(Reflection.b(DocumentsPresenter.class), null, null);
      return new ProductDocumentPresenter((DocumentsPresenter)documentsPresenter);
   }
}
