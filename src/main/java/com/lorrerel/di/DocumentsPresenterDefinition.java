/*
 * Koin definition body for DocumentsPresenter that ignores the scope and parameters and builds the
 * presenter with no dependencies. ProductsModule registers it as scoped, so every
 * ProductDocumentPresenter made in one products scope wraps the same instance.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.ad.productdocuments.DocumentsPresenter;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class DocumentsPresenterDefinition extends Lambda<DocumentsPresenter>
        implements Function2<Scope, ParametersHolder, DocumentsPresenter> {
   public static final DocumentsPresenterDefinition INSTANCE = new DocumentsPresenterDefinition();

   DocumentsPresenterDefinition() {
      super(2);
   }

   @Override
   public final DocumentsPresenter invoke(Scope scope, ParametersHolder it) {
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(it, "it");
      return new DocumentsPresenter();
   }
}
